package com.telnedex.morhipo.fragments.payment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.analytics.EcommerceTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetPaymentMethodsResponse;
import com.telnedex.morhipo.service.response.GetPaymentMethodsResponse.ResponsePaymentMethod;
import com.telnedex.morhipo.service.response.PostBKMExpressPaymentResponse;
import com.telnedex.morhipo.service.response.PostGarantiPayPaymentResponse;
import com.telnedex.morhipo.service.response.SetPaymentMethodResponse;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.MivetraTracker;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Runs the checkout step where the shopper picks a payment method. When its view is created, it
 * reports the step to analytics and, if no response is cached or a reload was requested, fetches
 * the valid and invalid payment methods. updatePaymentButtons then shows or hides each option
 * button from that response and records whether on-delivery and BKM Express can be used. Tapping
 * an option does one of three things: it opens a checkout fragment directly, it posts a payment
 * request and opens the fragment with the returned order summary, or, for Hopi, it goes through an
 * external app before setting the payment type. The paused and reloadRequired flags decide whether
 * a recreated view tracks and loads again, and resuming after a pause sends the order addresses
 * again.
 */
public class PaymentTypeFragment extends BaseFragment {
    /**
     * Set by updatePaymentButtons from whether method 9 is valid; passed to
     * OnDeliveryUnavailableFragment as showAlternativeOptions.
     */
    public Boolean bkmExpressAvailable = Boolean.valueOf(false);
    @BindView(R.id.bkmExpressButton)
    LinearLayout bkmExpressButton;
    /**
     * Reasons taken from the invalid on-delivery entry, filled only when that entry is marked
     * visible while invalid; passed on as unavailableReasons.
     */
    public ArrayList<Integer> constraintReasons;
    @BindView(R.id.creditCardButton)
    LinearLayout creditCardButton;
    @BindView(R.id.creditNoteButton)
    LinearLayout creditNoteButton;
    @BindView(R.id.garantiPayButton)
    LinearLayout garantiPayButton;
    @BindView(R.id.llHopiPay)
    LinearLayout llHopiPay;
    @BindView(R.id.onDeliveryButton)
    LinearLayout onDeliveryButton;
    /**
     * Made true only when on-delivery (ID 3) is in the valid list; decides whether
     * onDeliveryPressed opens the checkout or the unavailable screen.
     */
    public Boolean onDeliveryAvailable = Boolean.valueOf(false);
    /**
     * Last successful payment-methods response; it is null until the first load succeeds, and
     * while it is null onViewCreated loads.
     */
    GetPaymentMethodsResponse paymentMethodsResponse;
    /**
     * Set by onPause. Once it is true, onViewCreated skips tracking and loading unless
     * reloadRequired is set, and onResume sends the addresses again.
     */
    private boolean paused;
    /**
     * Set before opening the credit-note checkout so that the next view creation tracks and
     * reloads; cleared when a payment-methods response arrives.
     */
    private boolean reloadRequired;
    @BindView(R.id.selectAddressFL)
    FrameLayout selectAddressFL;

    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_payment_type);
    }

    public int getFragmentLayout() {
        return R.layout.fragment_payment_type;
    }

    public boolean getShowFooter() {
        return false;
    }

    public boolean isLegacyBaseFragment() {
        return true;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Switches the shared header to its default mode with the logo whenever the host activity
        // is created.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_type, container, false);
        // Fills the @BindView button fields that updatePaymentButtons changes, so binding must
        // happen before a payment-methods response can arrive.
        ButterKnife.bind(this, view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on first display; after a pause it runs only when reloadRequired is set.
        if (!this.paused || this.reloadRequired) {
            EcommerceTracker e = AnalyticsTracker.enhancedTracker;
            Tracker t = AnalyticsTracker.getTracker();
            Objects.requireNonNull(e);
            // Enhanced-ecommerce checkout event built from string resources; each cart product is
            // added with its unit price and quantity.
            HitBuilders.EventBuilder enhancedEvent = new HitBuilders.EventBuilder().setCategory(MorhipoApp.requireInstance().getString(R.string.category_enhanced_ecommerce)).setAction(MorhipoApp.requireInstance().getString(R.string.action_checkout)).setLabel(MorhipoApp.requireInstance().getString(R.string.label_payment_options));
            Iterator it = User.current().cart.cartProducts.iterator();
            while (it.hasNext()) {
                CartProduct cp = (CartProduct) it.next();
                enhancedEvent.addProduct(e.buildCartProduct(cp).setPrice(cp.singlePrice.floatValue()).setQuantity(cp.quantity));
            }
            // Marks this screen as checkout step 3 in the product action.
            enhancedEvent.setProductAction(new ProductAction("checkout").setCheckoutStep(3));
            AnalyticsTracker.applyCampaignParams(enhancedEvent);
            AnalyticsTracker.addCustomDimensions(enhancedEvent);
            enhancedEvent.setCustomDimension(25, MorhipoApp.requireInstance().getString(R.string.label_payment));
            t.setScreenName(MorhipoApp.requireInstance().getString(R.string.screen_checkout_payment_options));
            // The same screen name is set before both the event hit and the screen-view hit.
            t.send(enhancedEvent.build());
            HitBuilders.ScreenViewBuilder screenViewEvent = new HitBuilders.ScreenViewBuilder();
            AnalyticsTracker.addScreenCustomDimensions(screenViewEvent);
            screenViewEvent.setCustomDimension(25, MorhipoApp.requireInstance().getString(R.string.label_payment));
            t.setScreenName(MorhipoApp.requireInstance().getString(R.string.screen_checkout_payment_options));
            t.send(screenViewEvent.build());
            // Mivetra tracking runs only when remote config marks it active.
            if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
                Map<String, String> mivetra = MivetraTracker.buildParams();
                // The event is sent only when both miveTra and MainActivity.activity exist. The
                // parameters are logged either way.
                if (!(MivetraTracker.miveTra == null || MainActivity.activity == null)) {
                    MivetraTracker.miveTra.execute(MainActivity.activity, mivetra);
                }
                Log.e("wis", "checkoutPaymentSelectionTracked");
                MivetraTracker.logParams(mivetra);
            }
            // A view recreated after a reload request fetches again even when a response is
            // already cached.
            if (this.paymentMethodsResponse == null || this.reloadRequired) {
                loadPaymentMethods();
            }
        }
    }

    public void onStart() {
        setEnablePopUp(false);
        super.onStart();
    }

    public void onResume() {
        super.onResume();
        // Only a resume that follows a pause sends anything; the first resume does not.
        if (this.paused) {
            HashMap<String, String> params = AppUtils.createEmptyMap();
            // A non-empty market cart uses the market address as both billing and delivery
            // address, with an empty delivery code. Otherwise the order's own address ids and
            // delivery code are sent, plus storeCode when a click-and-collect store code is set.
            if (User.current().cart.marketCartProducts.size() > 0) {
                params.put("billingAddressId", String.valueOf(User.current().marketAddress.getAddressId()));
                params.put("deliveryAddressId", String.valueOf(User.current().marketAddress.getAddressId()));
                params.put("deliveryCode", "");
            } else {
                params.put("billingaddressid", String.valueOf(User.current().order.invoiceAddressID));
                params.put("deliveryaddressid", String.valueOf(User.current().order.deliveryAddressID));
                params.put("deliverycode", String.valueOf(User.current().order.deliveryCode));
                if (User.current().order.clickAndCollectStoreCode != null && !User.current().order.clickAndCollectStoreCode.isEmpty()) {
                    params.put("storeCode", User.current().order.clickAndCollectStoreCode);
                }
            }
            ApiClient.getInstance().shortApi.setOrderAddresses(params).enqueue(new SetOrderAddressesCallback2(this));
        }
    }

    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        this.paused = true;
        super.onPause();
    }

    @OnClick
    public void onAddressSelected() {
        // Pops every entry above the SelectAddressFragment back-stack entry; flag 0 keeps that
        // entry, so the address screen shows again.
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
    }

    @OnClick
    public void onBKMExpressSelected() {
        String screenName = MorhipoApp.requireInstance().getString(R.string.title_checkout_bkm);
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_payment), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.bkm_express));
        // Shown here and dismissed in the callback; a response without Success only dismisses it
        // and leaves the user on this screen.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.postBKMExpressPayment().enqueue(new BaseCallback() {
            public void onSuccess(Object baseResponse) {
                PostBKMExpressPaymentResponse response = (PostBKMExpressPaymentResponse) baseResponse;
                ProgressDialogs.dismissProgress();
                // Only a successful response opens the BKM checkout, seeded with the order summary
                // carried by the payment response.
                if (response.Success) {
                    CheckoutBKMFragment fragment = new CheckoutBKMFragment();
                    fragment.orderSummary = new OrderSummary(response.result.OrderSummaryResult);
                    FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
                }
            }
        });
    }

    @OnClick
    public void onCreditCardSelected() {
        String screenName = MorhipoApp.requireInstance().getString(R.string.credit_card);
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_payment), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.title_checkout_credit_card));
        // Credit card needs no server call first, so the checkout fragment opens directly.
        FragmentNavigator.instance.replaceFragmentWithAnimation(new CheckoutCreditCardFragment(), true, 1);
    }

    @OnClick
    public void onCreditNoteSelected() {
        // Makes the next view creation of this fragment, after returning from the credit-note
        // screen, reload the payment methods.
        this.reloadRequired = true;
        String screenName = MorhipoApp.requireInstance().getString(R.string.title_checkout_credit_note);
        FragmentNavigator.instance.replaceFragmentWithAnimation(new CheckoutCreditNoteFragment(), true, 1);
    }

    @OnClick
    public void onDeliveryPressed() {
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_payment), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.delivery));
        // Available on-delivery opens its checkout. A button shown while invalid opens the
        // explanation screen with the stored reasons and the BKM Express flag instead.
        if (this.onDeliveryAvailable.booleanValue()) {
            String screenName = MorhipoApp.requireInstance().getString(R.string.title_checkout_on_delivery);
            FragmentNavigator.instance.replaceFragmentWithAnimation(new CheckoutOnDeliveryFragment(), true, 1);
            return;
        }
        OnDeliveryUnavailableFragment fragment = new OnDeliveryUnavailableFragment();
        fragment.unavailableReasons = this.constraintReasons;
        fragment.showAlternativeOptions = this.bkmExpressAvailable;
        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
    }

    @OnClick
    public void onGarantiPaySelected() {
        // Same flow as BKM Express: the progress dialog stays up until the response, and only a
        // successful one opens the Garanti Pay checkout.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.postGarantiPayPayment().enqueue(new BaseCallback() {
            public void onSuccess(Object baseResponse) {
                PostGarantiPayPaymentResponse response = (PostGarantiPayPaymentResponse) baseResponse;
                ProgressDialogs.dismissProgress();
                if (response.Success) {
                    CheckOutGarantiPayFragment fragment = new CheckOutGarantiPayFragment();
                    fragment.orderSummary = new OrderSummary(response.result.OrderSummaryResult);
                    FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
                }
            }
        });
    }

    @OnClick
    public void onHopiPaySelected() {
        // Without a Hopi context in the cart, the user goes through the external app first; with
        // one, the payment type is set straight away.
        if (User.current().cart.hopiContext == null) {
            ProgressDialogs.showProgress();
            // Picks the client-id resource for the first of store, alpha, beta and preprod whose
            // string equals "Store", else hopi_client_id; the chosen string becomes the URI of the
            // VIEW intent.
            String hopiClientId = "Store".equals(MorhipoApp.requireInstance().getString(R.string.store)) ? MorhipoApp.requireInstance().getString(R.string.hopi_client_id) : "Store".equals(MorhipoApp.requireInstance().getString(R.string.alpha)) ? MorhipoApp.requireInstance().getString(R.string.hopi_alpha_client_id) : "Store".equals(MorhipoApp.requireInstance().getString(R.string.beta)) ? MorhipoApp.requireInstance().getString(R.string.hopi_beta_client_id) : "Store".equals(MorhipoApp.requireInstance().getString(R.string.preprod)) ? MorhipoApp.requireInstance().getString(R.string.hopi_preprod_client_id) : MorhipoApp.requireInstance().getString(R.string.hopi_client_id);
            PackageManager packageManager = getActivity().getPackageManager();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(hopiClientId));
            // When no app handles that URI, the store listing opens instead, through the market
            // scheme, or through the web page if no store app answers; this path returns no
            // result.
            if (intent.resolveActivity(packageManager) == null) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.rewards")));
                    return;
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.rewards")));
                    return;
                }
            }
            // Request code 12345 ties the returned result to onActivityResult.
            startActivityForResult(intent, 12345);
            return;
        }
        setHopiPaymentType();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 12345 with RESULT_OK (-1) is handled; other requests and cancelled results
        // are ignored.
        if (requestCode == 12345 && resultCode == -1) {
            // The returned access token is sent with a "bearer " prefix, and HopiTokenCallback
            // receives the runnable that sets Hopi as the payment type.
            String hopiUserToken = data.getExtras().getString("hopiConnectAccessToken");
            Runnable applyHopiPayment = new Runnable() {
                public void run() {
                    PaymentTypeFragment.this.setHopiPaymentType();
                }
            };
            ApiClient.getInstance().shortApi.hopiUserToken("bearer " + hopiUserToken, "").enqueue(new HopiTokenCallback(this, applyHopiPayment));
        }
    }

    private void setHopiPaymentType() {
        HashMap<String, Integer> params = new HashMap();
        // 17 is the Hopi method ID, the same one that controls llHopiPay's visibility.
        params.put("paymentType", Integer.valueOf(17));
        ApiClient.getInstance().shortApi.setPaymentMethod(params).enqueue(new HopiPayCallback());
    }

    /**
     * Recomputes every button from paymentMethodsResponse. IDs map as 1 credit card, 3 on
     * delivery, 9 BKM Express, 17 Hopi, 8 credit note and 18 Garanti Pay.
     */
    static void updatePaymentButtons(PaymentTypeFragment instance) {
        Boolean onDeliveryVisible;
        // Each option is visible exactly when its ID is in the valid list; on-delivery, Hopi and
        // Garanti Pay have the extra rules below.
        instance.creditCardButton.setVisibility(instance.hasValidPaymentMethod(1).booleanValue() ? View.VISIBLE : View.GONE);
        LinearLayout onDeliveryButton = instance.onDeliveryButton;
        // Invalid on-delivery stays visible only if its invalid entry has IsVisibleWhenInvalid;
        // then onDeliveryAvailable becomes false and its ConstraintReason list is kept. Without
        // such an entry the button is hidden, and onDeliveryAvailable keeps its earlier value.
        if (!instance.hasValidPaymentMethod(3).booleanValue()) {
            onDeliveryVisible = Boolean.valueOf(false);
            Iterator invalidIterator = instance.paymentMethodsResponse.Result.InvalidPaymentMethods.iterator();
            while (invalidIterator.hasNext()) {
                ResponsePaymentMethod paymentMethod = (ResponsePaymentMethod) invalidIterator.next();
                // The first matching entry wins, and any later ID 3 entries are not read.
                if (paymentMethod.ID == 3 && paymentMethod.IsVisibleWhenInvalid) {
                    instance.onDeliveryAvailable = Boolean.valueOf(false);
                    instance.constraintReasons = paymentMethod.ConstraintReason;
                    onDeliveryVisible = Boolean.valueOf(true);
                    break;
                }
            }
        } else {
            onDeliveryVisible = Boolean.valueOf(true);
            instance.onDeliveryAvailable = onDeliveryVisible;
        }
        onDeliveryButton.setVisibility(onDeliveryVisible.booleanValue() ? View.VISIBLE : View.GONE);
        instance.bkmExpressButton.setVisibility(instance.hasValidPaymentMethod(9).booleanValue() ? View.VISIBLE : View.GONE);
        instance.llHopiPay.setVisibility(instance.hasValidPaymentMethod(17).booleanValue() ? View.VISIBLE : View.GONE);
        // Hopi is hidden on tablets even when it is valid.
        if (MorhipoApp.isTablet()) {
            instance.llHopiPay.setVisibility(View.GONE);
        }
        instance.creditNoteButton.setVisibility(instance.hasValidPaymentMethod(8).booleanValue() ? View.VISIBLE : View.GONE);
        // With no valid list, Garanti Pay is hidden; with a valid list that has no ID 18 entry,
        // its button keeps its current visibility.
        if (!(instance.paymentMethodsResponse == null || instance.paymentMethodsResponse.Result == null || instance.paymentMethodsResponse.Result.ValidPaymentMethods == null)) {
            Iterator validIterator = instance.paymentMethodsResponse.Result.ValidPaymentMethods.iterator();
            while (validIterator.hasNext()) {
                ResponsePaymentMethod validMethod = (ResponsePaymentMethod) validIterator.next();
                if (validMethod.ID == 18) {
                    // Garanti Pay is only offered when one of the listed apps is installed
                    if (validMethod.customDataArrayList != null) {
                        boolean appInstalled = false;
                        // Every listed package is compared with every installed application, with
                        // no early exit. If two apps are listed and only the second is installed,
                        // appInstalled ends true and the button shows; an empty list leaves it
                        // false.
                        for (int index = 0; index < validMethod.customDataArrayList.size(); index++) {
                            for (ApplicationInfo applicationInfo : MainActivity.activity.getPackageManager().getInstalledApplications(128)) {
                                if (applicationInfo.packageName.equals(validMethod.customDataArrayList.get(index).app.AndroidPackageName)) {
                                    appInstalled = true;
                                }
                            }
                        }
                        if (appInstalled) {
                            instance.garantiPayButton.setVisibility(View.VISIBLE);
                        } else {
                            instance.garantiPayButton.setVisibility(View.GONE);
                        }
                    } else {
                        instance.garantiPayButton.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            instance.garantiPayButton.setVisibility(View.GONE);
        }
        // Refreshed on every update so that onDeliveryPressed passes on the current BKM Express
        // state.
        instance.bkmExpressAvailable = instance.hasValidPaymentMethod(9);
    }

    final void loadPaymentMethods() {
        final HashMap<String, String> params = new HashMap();
        // Asks for invalid methods too, so that updatePaymentButtons can show an invalid
        // on-delivery entry with its reasons.
        params.put("getInvalidPaymentMethods", "true");
        ApiClient.getInstance().shortApi.getPaymentMethods(params).enqueue(new BaseCallback() {
            public void onSuccess(Object baseResponse) {
                GetPaymentMethodsResponse response = (GetPaymentMethodsResponse) baseResponse;
                // Dismisses the progress dialog whether or not the response succeeded.
                ProgressDialogs.dismissProgress();
                if (response.Success) {
                    PaymentTypeFragment.this.paymentMethodsResponse = response;
                    // The cart is updated from the response before the buttons are recomputed from
                    // it.
                    User.current().cart.updateWithPaymentMethodsResponse(PaymentTypeFragment.this.paymentMethodsResponse);
                    PaymentTypeFragment.updatePaymentButtons(PaymentTypeFragment.this);
                } else {
                    // An unsuccessful response leaves this step through the activity's back
                    // navigation.
                    MainActivity.activity.onBackPressed();
                }
                // Cleared after either outcome, so one reload request causes one load.
                if (PaymentTypeFragment.this.reloadRequired) {
                    PaymentTypeFragment.this.reloadRequired = false;
                }
            }
        });
    }

    /**
     * Returns true when any valid method has the ID. Returns false when the response, its Result
     * or the valid list is null, or when nothing matches; for example, valid IDs 1 and 9 give
     * false for 3.
     */
    private Boolean hasValidPaymentMethod(int methodID) {
        if (!(this.paymentMethodsResponse == null || this.paymentMethodsResponse.Result == null || this.paymentMethodsResponse.Result.ValidPaymentMethods == null)) {
            Iterator it = this.paymentMethodsResponse.Result.ValidPaymentMethods.iterator();
            while (it.hasNext()) {
                if (((ResponsePaymentMethod) it.next()).ID == methodID) {
                    return Boolean.valueOf(true);
                }
            }
        }
        return Boolean.valueOf(false);
    }

    /**
     * After Hopi is set as the payment type, ignores the response's content and requests the order
     * summary, passing itself to OrderSummaryCallback2.
     */
    class HopiPayCallback extends BaseCallback {
        public void onSuccess(Object baseResponse) {
            SetPaymentMethodResponse response = (SetPaymentMethodResponse) baseResponse;
            ApiClient.getInstance().shortApi.getOrderSummary().enqueue(new OrderSummaryCallback2(this));
        }
    }
}
