/*
 * Explains why cash-on-delivery payment cannot be used for the current order and offers ways out.
 * The caller sets unavailableReasons, showAlternativeOptions and fromPaymentTypeSelection before
 * the view is created. onCreateView then builds a sentence with alternative payment links, chooses
 * the Hopi wording and button text, and shows one explanation row per reason code. The button
 * handlers pop the back stack toward SelectAddressFragment or the previous screen. When a Hopi
 * login is the only reason, they first request a Hopi logout through ApiClient.
 */
package com.telnedex.morhipo.fragments.payment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AppUtils;
import com.klinker.android.link_builder.Link;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.like.util.AppHelpers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

public class OnDeliveryUnavailableFragment extends BaseFragment {
    /**
     * Reason code 0 has no case in the switch in onCreateView, so a 0 in unavailableReasons shows
     * no row.
     */
    public static final int NO_REASON = 0;
    @BindView(R.id.btnDisableHopi)
    TextView btnDisableHopi;
    @BindView(R.id.reasonCityInvalidLL)
    LinearLayout reasonCityInvalidLL;
    @BindView(R.id.reasonClickCollectLL)
    LinearLayout reasonClickCollectLL;
    @BindView(R.id.reasonHopiLL)
    LinearLayout reasonHopiLL;
    @BindView(R.id.reasonInvalidShipmentLL)
    LinearLayout reasonInvalidShipmentLL;
    @BindView(R.id.reasonMaxValueLL)
    LinearLayout reasonMaxValueLL;
    @BindView(R.id.reasonThirdPartyLL)
    LinearLayout reasonThirdPartyLL;
    @BindView(R.id.txtAlternatePayments)
    TextView txtAlternatePayments;
    @BindView(R.id.txtGiftCardLL)
    LinearLayout txtGiftCardLL;
    @BindView(R.id.txtReasonHopi)
    TextView txtReasonHopi;
    /**
     * Reason codes 1 to 7, each mapped to one explanation row in onCreateView; it must be filled
     * before the view is created, because it is read there and in onGoBackToCartPressed.
     */
    public ArrayList<Integer> unavailableReasons = new ArrayList<>();
    /**
     * Chooses between the two-link alternative text (credit card and BKM Express) and the text
     * with a single credit-card link.
     */
    public Boolean showAlternativeOptions = true;
    /**
     * openCreditCardPayment sets this before leaving for card checkout; when the view is created
     * again with it true, onCreateView pops the back stack instead of laying out the reasons.
     */
    public Boolean fromPaymentTypeSelection = false;

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_checkout_on_delivery);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_payment_ondelivery_unavailable;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    /**
     * Posts a HeaderEvent on the EventBus so the shared header switches to its default-with-logo
     * mode while this screen is shown.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the same layout that getFragmentLayout returns and binds the @BindView fields;
        // the bind must come before any view access below.
        View inflate = layoutInflater.inflate(R.layout.fragment_payment_ondelivery_unavailable, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // With alternative options, the delivery_error3 text gets two purple, medium-weight,
        // non-underlined links built from the credit_card and bkm_express strings, attached
        // through bindTwoHandlers.
        if (this.showAlternativeOptions.booleanValue()) {
            this.txtAlternatePayments.setText(MorhipoApp.requireInstance().getString(R.string.delivery_error3));
            Link creditCardLink = new Link(MorhipoApp.requireInstance().getString(R.string.credit_card));
            creditCardLink.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple));
            creditCardLink.setTypeface(AppHelpers.typefaceMedium);
            creditCardLink.setUnderlined(false);
            creditCardLink.setOnClickListener(new DeliveryConfirmListener(this));
            Link bkmExpressLink = new Link(MorhipoApp.requireInstance().getString(R.string.bkm_express));
            bkmExpressLink.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple));
            bkmExpressLink.setTypeface(AppHelpers.typefaceMedium);
            bkmExpressLink.setUnderlined(false);
            bkmExpressLink.setOnClickListener(new BkmExpressClickListener(this));
            AppUtils.bindTwoHandlers(this.txtAlternatePayments, creditCardLink, bkmExpressLink);
        } else {
            this.txtAlternatePayments.setText(MorhipoApp.requireInstance().getString(R.string.delivery_error2));
            Link creditCardLink = new Link(MorhipoApp.requireInstance().getString(R.string.credit_card));
            creditCardLink.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple));
            creditCardLink.setTypeface(AppHelpers.typefaceMedium);
            creditCardLink.setUnderlined(false);
            creditCardLink.setOnClickListener(new DeliveryCancelListener(this));
            AppUtils.bindSingleHandler(this.txtAlternatePayments, creditCardLink);
        }
        // When Hopi login is the sole reason, the Hopi text gains an extra bolded paragraph and
        // the button gets a fixed label; otherwise the shorter text becomes tappable and the
        // button shows goto_cart.
        if (isHopiOnlyReason().booleanValue()) {
            this.txtReasonHopi.setText(Html.fromHtml("• Kapıda Ödeme seçeneği <b>\"Hopi Kullanıcı Girişi\"</b> yaptığınız için kullanılamamaktadır. <b>\"Sepetim\"</b> sayfasında eklediğiniz Hopi Kampanyası ve/veya Paracık kullanımlarınızı kaldırabilirsiniz.<br><br><b>(Kapıda Ödeme seçeneği ile Hopi Kampanyası ve/veya Paracık kullanımlarınız iptal olacaktır.)</b>"));
            // Removes any click listener from the reason text in this case.
            this.txtReasonHopi.setOnClickListener(null);
            this.btnDisableHopi.setText("Kapıda Ödeme seçeneğini kullanmak istiyorum.");
        } else {
            this.txtReasonHopi.setText(Html.fromHtml("• Kapıda Ödeme seçeneği <b>\"Hopi Kullanıcı Girişi\"</b> yaptığınız için kullanılamamaktadır. <b>\"Sepetim\"</b> sayfasında eklediğiniz Hopi Kampanyası ve/veya Paracık kullanımlarınızı kaldırabilirsiniz."));
            this.txtReasonHopi.setOnClickListener(new OpenSelectAddressListener(this));
            AppUtils.setTextFromResource(R.string.goto_cart, this.btnDisableHopi);
        }
        // When the flag is true the fragment pops itself instead of building the reason list,
        // although the inflated view is still returned.
        if (this.fromPaymentTypeSelection.booleanValue()) {
            FragmentNavigator.fragmentManager.popBackStack();
        } else {
            // Every reason row except the gift card row is hidden first, so only rows named in
            // unavailableReasons become visible; the gift card row keeps its layout visibility
            // unless code 7 is present.
            this.reasonHopiLL.setVisibility(View.GONE);
            this.reasonClickCollectLL.setVisibility(View.GONE);
            this.reasonThirdPartyLL.setVisibility(View.GONE);
            this.reasonCityInvalidLL.setVisibility(View.GONE);
            this.reasonMaxValueLL.setVisibility(View.GONE);
            this.reasonInvalidShipmentLL.setVisibility(View.GONE);
            // Each reason code reveals its matching explanation row.
            Iterator<Integer> it = this.unavailableReasons.iterator();
            while (it.hasNext()) {
                // Codes outside 1 to 7 match no case and are skipped, and a duplicate just sets
                // the same row visible again. Example: reasons [1, 4] show the Hopi row and the
                // city row.
                switch (it.next().intValue()) {
                    case 1:
                        this.reasonHopiLL.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        this.reasonClickCollectLL.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        this.reasonThirdPartyLL.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        this.reasonCityInvalidLL.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        this.reasonMaxValueLL.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        this.reasonInvalidShipmentLL.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        this.txtGiftCardLL.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        return inflate;
    }

    /**
     * When Hopi login is the only reason, shows progress and requests a Hopi logout, with
     * DeliveryAvailabilityCallback receiving the result; the back stack is not touched here in
     * that case.
     */
    @OnClick
    public void onGoBackToCartPressed() {
        if (isHopiOnlyReason().booleanValue()) {
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.hopiLogout().enqueue(new DeliveryAvailabilityCallback(this));
            return;
        }
        // Otherwise pops back to the entry named after SelectAddressFragment; flag 1 is
        // FragmentManager's inclusive flag, so that entry is removed as well.
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 1);
    }

    @OnClick
    public void onGoBackToPaymentTypePressed() {
        FragmentNavigator.fragmentManager.popBackStack();
    }

    /**
     * Sets the static pendingCargoDelivery flag before popping, so it is already set when
     * SelectAddressFragment is shown again. Each call passes flag 0, which pops down to the named
     * entry but keeps that entry on the stack.
     */
    @OnClick
    public void onGoBackToShipmentPressed() {
        SelectAddressFragment.pendingCargoDelivery = true;
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
    }

    /**
     * True only for a non-null list holding exactly one element equal to 1. Example: [1] gives
     * true, while [1, 4], [4] or an empty list give false. equals compares the boxed Integer by
     * value.
     */
    private Boolean isHopiOnlyReason() {
        ArrayList<Integer> arrayList = this.unavailableReasons;
        return arrayList != null && arrayList.size() == 1 && this.unavailableReasons.get(0).equals(1);
    }

    /**
     * Turns off the base fragment's pop-up setting before the base onStart runs, so the setting is
     * in place during that call.
     */
    @Override
    public void onStart() {
        setEnablePopUp(false);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets fromPaymentTypeSelection so that, when this fragment's view is created again after a
     * back press, it pops itself instead of showing the reasons; then opens
     * CheckoutCreditCardFragment.
     */
    static void openCreditCardPayment(OnDeliveryUnavailableFragment onDeliveryUnavailableFragment) {
        MorhipoApp.requireInstance().getString(R.string.credit_card);
        onDeliveryUnavailableFragment.fromPaymentTypeSelection = true;
        FragmentNavigator.instance.replaceFragmentWithAnimation(new CheckoutCreditCardFragment(), true, 1);
    }
}
