/*
 * Shows the order confirmation after checkout. onCreateView binds the views, marks the main
 * activity as just after an order, and then takes one of two paths. If orderId is set, it asks the
 * server for the order result and hands the response to CheckoutCompleteCallback. Otherwise it
 * fills product rows from orderSummary, shows the order code, logs the purchase and empties the
 * cart. If orderSummary carries products and a checkout price, it also sends an enhanced-ecommerce
 * purchase event and screen view to Google Analytics and shows or hides the market delivery
 * section. The help, feedback, continue-shopping and product-row taps each clear the after-order
 * flag and pop the back stack before pushing new fragments.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.analytics.EcommerceTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.others.FAQMainFragment;
import com.telnedex.morhipo.fragments.others.FeedbackFragment;
import com.telnedex.morhipo.models.CartCoupon;
import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.SummaryProduct;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.ReviewHelper;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import com.klinker.android.link_builder.Link;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Checkout complete screen fragment.
 */
public class CheckoutCompleteFragment extends BaseFragment {

    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before it runs, so
     * populateProducts, populateMarketProducts and showOrderInfo must only be called after
     * binding.
     */
    @BindView(R.id.txtOrderCode)
    TextView txtOrderCode;
    @BindView(R.id.txtOrderEmail)
    TextView txtOrderEmail;
    @BindView(R.id.productsContainerLL)
    LinearLayout productsContainerLL;

    /**
     * marketView and market_delivery are hidden together when the summary has no market products,
     * and marketView is shown when it has some.
     */
    @BindView(R.id.marketView)
    LinearLayout marketView;
    @BindView(R.id.market_delivery)
    TextView market_delivery;

    @BindView(R.id.productsMarketContainer)
    LinearLayout productsMarketContainer;

    @BindView(R.id.llHopiBoosterCampaignTexts)
    LinearLayout llHopiBoosterCampaignTexts;

    @BindView(R.id.rlHopiBoosterCampaigns)
    RelativeLayout rlHopiBoosterCampaigns;

    @BindView(R.id.tvHopiEarning)
    TextView tvHopiEarning;

    @BindView(R.id.llHopiGeneral)
    LinearLayout llHopiGeneral;

