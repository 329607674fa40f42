/*
 * Shows the confirmation screen for a return request, built from the easyReturnResponse field when
 * the view is created. onCreateView writes the return code, the shipping company name and logo, a
 * step text with a clickable phrase, and a cancel warning, each only when its value is non-null.
 * It then adds one read-only product row per returned product to returnsContainerLL. It sets
 * MainActivity.activity.afterSuccessfulOrder to TRUE at the end of every view creation, and the
 * continue-shopping handler sets it back to FALSE. Both button handlers are wired by
 * RmaSuccessFragment_ViewBinding, not by the annotations here.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.models.EasyReturnResponse;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.ui.user.orders.OrdersFragment;
import com.like.util.AppHelpers;
import com.squareup.picasso.Picasso;
import com.klinker.android.link_builder.Link;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

public class RmaSuccessFragment extends BaseFragment {

    @BindView(R.id.txtReturnCode)
    TextView txtReturnCode;

    @BindView(R.id.rma_steps_one)
    TextView rma_steps_one;

    @BindView(R.id.rma_steps_cargo)
    TextView rma_steps_cargo;

    @BindView(R.id.tv_rma_cargo_name)
    TextView tv_rma_cargo_name;

    @BindView(R.id.iv_rma_cargo)
    ImageView iv_rma_cargo;

    @BindView(R.id.rma_warning)
    TextView rma_warning;

    @BindView(R.id.returnsContainerLL)
    LinearLayout returnsContainerLL;

    /**
     * Read only in onCreateView. When it or its result is null, the screen shows just the fixed
     * first step text.
     */
    EasyReturnResponse easyReturnResponse;

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_rma_success);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Switches the header to checkout mode, titled with this screen's title string.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_CHECKOUT, MorhipoApp.requireInstance().getString(R.string.title_rma_success)));
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_rma_success));
    }

    @OnClick
    public void onContinueShoppingPressed() {
        // Resets the flag that onCreateView set to TRUE, then pops the top back stack entry and
        // opens PSFragment through the navigator.
        MainActivity.activity.afterSuccessfulOrder = Boolean.FALSE;
        FragmentNavigator.instance.popBackStack();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rma_success, container, false);
        ButterKnife.bind(this, view);

        // The first step text is a fixed string resource rendered as HTML, so it is shown even
        // without a response.
        rma_steps_one.setText(Html.fromHtml(MorhipoApp.requireInstance().getString(R.string.rma_steps_exp)));
        if (easyReturnResponse != null && easyReturnResponse.result != null) {
            if (easyReturnResponse.result.RmaCode != null) {
                txtReturnCode.setText(easyReturnResponse.result.RmaCode);
            }

            if (easyReturnResponse.result.shippingCompany != null) {
                if (easyReturnResponse.result.shippingCompany.CompanyName != null) {
                    tv_rma_cargo_name.setText(easyReturnResponse.result.shippingCompany.CompanyName);
                }
                if (easyReturnResponse.result.shippingCompany != null && easyReturnResponse.result.shippingCompany.ShippingFirmLogoUrl != null) {
                    Picasso.get()
                            .load(AppHelpers.toValidNetworkUrl(easyReturnResponse.result.shippingCompany.ShippingFirmLogoUrl))
                            .into(iv_rma_cargo, null);
                }
            }

            if (easyReturnResponse.result.RmaRequestMessage != null) {
                // The server message is turned from HTML into plain text, and then two fixed
                // strings are appended. The second of these is the phrase made clickable below.
                String stepCargoText = AppUtils
                        .newBuilderWith(Html.fromHtml(easyReturnResponse.result.RmaRequestMessage).toString())
                        .append(MorhipoApp.requireInstance().getString(R.string.rma_nearest1))
                        .append(MorhipoApp.requireInstance().getString(R.string.rma_nearest2))
                        .toString();

                rma_steps_cargo.setText(stepCargoText);
                // The Link matches the text of rma_nearest2, the same string appended last above.
                // That phrase in rma_steps_cargo becomes a link in purple, medium weight and
                // without underline, handled by ShippingOfficeLinkListener.
                Link stringClickListener = new Link(MorhipoApp.requireInstance().getString(R.string.rma_nearest2));
                stringClickListener.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
                stringClickListener.setTypeface(AppHelpers.typefaceMedium);
                stringClickListener.setUnderlined(false);
                stringClickListener.setOnClickListener(new ShippingOfficeLinkListener(this));
                AppUtils.bindSingleHandler(rma_steps_cargo, stringClickListener);
            }
            if (easyReturnResponse.result.ReturnCancelMessage != null) {
                rma_warning.setText(Html.fromHtml(easyReturnResponse.result.ReturnCancelMessage));
            }

            if (easyReturnResponse.result.Products != null) {
                for (EasyReturnResponse.Product product : easyReturnResponse.result.Products) {
                    // Reuses the RMA list row layout. attachToRoot is false so the row is added
                    // once, explicitly, by addView below.
                    View linearLayout = MainActivity.inflater.inflate(
                            R.layout.row_rma_list,
                            returnsContainerLL,
                            false
                    );
                    ImageView returnedOrderImage = (ImageView) linearLayout.findViewById(R.id.returnedOrderIV);
                    FrameLayout separatorLayout = (FrameLayout) linearLayout.findViewById(R.id.separatorFL);
                    TextView brandNameText = (TextView) linearLayout.findViewById(R.id.brandNameTV);
                    TextView productNameText = (TextView) linearLayout.findViewById(R.id.productNameTV);
                    TextView colorText = (TextView) linearLayout.findViewById(R.id.colorTV);
                    TextView colorTitleText = (TextView) linearLayout.findViewById(R.id.colorTitleTV);
                    TextView sizeText = (TextView) linearLayout.findViewById(R.id.sizeTV);
                    TextView sizeTitleText = (TextView) linearLayout.findViewById(R.id.sizeTitleTV);
                    CheckBox rmaCheckBox = (CheckBox) linearLayout.findViewById(R.id.cb_rma);
                    LinearLayout reasonsLayout = (LinearLayout) linearLayout.findViewById(R.id.ll_reasons);

                    brandNameText.setTypeface(AppHelpers.typefaceMedium);
                    productNameText.setTypeface(AppHelpers.typefaceItalic);
                    colorTitleText.setTypeface(AppHelpers.typefaceItalic);
                    colorText.setTypeface(AppHelpers.typefaceItalic);
                    sizeTitleText.setTypeface(AppHelpers.typefaceItalic);
                    sizeText.setTypeface(AppHelpers.typefaceItalic);
                    // The separator, checkbox and reason controls are hidden, leaving only a
                    // product summary from the selectable list row.
                    separatorLayout.setVisibility(View.GONE);
                    rmaCheckBox.setVisibility(View.GONE);
                    reasonsLayout.setVisibility(View.GONE);


                    String productImageLink = product.ProductImage;
                    if (productImageLink != null && productImageLink.length() > 0) {
                        Picasso picasso2 = Picasso.get();
                        AppUtils.loadImageWithPicasso(
                                product.ProductImage,
                                picasso2,
                                returnedOrderImage,
                                null
                        );
                    }

                    brandNameText.setText(product.Brand);
                    productNameText.setText(product.Name);
                    colorText.setText(product.Color);
                    sizeText.setText(product.Size);

                    returnsContainerLL.addView(linearLayout);
                }
            }
        }
        // Set on every view creation, including when easyReturnResponse is null.
        MainActivity.activity.afterSuccessfulOrder = Boolean.TRUE;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick
    public void onReturnToOrdersPressed() {
        // Pops the entries above the one recorded under OrdersFragment's class name. Flag 0 keeps
        // that entry itself on the stack.
        FragmentNavigator.fragmentManager.popBackStack(OrdersFragment.class.getName(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_rma_success;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