    /**
     * Read in onCreateView, so callers must set it before the view is created. When non-null it
     * chooses the server path, and it is appended to the R.string.mh text to form the transaction
     * id.
     */
    public String orderId;
    /**
     * Source of the product rows, market rows and analytics totals. When it is null, both populate
     * methods leave their containers empty and no analytics event is sent from onCreateView.
     */
    public OrderSummary orderSummary;
    /**
     * Passed unchanged as the checkout option on the local purchase event and on the
     * enhanced-ecommerce purchase action.
     */
    public String checkoutOptions;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_payment_checkout_complete, container, false);
        // Binding must happen before any @BindView field is touched below. It also hooks up the
        // @OnClick handlers.
        ButterKnife.bind(this, view);

        // Set to true on entry. Every navigation handler here sets it back to false before leaving
        // the screen.
        MainActivity.activity.afterSuccessfulOrder = true;

        GoogleApiAvailability gAPI = GoogleApiAvailability.getInstance();
        int availability = gAPI.isGooglePlayServicesAvailable(MainActivity.activity);

        // The rating prompt is requested only when Google Play services reports SUCCESS. Any other
        // status, such as missing or outdated services, skips it.
        if (availability == ConnectionResult.SUCCESS) {
            MainActivity.activity.showRatingUserInterface();
        }

        if (orderId != null) {
            // Order id is known: fetch the order result from the server
            ProgressDialogs.showProgress();
            // The callback gets this fragment so it can act on the response. The progress dialog
            // is shown before the request is queued.
            ApiClient.getInstance().shortApi.getOrderSuccessful(orderId).enqueue(new CheckoutCompleteCallback(CheckoutCompleteFragment.this));
        } else {
            // Local path. The rows and order info are shown first, and clearCart runs last,
            // because trackPurchaseEvent reads User.current().cart and would see an empty cart if
            // the order were reversed.
            populateProducts();
            populateMarketProducts();
            showOrderInfo();
            AnalyticsTracker.trackPurchaseEvent(orderId, checkoutOptions, User.current().cart, null);
            clearCart();
        }

        // This block runs on both paths, but only when the summary has both products and
        // checkoutPrice.
        if (orderSummary != null) {
            if (orderSummary.products != null && orderSummary.checkoutPrice != null) {
                EcommerceTracker enhancedTracker = AnalyticsTracker.enhancedTracker;
                Tracker appTracker = AnalyticsTracker.getTracker();

                // These locals shadow the fields with the same values, so the analytics code below
                // reads the values captured at this point.
                String orderId = this.orderId;
                String checkoutOptions = this.checkoutOptions;

                HitBuilders.EventBuilder purchaseEventBuilder = new HitBuilders.EventBuilder()
                        .setCategory(MorhipoApp.requireInstance().getString(R.string.category_enhanced_ecommerce))
                        .setAction(MorhipoApp.requireInstance().getString(R.string.action_checkout))
                        .setLabel(MorhipoApp.requireInstance().getString(R.string.label_purchase_confirmation));
                // The transaction id is the R.string.mh text followed by orderId. For orderId
                // "12345" it is that text with "12345" appended. Revenue, tax and shipping are
                // converted from the summary's numbers with floatValue.
                ProductAction purchaseAction = new ProductAction("purchase")
                        .setTransactionId(MorhipoApp.requireInstance().getString(R.string.mh) + orderId)
                        .setTransactionAffiliation(MorhipoApp.requireInstance().getString(R.string.morhipo))
                        .setTransactionRevenue(orderSummary.checkoutPrice.floatValue())
                        .setTransactionTax(orderSummary.totalTax.floatValue())
                        .setTransactionShipping(orderSummary.shippingHandlingPrice.floatValue());

                // Coupon names and campaign markers, joined with "|"
                ArrayList<String> couponCodes = new ArrayList<>();
                if (User.current().cart.hasCoupon) {
                    for (CartCoupon coupon : User.current().cart.coupons) {
                        couponCodes.add(coupon.name);
                    }
                }
                // A free-delivery marker is added only when a shipment exists and its price is
                // exactly 0.0.
                if (User.current().cart.shipment != null && User.current().cart.shipment.Price == 0.0F) {
                    couponCodes.add(MorhipoApp.requireInstance().getString(R.string.custom_dimension_free_delivery));
                }
                if (User.current().cart.hasHopiCampaign) {
                    couponCodes.add(MorhipoApp.requireInstance().getString(R.string.custom_dimension_hopi_campaign));
                }
                // The Paracik marker is added only when the Hopi context has a Paracik amount
                // above zero. For example, with coupons A and B and free delivery, the coupon code
                // becomes "A|B|" followed by the free-delivery text.
                if (User.current().cart.hopiContext != null && User.current().cart.hopiContext.Paracik > 0.0F) {
                    couponCodes.add(MorhipoApp.requireInstance().getString(R.string.custom_dimension_hopi_paracik));
                }
                // An empty list joins to an empty string, so a purchase with no coupons or markers
                // sends "" as the coupon code.
                purchaseAction.setTransactionCouponCode(TextUtils.join("|", couponCodes));
                purchaseAction.setCheckoutOptions(checkoutOptions);
                // Product entries come from the current cart's cartProducts, not from
                // orderSummary.products. Each one carries its unit price, singlePrice, and its
                // quantity.
                for (CartProduct cartProduct : User.current().cart.cartProducts) {
                    purchaseEventBuilder.addProduct(enhancedTracker.buildCartProduct(cartProduct)
                            .setPrice(cartProduct.singlePrice.floatValue())
                            .setQuantity(cartProduct.quantity));
                }
                purchaseEventBuilder.setProductAction(purchaseAction);
                AnalyticsTracker.addCustomDimensions(purchaseEventBuilder);
                // Custom dimension 25 is set after addCustomDimensions, so on this hit it replaces
                // any value that call put at index 25.
                purchaseEventBuilder.setCustomDimension(25, MorhipoApp.requireInstance().getString(R.string.custom_dimension_purchase));

                // The screen name is set before each send so that both the event hit and the
                // screen-view hit carry the confirmation label.
                appTracker.setScreenName(MorhipoApp.requireInstance().getString(R.string.label_purchase_confirmation));
                appTracker.send(purchaseEventBuilder.build());

                // Add screen custom dimensions
                HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
                AnalyticsTracker.addScreenCustomDimensions(screenViewBuilder);
                screenViewBuilder.setCustomDimension(25, MorhipoApp.requireInstance().getString(R.string.custom_dimension_purchase));

                appTracker.setScreenName(MorhipoApp.requireInstance().getString(R.string.label_purchase_confirmation));
                // The screen view is a separate hit with its own custom dimensions, again with
                // dimension 25 set to the purchase value.
                appTracker.send(screenViewBuilder.build());
                ReviewHelper reviewHelper = ReviewHelper.getHelper();

                // The review helper receives the field orderId, which on this path is the same
                // value as the shadowing local.
                reviewHelper.checkForUserStatus(this.orderId);
                // A null or empty market product list hides both the market container and the
                // delivery text.
                if (orderSummary.marketProducts == null || orderSummary.marketProducts.isEmpty()) {
                    marketView.setVisibility(View.GONE);
                    market_delivery.setVisibility(View.GONE);
                } else {
                    marketView.setVisibility(View.VISIBLE);
                    // The delivery date text from the current order is inserted into the
                    // placeholder of R.string.market_delivery_date_info.
                    String marketDeliveryDateAndClock = User.current().order.marketDeliveryDateAndClock;
                    String formattedMarketDeliveryDateAndClock = String.format(MorhipoApp.requireInstance().getString(R.string.market_delivery_date_info), marketDeliveryDateAndClock);
                    market_delivery.setText(formattedMarketDeliveryDateAndClock);
                    Typeface typefaceActual = AppHelpers.typefaceMedium;
                    // The Link matches the same date text inside market_delivery, so only that
                    // part is drawn dark gray in the medium typeface, without underline.
                    Link bindableItem = new Link(marketDeliveryDateAndClock);
                    bindableItem.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.dark_gray));
                    bindableItem.setTypeface(typefaceActual);
                    bindableItem.setUnderlined(false);
                    AppUtils.bindSingleHandler(market_delivery, bindableItem);
                }
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Used as the screen title. It is the same string that onActivityCreated posts in the header
     * event.
     */
    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_checkout_complete);
    }

    /**
     * This is the same layout that onCreateView inflates directly.
     */
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_payment_checkout_complete;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts checkout header mode and this title on the default EventBus once the activity
        // exists.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_CHECKOUT, MorhipoApp.requireInstance().getString(R.string.title_checkout_complete)));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. If
     * startActivity throws, for example when no app handles dialing, the exception goes to
     * Crashlytics instead of crashing the screen.
     */
    @OnClick(R.id.phone)
    public void phonePressed() {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:08500000000"));
            startActivity(intent);
        } catch (Exception ex) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(ex);
        }
    }

    /**
     * Order matters here. The flag is cleared and this screen is popped first, then the categories
     * fragment and then the FAQ fragment are pushed in that order.
     */
    @OnClick(R.id.faq)
    public void onFaqPressed() {
        MainActivity.activity.afterSuccessfulOrder = false;
        FragmentNavigator.instance.popBackStack();
        NewSeasonCategoriesFragment fragment1 = new NewSeasonCategoriesFragment();
        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment1, true, 4);
        FragmentNavigator.instance.replaceFragmentWithAnimation(new FAQMainFragment(), true, 1);
    }


    /**
     * Same sequence as onFaqPressed, with the feedback fragment pushed after the categories
     * fragment.
     */
    @OnClick(R.id.email)
    public void emailPressed() {
        MainActivity.activity.afterSuccessfulOrder = false;
        FragmentNavigator.instance.popBackStack();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new NewSeasonCategoriesFragment(), true, 4);
        FragmentNavigator.instance.replaceFragmentWithAnimation(new FeedbackFragment(), true, 1);
    }

    /**
     * Shows continue shopping page
     */
    @OnClick(R.id.continueShopping)
    public void onContinueShoppingPressed() {
        // The click event is logged before navigation starts, so it is recorded even though this
        // fragment is popped right after.
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_success), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.continue_buying));
        MainActivity.activity.afterSuccessfulOrder = false;
        FragmentNavigator.instance.popBackStack();

        // Unlike the FAQ and feedback handlers, only one fragment is pushed here, with no
        // categories step.
        FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 4);
    }

    /**
     * Populates order products layout, called after order is complete. This will populate
     * product informations according to the order summary.
     */
    final void populateProducts() {
        // Clearing the container first means a repeated call replaces the rows instead of adding
        // duplicates. An early return below therefore leaves the container empty.
        productsContainerLL.removeAllViews();

        if (orderSummary == null) {
            return;
        }
        final ArrayList<SummaryProduct> products = orderSummary.products;
        if (products == null) {
            return;
        }
        for (final SummaryProduct product : products) {
            // Inflating with the container as parent gives the row matching layout params. Passing
            // false means it is attached only by the addView at the end of the loop.
            final View v = MainActivity.inflater.inflate(R.layout.row_checkout_product, productsContainerLL, false);
            ImageView productImageIV = (ImageView) v.findViewById(R.id.productImageIV);
            TextView brandName = (TextView) v.findViewById(R.id.brandNameTV);
            TextView productNameTV = (TextView) v.findViewById(R.id.productNameTV);
            TextView txtTotalPrice = (TextView) v.findViewById(R.id.txtTotalPrice);
            TextView colorSizeQty = (TextView) v.findViewById(R.id.colorSizeQty);
            TextView txtOldPrice = (TextView) v.findViewById(R.id.txtOldPrice);
            TextView deliveryDateTV = (TextView) v.findViewById(R.id.deliveryDate);

            brandName.setText(product.brand);

            // The builder returned after the name is set is reused: numberFormat formats
            // totalPrice with a space as separator, and the currency symbol is appended last.
            StringBuilder builder = AppUtils.setTextAndResetBuilder(productNameTV, product.name);

            AppUtils.appendFormattedFloat(com.telnedex.morhipo.utilities.AppUtils.numberFormat, product.totalPrice, builder, " ");
            txtTotalPrice.setText(builder.append(product.currencySymbol).toString());
            txtTotalPrice.setTextColor(ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.black));

            // For quantity 2, color "Red" and size "M", this shows "2 Adet /Red / M".
            colorSizeQty.setText(product.quantity + " Adet /" + product.colorName + " / " + product.sizeName);

            deliveryDateTV.setText(User.current().cart.deliveryDate);

            // The image is requested only for a non-null, non-empty URL. Otherwise the row keeps
            // the image the layout defines.
            if (product.imageURL != null && product.imageURL.length() > 0) {
                Picasso picasso = Picasso.get();

                AppUtils.loadImageWithPicasso(product.imageURL, picasso, productImageIV, null);

            }

            // An old price is shown when totalPrice differs from lineTotalPrice by equals. It is
            // lineTotalPrice times quantity, so lineTotalPrice 100 with quantity 2 shows 200
            // formatted by numberFormat, with the currency symbol after it.
            if (!product.totalPrice.equals(product.lineTotalPrice)) {
                // Set old price text
                txtOldPrice.setVisibility(View.VISIBLE);
                String value = com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(product.lineTotalPrice.floatValue() * product.quantity.intValue()) + " " + product.currencySymbol;

                txtOldPrice.setText(value);
                // OR-ing the flag keeps the text's existing paint flags while adding
                // strike-through. The current price is then colored with the validation_error
                // color to set it apart.
                txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                txtTotalPrice.setTextColor(ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.validation_error));
            } else {
                txtOldPrice.setVisibility(View.GONE);
            }

            deliveryDateTV.setText(User.current().cart.deliveryDate);

            // Each row captures its own final product, so a tap opens that product's detail. The
            // campaign id is passed only when the summary has one.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicked on cart product, lead to its details.
                    ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance();
                    productDetailFragment.product = new Product(product.productID);
                    /*
                     * Check for campaign information to pass this for dynamic campaign support
                     * */
                    if (product.campaignID != null) {
                        productDetailFragment.isForCampaign = true;
                        productDetailFragment.campaignID = product.campaignID;
                    } else {
                        productDetailFragment.isForCampaign = false;
                    }
                    // Same navigation pattern as the FAQ handler: clear the flag, pop this screen,
                    // push the categories fragment, then push the detail fragment.
                    MainActivity.activity.afterSuccessfulOrder = false;
                    FragmentNavigator.instance.popBackStack();
                    NewSeasonCategoriesFragment fragment1 = new NewSeasonCategoriesFragment();
                    FragmentNavigator.instance.replaceFragmentWithAnimation(fragment1, true, 4);
                    FragmentNavigator.instance.replaceFragmentWithAnimation(productDetailFragment, true, 4);
                }
            });
            productsContainerLL.addView(v);
        }
    }

    /**
     * Mirrors populateProducts for orderSummary.marketProducts, using the market row layout. It
     * leaves out the brand, color and size, and the delivery date, and the current price keeps its
     * layout color.
     */
    final void populateMarketProducts() {
        productsMarketContainer.removeAllViews();
        if (orderSummary == null) {
            return;
        }
        final ArrayList<SummaryProduct> products = orderSummary.marketProducts;
        if (products == null) {
            return;
        }
        for (final SummaryProduct product : products) {
            final View v = MainActivity.inflater.inflate(R.layout.market_checkout, productsMarketContainer, false);
            TextView productNameTV = (TextView) v.findViewById(R.id.market_product_nameTV);
            ImageView productImageIV = (ImageView) v.findViewById(R.id.market_cart_product_image);
            TextView txtTotalPrice = (TextView) v.findViewById(R.id.txtTotalPrice);
            TextView txtOldPrice = (TextView) v.findViewById(R.id.txtOldPrice);
            TextView market_product_qty = (TextView) v.findViewById(R.id.market_product_qty);


            productNameTV.setText(product.name);

            Picasso picasso = Picasso.get();

            AppUtils.loadImageWithPicasso(product.imageURL, picasso, productImageIV, null);

            // A null quantity gives an empty quantity text. Otherwise it reads, for example, "3
            // Adet". The same builder then receives the formatted totalPrice and the currency
            // symbol.
            StringBuilder builderMarket = AppUtils.setTextAndResetBuilder(market_product_qty, product.quantity != null ? product.quantity + " Adet" : "");

            AppUtils.appendFormattedFloat(com.telnedex.morhipo.utilities.AppUtils.numberFormat, product.totalPrice, builderMarket, " ");
            AppUtils.appendAndSetText(builderMarket, product.currencySymbol, txtTotalPrice);

            if (!product.totalPrice.equals(product.lineTotalPrice)) {
                // Set old price text
                txtOldPrice.setVisibility(View.VISIBLE);
                String value = com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(product.lineTotalPrice.floatValue() * product.quantity.intValue()) + " " + product.currencySymbol;

                txtOldPrice.setText(value);
                txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            } else {
                txtOldPrice.setVisibility(View.GONE);
            }


            // Tapping a market row opens product detail through the same pop-and-push sequence as
            // the regular product rows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicked on cart product, lead to its details.
                    ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance();
                    productDetailFragment.product = new Product(product.productID);
                    /*
                     * Check for campaign information to pass this for dynamic campaign support
                     * */
                    if (product.campaignID != null) {
                        productDetailFragment.isForCampaign = true;
                        productDetailFragment.campaignID = product.campaignID;
                    } else {
                        productDetailFragment.isForCampaign = false;
                    }
                    MainActivity.activity.afterSuccessfulOrder = false;
                    FragmentNavigator.instance.popBackStack();
                    NewSeasonCategoriesFragment fragment1 = new NewSeasonCategoriesFragment();
                    FragmentNavigator.instance.replaceFragmentWithAnimation(fragment1, true, 4);
                    FragmentNavigator.instance.replaceFragmentWithAnimation(productDetailFragment, true, 4);
                }
            });
            productsMarketContainer.addView(v);
        }
    }

    /**
     * Empties the user's cart and broadcasts the cart update.
     */
    final void clearCart() {
        // The cart is emptied before the broadcast, so receivers of "CART_UPDATED" read the
        // emptied cart. LocalBroadcastManager delivers it only to receivers registered in this
        // app's process.
        User.current().cart.emptyCart();
        Intent intent = new Intent("CART_UPDATED");
        LocalBroadcastManager.getInstance(MainActivity.activity).sendBroadcast(intent);
    }

    /**
     * Shows the order code and, if known, the user's e-mail address.
     */
    final void showOrderInfo() {
        // The order code is the R.string.mh text followed by orderId, the same form as the
        // analytics transaction id.
        String checkoutCode = MorhipoApp.requireInstance().getString(R.string.mh) + this.orderId;
        txtOrderCode.setText(checkoutCode);

        // The e-mail is shown only when it is non-null and not ""; otherwise txtOrderEmail keeps
        // whatever text the layout gives it.
        if (User.current().email != null && !User.current().email.equals("")) {
            String orderEmail = User.current().email;
            txtOrderEmail.setText(orderEmail);
        }
    }
}
