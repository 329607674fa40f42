/*
 * Shows the shopping cart screen and keeps it in step with the server. onStart and reloadCart ask
 * User.updateCart to refresh the cart, and cartCallback then rebuilds the screen from
 * User.current().cart: product cards, market cards, coupon, hopi, notification, dropped-product
 * and recently-added sections, followed by analytics events. removeProduct and updateQuantity send
 * cart changes with their own callbacks, and reloadCart requests the cart again. The fields
 * hopiLoginPending, removingProduct, cargoFree and giftPackageCount carry state between these
 * steps; hopiLoginPending holds back refreshes while an external hopi login is under way.
 * onPurchasePressed starts checkout on the server, and CheckoutListener then goes either to
 * one-page default-address setup or to proceedToAddress.
 */
package com.telnedex.morhipo.fragments.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.evmerel.morhipomarketsdk.model.Address;
import com.criteo.events.BasketViewEvent;
import com.criteo.events.product.BasketProduct;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.analytics.EcommerceTracker;
import com.telnedex.morhipo.events.EventMarker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.hopi.HopiCampaignsFragment;
import com.telnedex.morhipo.fragments.hopi.HopiLoginFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.AddedCartProduct;
import com.telnedex.morhipo.models.Cart;
import com.telnedex.morhipo.models.CartCoupon;
import com.telnedex.morhipo.models.CartProduct;
import com.telnedex.morhipo.models.ColorSizeInfo;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddGiftCardToCartResponse;
import com.telnedex.morhipo.service.response.GetCartResponse;
import com.telnedex.morhipo.service.response.PostStartCheckout;
import com.telnedex.morhipo.ui.market.MarketFragment;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.LocalStorage;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.MivetraTracker;
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import shop.api.ShopRepository;

/**
 * Implements EventMarker so that addCouponPressed can hand this fragment to AddCouponFragment as
 * its eventMarker.
 */
public class CartFragment extends CartFragmentHiltBase implements EventMarker {

    public static final int DEFAULT_CODE = 0;
    @BindView(R.id.cart_view)
    FrameLayout cart_view;
    @BindView(R.id.emptyCartFL)
    EmptyStateView emptyCartFL;
    @BindView(R.id.productsContainer)
    LinearLayout productsContainer;
    @BindView(R.id.textCount)
    TextView textCount;
    @BindView(R.id.txtButton)
    Button txtButton;
    @BindView(R.id.buttonPS)
    Button buttonPS;
    @BindView(R.id.favoriteButton)
    Button favoriteButton;
    @BindView(R.id.animationPurchase)
    ImageView animationPurchase;
    @BindView(R.id.scrollFooterContainer)
    LinearLayout scrollFooterContainer;
    @BindView(R.id.delivery_dateLL)
    LinearLayout delivery_dateLL;
    /**
     * Tapping this opens the payment summary through PaymentSummaryClickListener, set in
     * onCreateView. The empty-cart branch of cartCallback hides it.
     */
    @BindView(R.id.puschaseAndTotalPriceView)
    FrameLayout puschaseAndTotalPriceView;
    @BindView(R.id.btnChangeCoupon)
    LinearLayout btnChangeCoupon;
    @BindView(R.id.btnDeleteCoupon)
    LinearLayout btnDeleteCoupon;
    @BindView(R.id.cargoHeaderContainerLL)
    LinearLayout cargoHeaderContainerLL;
    @BindView(R.id.cartCouponContainerLL)
    CardView cartCouponContainerLL;
    @BindView(R.id.addHopiFL)
    FrameLayout addHopiFL;
    @BindView(R.id.hopiBalloonsFL)
    FrameLayout hopiBalloonsFL;
    @BindView(R.id.txtHopiLLTitle)
    TextView txtHopiLLTitle;
    @BindView(R.id.editDeleteHopiLL)
    LinearLayout editDeleteHopiLL;
    @BindView(R.id.hopiAddedcampaignLL)
    LinearLayout hopiAddedcampaignLL;
    @BindView(R.id.txtAddedHopiCampaign)
    TextView txtAddedHopiCampaign;
    @BindView(R.id.txtAddedHopiParacik)
    TextView txtAddedHopiParacik;
    @BindView(R.id.txtCheckoutPrice)
    TextView txtCheckoutPrice;
    @BindView(R.id.couponNameTV)
    TextView couponNameTV;
    @BindView(R.id.editDeleteCouponLL)
    LinearLayout editDeleteCouponLL;
    @BindView(R.id.addCouponButtonTV)
    TextView addCouponButtonTV;
    @BindView(R.id.txtDeliveryDate)
    TextView txtDeliveryDate;
    @BindView(R.id.cargoHeaderTV)
    TextView cargoHeaderTV;
    @BindView(R.id.droppedProductsTV)
    TextView droppedProductsTV;
    @BindView(R.id.txtLastProductsClear)
    TextView txtLastProductsClear;
    @BindView(R.id.lastProductsContainer)
    LinearLayout lastProductsContainer;
    @BindView(R.id.lastProductsLL)
    LinearLayout lastProductsLL;
    @BindView(R.id.purchaseButton)
    Button purchaseButton;
    @BindView(R.id.paymentSummary)
    ConstraintLayout paymentSummary;
    @BindView(R.id.cartNotificatonTV)
    TextView cartNotificatonTV;
    @BindView(R.id.gift_note)
    EditText gift_note;
    @BindView(R.id.gift_note_view)
    CardView gift_note_view;
    @BindView(R.id.addressTitle)
    TextView addressTitle;
    /**
     * Holds one market_cart_item row per market cart product. cartCallback rebuilds it only when
     * the market is enabled in remote config.
     */
    @BindView(R.id.productsMarketContainer)
    LinearLayout productsMarketContainer;
    @BindView(R.id.basket_info_view)
    CardView basket_info_view;
    @BindView(R.id.marketView)
    CardView marketView;

    @BindView(R.id.market_info_text)
    TextView market_info_text;

    @BindView(R.id.layout_loyalty_banner)
    LinearLayout layout_loyalty_banner;

    //LoyaltyBanner
    @BindView(R.id.loyaltyInfoTV)
    TextView loyaltyInfoTV;

    /**
     * showDroppedProducts shows this only when the cart model lists dropped products, and hides it
     * when that list is null or empty.
     */
    @BindView(R.id.droppedProductsCard)
    CardView droppedProductsCard;

    /**
     * Injected through javax.inject before use. showLastProducts reads the locally stored list of
     * products that were added to the cart earlier.
     */
    @Inject
    public LocalStorage localStorage;

    /**
     * Used only to load market delivery addresses when the user has no market address selected
     * yet.
     */
    @Inject
    public ShopRepository shopRepository;

    /**
     * Copied from the server's IsHopiEnabled on each non-empty cart response and set to false for
     * an empty cart. The hopi entry needs this and the remote config hopi switch to both be true.
     */
    Boolean hopiEnabled = true;
    /**
     * While true, onStart and reloadCart skip the cart refresh. onEditHopiPressed sets it when it
     * launches the external login activity, and onActivityResult clears it only when a non-empty
     * token comes back.
     */
    Boolean hopiLoginPending = false;

    /**
     * Null until a response without products sets it to true.
     */
    Boolean cartEmpty;

    /**
     * Request code for the external hopi login activity. onActivityResult acts only on results
     * that carry it, and comparing this Integer with the int request code unboxes it.
     */
    private static Integer hopiLoginRequestCode = 999;

    /**
     * Created once in onCreateView. onStart and reloadCart add it to the hopiBalloonsFL observer,
     * and onStop removes it.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    List<Address> addresses = null;

    /**
     * Shared debounce clock for onHopiPressed, addCouponPressed and onPurchasePressed. A tap
     * within 1000 ms of the last accepted tap on any of the three is ignored. elapsedRealtime is
     * used, so changes to the wall clock have no effect.
     */
    private long lastClickTime = 0;

    /**
     * True when the cart's shipmentPrice is positive, and in that state the cargo banner may be
     * shown. cartCallback keeps the previous value while removingProduct is set.
     */
    private boolean cargoFree = true;

    /**
     * Set by removeProduct. While it is true, cartCallback keeps the previous cargoFree value
     * instead of recomputing it from the cart.
     */
    boolean removingProduct = false;

    /**
     * Counts the rendered products that have HasGiftPackage. It is reset to zero at the start of
     * each render and by removeGiftCardCallback, and the gift note card is visible while it is
     * above zero.
     */
    int giftPackageCount = 0;

    int pendingCount = 0;

    // Index of the last "recently added" product that was rendered
    int lastProductIndex;

    /**
     * Renders the screen after User.updateCart; onStart, reloadCart and onHopiLogoutPressed pass
     * it in. From the response it uses only the empty or non-empty test, IsHopiEnabled,
     * CargoFreeHtml and DroppedProducts. Every product, coupon, hopi and price value is read from
     * User.current().cart instead.
     */
    BaseCallback<GetCartResponse> cartCallback = new BaseCallback<GetCartResponse>() {

        @Override
        public void onSuccess(GetCartResponse res) {
            // The response can arrive after the fragment is detached, when its views and resources
            // can no longer be used, so the render is skipped.
            if (!isAdded()) {
                return;
            }

            // A missing Result, Cart or ProductList, or an empty ProductList, sends control to the
            // empty-cart branch.
            if (res.Success && res.Result != null && res.Result.Cart != null && res.Result.Cart.ProductList != null && res.Result.Cart.ProductList.size() > 0) {
                cart_view.setVisibility(View.VISIBLE);
                hopiEnabled = res.Result.IsHopiEnabled;
                emptyCartFL.setVisibility(View.GONE);
                purchaseButton.setVisibility(View.VISIBLE);
                puschaseAndTotalPriceView.setVisibility(View.VISIBLE);
                productsContainer.setVisibility(View.VISIBLE);
                scrollFooterContainer.setVisibility(View.VISIBLE);
                // DroppedProducts is dereferenced with no null check here, so a non-empty response
                // has to carry a list, even an empty one. showDroppedProducts itself reads the
                // list from User.current().cart.
                if (!res.Result.Cart.DroppedProducts.isEmpty())
                    showDroppedProducts();
                cartCouponContainerLL.setVisibility(View.VISIBLE);
                // The hopi entry needs both the remote config third-party switch and the server
                // flag saved just above.
                addHopiFL.setVisibility(RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getHopi() && hopiEnabled ? View.VISIBLE : View.GONE);
                giftPackageCount = 0;
                // During a removal the earlier cargoFree value is kept, so the banner decision
                // comes from the cart as it was before the product was removed.
                if (!removingProduct)
                    cargoFree = User.current().cart.shipmentPrice > 0;
                // The banner needs cargoFree and non-empty CargoFreeHtml. For example, a
                // shipmentPrice of 9.99 with HTML present shows it, and a shipmentPrice of 0 hides
                // it whatever the HTML.
                if (cargoFree && res.Result.CargoFreeHtml != null && !res.Result.CargoFreeHtml.equals("")) {
                    cargoHeaderContainerLL.setVisibility(View.VISIBLE);
                    cargoHeaderTV.setText(Html.fromHtml(res.Result.CargoFreeHtml));
                } else {
                    cargoHeaderContainerLL.setVisibility(View.GONE);
                }
                // With the new loyalty config on, the loyalty banner takes the cargo banner's
                // place and overrides the decision just made.
                if (RemoteConfigManager.INSTANCE.getInitData().getEnableNewLoyalty()) {
                    cargoHeaderContainerLL.setVisibility(View.GONE);
                    User.current().setLoyaltyBanner("CartFragment", layout_loyalty_banner, loyaltyInfoTV);
                }
                // When the market is off in remote config, marketView keeps whatever visibility it
                // already had.
                if (RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible() ) {
                    if (User.current().cart.marketCartProducts != null && !User.current().cart.marketCartProducts.isEmpty())
                        marketView.setVisibility(View.VISIBLE);
                    else
                        marketView.setVisibility(View.GONE);
                }
                //Initialize cart
                if (isAdded()) {
                    // Old rows are cleared first, so repeated refreshes do not stack duplicate
                    // cards.
                    productsContainer.removeAllViews();
                    for (CartProduct cartProduct : User.current().cart.cartProducts) {
                        // Inflated with MainActivity's shared inflater against productsContainer
                        // for layout params, but not attached; the row is added at the end of the
                        // loop.
                        View view = MainActivity.inflater.inflate(R.layout.card_cart_product, productsContainer, false);
                        ImageView productImage = view.findViewById(R.id.productImageIV);
                        TextView cartProductBrandNameTV = view.findViewById(R.id.brandNameTV);
                        TextView cartProductNameTV = view.findViewById(R.id.productNameTV);
                        TextView cartProductColorSizeTV = view.findViewById(R.id.productColorAndSizeTV);
                        TextView cartProductLastStockTV = view.findViewById(R.id.productLastStockTV);
                        TextView cartProductQuntityTV = view.findViewById(R.id.quantityTV);
                        TextView txtPrice = view.findViewById(R.id.txtTotalPrice);
                        TextView txtOldPrice = view.findViewById(R.id.txtOldPrice);
                        TextView merchantTV = view.findViewById(R.id.merchantTV);
                        TextView txtOldPriceQuantity = view.findViewById(R.id.txtOldPriceQuantity);
                        TextView tvMerchant = view.findViewById(R.id.merchantTV);
                        TextView deliveryDate = view.findViewById(R.id.delivery_date_item);

                        // expiryDateTV below finds this same Chronometer, so both variables point
                        // to one view.
                        Chronometer countDownTextView = view.findViewById(R.id.expiryDateTV);
                        countDownTextView.setTypeface(AppHelpers.typefaceItalic);

                        cartProductBrandNameTV.setText(cartProduct.brand);
                        // setTextAndResetBuilder puts the product name on cartProductNameTV and
                        // returns a builder. Color name, " / " and size name are appended to it,
                        // so "Red" and "M" give "Red / M" on the color-size line.
                        String colorSizeText = AppUtils.setTextAndResetBuilder(cartProductNameTV, cartProduct.name)
                                .append(cartProduct.colorName).append(" / ").append(cartProduct.sizeName).toString();
                        cartProductColorSizeTV.setText(colorSizeText);
                        // For example, a quantity of 2 shows "2 Adet".
                        cartProductQuntityTV.setText(cartProduct.quantity + " Adet");
                        // Every row shows the cart-level delivery date, not a per-product date.
                        deliveryDate.setText(User.current().cart.deliveryDate);
                        // The merchant line appears only for external products with a non-empty
                        // merchantName. merchantTV and tvMerchant find the same view, so
                        // LinkBuilder styles the merchant name inside the text formatted just
                        // above.
                        if(cartProduct.IsExternal && cartProduct.merchantName != null && !cartProduct.merchantName.equals(""))
                        {
                            tvMerchant.setText(String.format(String.format(MorhipoApp.requireInstance().getString(R.string.detail_productdetailmerchant_info), cartProduct.merchantName)));
                            tvMerchant.setVisibility(View.VISIBLE);
                            Link merchantLink = new Link(cartProduct.merchantName);
                            merchantLink.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
                            merchantLink.setTypeface(AppHelpers.typefaceMedium);
                            merchantLink.setUnderlined(false);
                            LinkBuilder.on(merchantTV).addLink(merchantLink).build();
                        }
                        else
                        {
                            tvMerchant.setVisibility(View.GONE);
                        }
                        // Builds the formatted totalPrice, a space and then the currency symbol,
                        // and sets the result on txtPrice.
                        StringBuilder priceBuilder = new StringBuilder();
                        AppUtils.appendFormattedFloat(com.telnedex.morhipo.utilities.AppUtils.numberFormat, cartProduct.totalPrice, priceBuilder, " ");
                        AppUtils.appendAndSetText(priceBuilder, cartProduct.currencySymbol, txtPrice);
                        // With a null or empty URL no load is started, so the image view keeps
                        // what the layout gives it.
                        if (cartProduct.imageURL != null && cartProduct.imageURL.length() > 0) {
                            AppUtils.loadImageWithPicasso(cartProduct.imageURL, Picasso.get(), productImage, null);
                        }


                        // singlePrice and priceBeforeDiscount are compared with equals, so
                        // singlePrice must not be null. When they differ, the row shows the
                        // struck-through unit price from before the discount, a "n x " prefix when
                        // the quantity is not 1, and the total in the error color.
                        if (!cartProduct.singlePrice.equals(cartProduct.priceBeforeDiscount)) {
                            txtOldPrice.setVisibility(View.VISIBLE);
                            txtOldPriceQuantity.setVisibility(View.VISIBLE);
                            if (cartProduct.quantity != 1) {
                                txtOldPriceQuantity.setText(cartProduct.quantity + " x ");
                            }
                            StringBuilder oldPriceBuilder = new StringBuilder();
                            AppUtils.appendFormattedFloat(com.telnedex.morhipo.utilities.AppUtils.numberFormat, cartProduct.priceBeforeDiscount, oldPriceBuilder, " ");
                            txtOldPrice.setText(oldPriceBuilder.append(cartProduct.currencySymbol).toString());
                            txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            txtPrice.setTextColor(ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.validation_error));
                        } else {
                            txtOldPrice.setVisibility(View.GONE);
                            txtOldPriceQuantity.setVisibility(View.GONE);
                        }
                        // Any remaining stock below 3 other than 0 shows the label; null hides it.
                        // For example, 2 shows "(Son 2)".
                        if (cartProduct.remainingStockQty != null && cartProduct.remainingStockQty < 3 && cartProduct.remainingStockQty != 0) {
                            cartProductLastStockTV.setVisibility(View.VISIBLE);
                            cartProductLastStockTV.setText("(Son " + cartProduct.remainingStockQty.toString() + ")");
                        } else {
                            cartProductLastStockTV.setVisibility(View.GONE);
                        }

                        ImageView deleteButton = view.findViewById(R.id.deleteButton);

                        FrameLayout adetSecButton = view.findViewById(R.id.selectQuantityButton);

                        LinearLayout expiryDateLL = view.findViewById(R.id.expiryDateLL);
                        Chronometer expiryDateTV = view.findViewById(R.id.expiryDateTV);

                        CheckBox giftPackageCheckbox = view.findViewById(R.id.gift_package_checkbox);

                        // The gift note card's visibility is set again on every row. After the
                        // loop it is visible if at least one product has a gift package.
                        Boolean isGiftPackageChecked = cartProduct.HasGiftPackage;
                        if (cartProduct.HasGiftPackage){
                            giftPackageCount++;
                        }
                        if (giftPackageCount > 0){
                            gift_note_view.setVisibility(View.VISIBLE);
                        }
                        else {
                            gift_note_view.setVisibility(View.GONE);
                        }

                        // The checkbox appears only for eligible products and starts from the
                        // product's HasGiftPackage value.
                        if (cartProduct.IsEligibleForGiftPackage) {
                            giftPackageCheckbox.setVisibility(View.VISIBLE);
                            giftPackageCheckbox.setChecked(isGiftPackageChecked);
                        }
                        else {
                            giftPackageCheckbox.setVisibility(View.GONE);
                        }

                        // gift_note is a single field shared by the whole screen, and a watcher is
                        // attached to it here while each row is built.
                        gift_note.addTextChangedListener(new GiftNoteTextWatcher(CartFragment.this));

                        // Each listener is given this fragment and the row's CartProduct, so it
                        // can act on that product through the fragment.
                        giftPackageCheckbox.setOnCheckedChangeListener(new GiftPackageCheckedListener(CartFragment.this, giftPackageCheckbox, cartProduct));
                        deleteButton.setOnClickListener(new CartProductClickListener2(CartFragment.this, cartProduct));

                        adetSecButton.setOnClickListener(new QuantityPickerClickListener(CartFragment.this, cartProduct));
                        view.setOnClickListener(new CartProductDetailClickListener(CartFragment.this, cartProduct));

                        // The countdown runs only while reservedDate is in the future. A null or
                        // past date hides the row, and the tick listener is given the product and
                        // the Chronometer.
                        if (cartProduct.reservedDate == null) {
                            expiryDateLL.setVisibility(View.GONE);
                        } else if (cartProduct.reservedDate.getTime() - new Date().getTime() > 0) {
                            expiryDateLL.setVisibility(View.VISIBLE);
                            expiryDateTV.setOnChronometerTickListener(new CountdownTickListener(CartFragment.this, cartProduct, expiryDateTV));
                            expiryDateTV.start();
                        } else {
                            expiryDateLL.setVisibility(View.GONE);
                        }

                        // Inserts the row at the product's position in the cart list. While the
                        // list is walked in order, that position equals the number of rows already
                        // added.
                        productsContainer.addView(view, User.current().cart.cartProducts.indexOf(cartProduct));
                    }
                    // Each coupon in the loop overwrites the label and the two button listeners,
                    // so with several coupons the last one's text is shown and the buttons act on
                    // the last coupon.
                    if (User.current().cart.hasCoupon) {
                        couponNameTV.setVisibility(View.VISIBLE);
                        editDeleteCouponLL.setVisibility(View.VISIBLE);
                        addCouponButtonTV.setText(MorhipoApp.requireInstance().getString(R.string.added_coupon));

                        for (CartCoupon cartCoupon : User.current().cart.coupons) {
                            // typeID 6 shows priceValue as a rounded percentage: "12.5" gives name
                            // + "(%13)", because Math.round(12.5f) is 13. A priceValue of "0.0"
                            // shows only the name. Any other value swaps the decimal point for a
                            // comma, so "25.5" gives "name : 25,5 TL".
                            if (cartCoupon.typeID.equals(6)) {
                                couponNameTV.setText(cartCoupon.name + "(%" + Math.round(Float.valueOf(cartCoupon.priceValue)) + ")");
                            } else if (cartCoupon.priceValue.equals("0.0")) {
                                couponNameTV.setText(cartCoupon.name);
                            } else {
                                couponNameTV.setText(cartCoupon.name + " : " + cartCoupon.priceValue.replace(".", ",") + " TL");
                            }
                            // Coupons whose name contains "morpass" or "Morpass" lose their edit
                            // and delete buttons.
                            if (cartCoupon.name.contains("morpass") || cartCoupon.name.contains("Morpass")) {
                                btnDeleteCoupon.setVisibility(View.GONE);
                                btnChangeCoupon.setVisibility(View.GONE);
                                editDeleteCouponLL.setVisibility(View.GONE);
                            }
                            btnDeleteCoupon.setOnClickListener(new RemoveGiftCardListener(CartFragment.this, cartCoupon));
                            btnChangeCoupon.setOnClickListener(new CouponClickListener(CartFragment.this));
                        }
                    } else {
                        couponNameTV.setVisibility(View.GONE);
                        editDeleteCouponLL.setVisibility(View.GONE);
                        AppUtils.setTextFromResource(R.string.add_coupon, addCouponButtonTV);
                    }

                    // Hopi counts as used when the cart has a hopi campaign or a hopiContext with
                    // positive Paracik. Either one switches the section to its used state.
                    Boolean hopiUsed = false;
                    if (User.current().cart.hasHopiCampaign) {
                        hopiUsed = true;
                        txtAddedHopiCampaign.setVisibility(View.VISIBLE);
                        txtAddedHopiCampaign.setText(User.current().cart.hopiCampaign.Text);
                    } else {
                        txtAddedHopiCampaign.setVisibility(View.GONE);
                    }
                    if (User.current().cart.hopiContext != null && User.current().cart.hopiContext.Paracik > 0) {
                        hopiUsed = true;
                        txtAddedHopiParacik.setVisibility(View.VISIBLE);
                        // The use_paracik string is followed straight by the amount, with no
                        // separator added.
                        txtAddedHopiParacik.setText(MorhipoApp.requireInstance().getString(R.string.use_paracik) + User.current().cart.hopiContext.Paracik);
                    } else {
                        txtAddedHopiParacik.setVisibility(View.GONE);
                    }

                    if (hopiUsed) {
                        AppUtils.setTextFromResource(R.string.used_hopi, txtHopiLLTitle);
                        editDeleteHopiLL.setVisibility(View.VISIBLE);
                        hopiBalloonsFL.setVisibility(View.VISIBLE);
                        hopiBalloonsFL.setBackground(getResources().getDrawable(R.drawable.background_tab_selected));
                    } else {
                        AppUtils.setTextFromResource(R.string.select_hopi, txtHopiLLTitle);
                        editDeleteHopiLL.setVisibility(View.GONE);
                        hopiAddedcampaignLL.setVisibility(View.GONE);
                        // When hopi is not used, a HopiBalloonLayoutListener is added to the
                        // balloon frame's observer on every render of this branch.
                        ViewTreeObserver viewTreeObserver = hopiBalloonsFL.getViewTreeObserver();

                        viewTreeObserver.addOnGlobalLayoutListener(new HopiBalloonLayoutListener(CartFragment.this));
                    }
                    scrollFooterContainer.setVisibility(View.VISIBLE);
                    // The delivery date row is hidden, but its text is still filled from the cart.
                    delivery_dateLL.setVisibility(View.GONE);
                    txtDeliveryDate.setText(User.current().cart.deliveryDate);

                    CardHelper.bindCartSummary(null, paymentSummary, null, null);

                    // Shows the first notification's message with trailing whitespace trimmed. The
                    // code loop further down can replace it with an MP_PRODUCT message.
                    if (User.current().cart.notifications.size() > 0 && User.current().cart.notifications.get(0).Message != null) {
                        basket_info_view.setVisibility(View.VISIBLE);
                        cartNotificatonTV.setText(com.telnedex.morhipo.utilities.AppUtils.trimTrailingWhitespace(Html.fromHtml(User.current().cart.notifications.get(0).Message)));
                    } else {
                        basket_info_view.setVisibility(View.GONE);
                    }

                    StringBuilder checkoutPriceBuilder = new StringBuilder();
                    // appendFormattedAndGetUser appends the formatted checkoutPrice and a space to
                    // the builder and returns an object whose cart.currency is then appended. The
                    // full text is set on txtCheckoutPrice.
                    AppUtils.appendAndSetText(checkoutPriceBuilder, AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat, User.current().cart.checkoutPrice, checkoutPriceBuilder, " ").cart.currency, txtCheckoutPrice);

                    //MorhipoMarket
                    if (RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible()) {
                        // With no market address chosen yet, AddressListCallback handles the
                        // loaded addresses. Otherwise the chosen address name is shown at once.
                        if(User.current().marketAddress == null){
                            shopRepository.getDeliveryRepository().loadAddresses(new AddressListCallback(CartFragment.this));
                        }else{
                            addressTitle.setText(User.current().marketAddress.getAddressName());
                        }

                        // Market rows are rebuilt from scratch as well and appended in list order.
                        productsMarketContainer.removeAllViews();
                        for (CartProduct cartProduct : User.current().cart.marketCartProducts) {
                            View view = MainActivity.inflater.inflate(R.layout.market_cart_item, productsMarketContainer, false);
                            TextView marketProductNameTV = view.findViewById(R.id.market_product_nameTV);
                            TextView quantityTV = view.findViewById(R.id.quantityTV);
                            ImageView imageView = view.findViewById(R.id.market_cart_product_image);
                            TextView totalPriceTV = view.findViewById(R.id.txtTotalPrice);
                            TextView txtOldPrice = view.findViewById(R.id.txtOldPrice);

                            marketProductNameTV.setText(cartProduct.marketProductName);
                            // Unlike regular rows, the market image is loaded with no empty-URL
                            // check.
                            Picasso.get().load(AppHelpers.toValidNetworkUrl(cartProduct.imageURL)).into(imageView, null);
                            quantityTV.setText(cartProduct.quantity + " Adet");

                            StringBuilder totalPriceBuilder = new StringBuilder();
                            AppUtils.appendFormattedFloat(com.telnedex.morhipo.utilities.AppUtils.numberFormat, cartProduct.totalPrice, totalPriceBuilder, " ");
                            AppUtils.appendAndSetText(totalPriceBuilder, cartProduct.currencySymbol, totalPriceTV);

                            if (!cartProduct.singlePrice.equals(cartProduct.priceBeforeDiscount)) {
                                txtOldPrice.setVisibility(View.VISIBLE);

                                // Market rows show the full pre-discount total,
                                // priceBeforeDiscount times quantity, with no "n x " prefix. For
                                // example, 10 and a quantity of 3 show the formatted 30 followed
                                // by the symbol.
                                txtOldPrice.setText(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(cartProduct.priceBeforeDiscount * cartProduct.quantity.intValue()) + " " + cartProduct.currencySymbol);
                                txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                totalPriceTV.setTextColor(ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.validation_error));
                            } else {
                                txtOldPrice.setVisibility(View.GONE);
                            }
                            FrameLayout adetSecButton = view.findViewById(R.id.selectQuantityButton);
                            ImageView deleteButton = view.findViewById(R.id.market_product_deleteBtn);

                            productsMarketContainer.addView(view);

                            // Market rows use QuantityPickerListener for quantity and share
                            // CartProductClickListener2 with regular rows for deletion.
                            adetSecButton.setOnClickListener(new QuantityPickerListener(CartFragment.this, cartProduct));
                            deleteButton.setOnClickListener(new CartProductClickListener2(CartFragment.this, cartProduct));
                            view.setOnClickListener(new CartProductClickListener3(cartProduct));
                        }
                    }


                    // Notifications with a null Code are skipped. MARKET_MIN_ORDER_AMOUNT fills
                    // the market info text only when market products exist, which needs
                    // marketCartProducts to be non-null. MP_PRODUCT replaces the general
                    // notification text set earlier.
                    if (!User.current().cart.notifications.isEmpty()) {
                        for (GetCartResponse.Notifications notifications : User.current().cart.notifications) {
                            if (notifications.Code == null)
                                continue;
                            if (User.current().cart.marketCartProducts.size() > 0 && notifications.Code.equals("MARKET_MIN_ORDER_AMOUNT"))
                                market_info_text.setText(com.telnedex.morhipo.utilities.AppUtils.trimTrailingWhitespace(Html.fromHtml(notifications.Message)));

                            if (notifications.Code.equals("MP_PRODUCT")){
                                cartNotificatonTV.setText(com.telnedex.morhipo.utilities.AppUtils.trimTrailingWhitespace(Html.fromHtml(notifications.Message)));
                            }
                        }

                    }


                }
            } else {
                // Empty cart: hides the product, market, footer, total and purchase views and
                // shows the empty state with its favorite and secondary buttons.
                hopiEnabled = false;
                cartEmpty = true;
                cart_view.setVisibility(View.VISIBLE);
                paymentSummary.setVisibility(View.GONE);
                productsContainer.setVisibility(View.GONE);
                marketView.setVisibility(View.GONE);
                scrollFooterContainer.setVisibility(View.GONE);
                puschaseAndTotalPriceView.setVisibility(View.GONE);
                purchaseButton.setVisibility(View.GONE);
                // Unlike the non-empty branch, this one checks Result and Cart for null before
                // looking at DroppedProducts.
                if (res.Result != null && res.Result.Cart != null && !res.Result.Cart.DroppedProducts.isEmpty())
                    showDroppedProducts();
                cargoHeaderContainerLL.setVisibility(View.GONE);
                emptyCartFL.setVisibility(View.VISIBLE);
                favoriteButton.setVisibility(View.VISIBLE);
                buttonPS.setVisibility(View.VISIBLE);
                txtButton.setVisibility(View.GONE);
            }

            // Recently added products are listed for both empty and non-empty carts when the
            // remote config switch is on.
            if (RemoteConfigManager.INSTANCE.getInitData().isInMyCardActive()) {
                showLastProducts();
            }

            // The analytics below run after both branches and read the cart model, not the
            // response.
            final Cart cart = User.current().cart;

            if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getCriteo()) {

                // The unit price for each basket entry is derived as totalPrice / quantity. For
                // example, a total of 90 with a quantity of 3 gives 30. Regular and market
                // products go into one list, and the currency is fixed to TRY.
                ArrayList<BasketProduct> products = new ArrayList<>();
                if (cart.cartProducts.size() > 0) {
                    for (CartProduct product : cart.cartProducts) {
                        products.add(new BasketProduct(product.modelID, product.totalPrice / product.quantity, product.quantity));
                    }
                }
                if (cart.marketCartProducts.size() > 0) {
                    for (CartProduct product : cart.marketCartProducts) {
                        products.add(new BasketProduct(product.modelID, product.totalPrice / product.quantity, product.quantity));
                    }
                }

                BasketViewEvent event = new BasketViewEvent(products);
                event.setCurrency(Currency.getInstance("TRY"));
                AnalyticsTracker.criteoTracker.send(event);
            }

            if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getAdjust()) {
                // Carries the comma-joined model and product ids of regular and then market
                // products as partner parameters.
                AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                String modelIds = "";
                String productIds = "";


                // The last item is appended without a separator and the others with a trailing
                // comma. For example, regular products A and B give "A,B".
                for (int i = 0; i < cart.cartProducts.size(); i++) {
                    CartProduct product = cart.cartProducts.get(i);
                    if (i == cart.cartProducts.size() - 1) {
                        modelIds = AppUtils.newBuilderWith(modelIds).append(product.modelID).toString();
                        productIds = AppUtils.newBuilderWith(productIds).append(product.productID).toString();
                    } else {
                        modelIds = AppUtils.appendTwoStrings(AppUtils.newBuilderWith(modelIds), product.modelID, ",");
                        productIds = AppUtils.appendTwoStrings(AppUtils.newBuilderWith(productIds), product.productID, ",");
                    }
                }

                // Adds the comma between the regular and market parts. With regular "A,B" and
                // market item C, the ids become "A,B," and then "A,B,C". When there are no regular
                // products, no leading comma is added.
                if (cart.marketCartProducts.size() > 0 && !productIds.isEmpty()) {
                    modelIds = AppUtils.concatTwoStrings(modelIds, ",");
                    productIds = AppUtils.concatTwoStrings(productIds, ",");
                }

                for (int i = 0; i < cart.marketCartProducts.size(); i++) {
                    CartProduct product = cart.marketCartProducts.get(i);
                    if (i == cart.marketCartProducts.size() - 1) {
                        modelIds = AppUtils.newBuilderWith(modelIds).append(product.modelID).toString();
                        productIds = AppUtils.newBuilderWith(productIds).append(product.productID).toString();
                    } else {
                        modelIds = AppUtils.appendTwoStrings(AppUtils.newBuilderWith(modelIds), product.modelID, ",");
                        productIds = AppUtils.appendTwoStrings(AppUtils.newBuilderWith(productIds), product.productID, ",");
                    }
                }
                adjustEvent.addPartnerParameter("ModelID", "" + modelIds);
                adjustEvent.addPartnerParameter("ProductID", "" + productIds);

                Adjust.trackEvent(adjustEvent);
            }

            AnalyticsTracker.trackScreen("Checkout/Cart View");

            EcommerceTracker enhancedTracker = AnalyticsTracker.enhancedTracker;
            Tracker tracker = AnalyticsTracker.getTracker();

            // Sends an enhanced ecommerce checkout event (step 1) only when regular products
            // exist. Each product is sent with its singlePrice as the unit price and its quantity,
            // and market products are left out.
            if (User.current().cart.cartProducts.size() != 0) {
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                        .setCategory(MorhipoApp.requireInstance().getString(R.string.category_enhanced_ecommerce))
                        .setAction(MorhipoApp.requireInstance().getString(R.string.action_checkout))
                        .setLabel(MorhipoApp.requireInstance().getString(R.string.label_cart_view));
                for (CartProduct product : User.current().cart.cartProducts) {
                    eventBuilder.addProduct(enhancedTracker.buildCartProduct(product).setPrice(product.singlePrice.floatValue())
                            .setQuantity(product.quantity));
                }
                eventBuilder.setProductAction(new ProductAction("checkout").setCheckoutStep(1));
                AnalyticsTracker.addCustomDimensions(eventBuilder);
                AnalyticsTracker.applyCampaignParams(eventBuilder);
                eventBuilder.setCustomDimension(25, MorhipoApp.requireInstance().getString(R.string.custom_dimension_basket));
                tracker.setScreenName(MorhipoApp.requireInstance().getString(R.string.screen_checkout_cart_view));
                tracker.send(eventBuilder.build());
            }
            // The cart is reported through trackCart on every render, including an empty cart.
            AnalyticsTracker.trackCart(User.current().cart);

            // Closes the progress dialog that the caller opened before User.updateCart.
            ProgressDialogs.dismissProgress();

        }
    };


    /**
     * Picks the hopi client id by checking, in order, whether the store, alpha or beta string
     * resource equals "Store", and falls back to hopi_client_id. The caller parses the result as a
     * URI for an ACTION_VIEW intent.
     */
    private String getHopiClientId() {
        String hopiClientId;

        if ("Store".equals(MorhipoApp.requireInstance().getString(R.string.store))) {
            hopiClientId = MorhipoApp.requireInstance().getString(R.string.hopi_client_id);
        } else if ("Store".equals(MorhipoApp.requireInstance().getString(R.string.alpha))) {
            hopiClientId = MorhipoApp.requireInstance().getString(R.string.hopi_alpha_client_id);
        } else if ("Store".equals(MorhipoApp.requireInstance().getString(R.string.beta))) {
            hopiClientId = MorhipoApp.requireInstance().getString(R.string.hopi_beta_client_id);
        } else {
            hopiClientId = MorhipoApp.requireInstance().getString(R.string.hopi_client_id);
        }

        return hopiClientId;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    public boolean isLegacyBaseFragment() { return true; }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    /**
     * Inflates and binds the views, wires the listeners that do not depend on cart data, and sends
     * view analytics. These parameters are built from the cart as it stands before onStart asks
     * for a refresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ButterKnife.bind(this, view);
        emptyCartFL.setOnButtonClickListener(new EmptyStateButtonListener(this));
        globalLayoutListener = new HopiBalloonLayoutListener2(this);
        puschaseAndTotalPriceView.setOnClickListener(new PaymentSummaryClickListener(this));
        if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
            HashMap<String, String> params = new HashMap<>();
            // The HashMap created above is replaced at once. The cast needs buildParams to return
            // a HashMap at runtime, or it throws ClassCastException.
            params = (HashMap<String, String>) MivetraTracker.buildParams();
            params.put("p", "CartScreen");
            params.put("ur", "morhipo://cart");
            String productNames = "";
            String brands = "";
            String prices = "";
            // Collects the names, brands and prices of the regular cart products into single
            // strings for the page-view parameters.
            for (CartProduct cartProduct : User.current().cart.cartProducts) {
                productNames = AppUtils.appendTwoStrings(AppUtils.newBuilderWith(productNames), cartProduct.name, ",");
                brands = AppUtils.appendTwoStrings(AppUtils.newBuilderWith(brands), cartProduct.brand, "");
                prices = AppUtils.newBuilderWith(prices).append(cartProduct.totalPrice).append("").toString();
            }
            params.put("pttl", productNames);
            params.put("mrppcat2", brands);
            params.put("pprc", prices);
            // The hopi campaign's integration code takes priority, then the first coupon's name.
            // With neither, mrpcampid is left out.
            if (User.current().cart.hasHopiCampaign) {
                params.put("mrpcampid", User.current().cart.hopiCampaign.IntegrationCode);
            } else if (User.current().cart.hasCoupon) {
                params.put("mrpcampid", User.current().cart.coupons.get(0).name);
            }
            // Parameters are sent only when both the tracker and the current activity exist, but
            // they are logged either way.
            if (MivetraTracker.miveTra != null) {
                MainActivity activity = MainActivity.activity;
                if (activity != null) {
                    MivetraTracker.miveTra.execute(activity, params);
                }
            }
            Log.e("wis", "cartScreenViewed");
            MivetraTracker.logParams(params);
        }
        AnalyticsTracker.logFirebaseEvent(MorhipoApp.requireInstance().getString(R.string.viewed_cart_page));
        return view;
    }

    /**
     * Posts a HeaderEvent on the default EventBus that asks for the close-with-logo header mode on
     * this screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_CLOSE_WITH_BOYNERLOGO));
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_cart);
    }

    /**
     * Without a hopiContext this starts login: the external app when something handles the
     * client-id URI, otherwise HopiLoginFragment. With a context but no campaign it opens
     * HopiCampaignsFragment, and with both it opens nothing. The balloon frame is resized in every
     * case.
     */
    @OnClick
    public void onHopiPressed() {
        // For example, a tap accepted at 5000 ms makes a tap at 5600 ms return here. lastClickTime
        // stays at 5000, so a tap at 6100 goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_cart), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.select_hopi));
        if (User.current().cart.hopiContext == null) {
            //Hopi Login
            PackageManager packageManager = MainActivity.activity.getPackageManager();
            String hopiClientId = getHopiClientId();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hopiClientId));

            // resolveActivity returns null when no installed activity handles the intent, and the
            // in-app login fragment is used instead.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, hopiLoginRequestCode);
            } else {
                FragmentNavigator.instance.replaceFragmentWithAnimation(new HopiLoginFragment(), true, 1);
            }
        } else if (!User.current().cart.hasHopiCampaign) {
            FragmentNavigator.instance.replaceFragmentWithAnimation(new HopiCampaignsFragment(), true, 1);
        }
        //Balonlar cart butonuna ayarlanıyor
        ViewTreeObserver viewTreeObserver = hopiBalloonsFL.getViewTreeObserver();
        // A one-shot listener: after the next layout it sizes the balloon frame to full width and
        // addHopiFL's height, then removes itself.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hopiBalloonsFL.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, addHopiFL.getHeight()));
                hopiBalloonsFL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Not debounced. With a hopiContext it opens the campaign list, even when a campaign is
     * already chosen. Otherwise it starts login like onHopiPressed, and it sets hopiLoginPending
     * only when the external activity is launched, so the onStart that follows the return skips
     * the cart refresh.
     */
    @OnClick
    public void onEditHopiPressed() {
        if (User.current().cart.hopiContext != null) {
            FragmentNavigator.instance.replaceFragmentWithAnimation(new HopiCampaignsFragment(), true, 1);
        } else {
            //Hopi Login
            PackageManager packageManager = MainActivity.activity.getPackageManager();
            String hopiClientId = getHopiClientId();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hopiClientId));

            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, hopiLoginRequestCode);
                hopiLoginPending = true;
            } else {
                FragmentNavigator.instance.replaceFragmentWithAnimation(new HopiLoginFragment(), true, 1);
            }
        }

        ViewTreeObserver viewTreeObserver = hopiBalloonsFL.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hopiBalloonsFL.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, addHopiFL.getHeight()));
                hopiBalloonsFL.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Debounced with lastClickTime. It hides the keyboard, then adds AddCouponFragment on top of
     * this screen with this fragment as its eventMarker.
     */
    @OnClick
    public void addCouponPressed() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_cart), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.add_coupon));
        MainActivity.activity.hideSoftKeyboard();
        AddCouponFragment fragment = new AddCouponFragment();
        fragment.eventMarker = this;
        FragmentNavigator.instance.addFragment(fragment, true, 2);
    }

    /**
     * Not debounced. After a successful logout it hides the added-campaign row and opens progress
     * again for the cart refresh, which cartCallback then closes.
     */
    @OnClick
    public void onHopiLogoutPressed() {
        ProgressDialogs.showProgress();
        ApiClient client = ApiClient.getInstance();
        Call call = client.shortApi.hopiLogout();
        call.enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(Void res) {
                ProgressDialogs.dismissProgress();
                CartFragment.this.hopiAddedcampaignLL.setVisibility(View.GONE);
                ProgressDialogs.showProgress();
                User.updateCart(cartCallback, false, null);
            }
        });
    }

    /**
     * Sends the row's lineId to removeFromCart, and RemoveFromCartCallback handles the reply.
     * removingProduct is set first so the next render keeps the current cargoFree value.
     */
    void removeProduct(CartProduct cartProduct) {
        ProgressDialogs.showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("lineId", String.valueOf(cartProduct.lineId));
        removingProduct = true;
        ApiClient.getInstance().shortApi.removeFromCart(params).enqueue(new RemoveFromCartCallback(this, cartProduct));
    }

    /**
     * Quantities of zero or less are ignored. A null quantity throws on unboxing. For example, a
     * quantity of 3 sends that lineId with quantity "3", and UpdateCartCallback handles the reply.
     */
    void updateQuantity(CartProduct cartProduct, Integer quantity) {
        if (quantity > 0) {
            HashMap<String, String> params = AppUtils.createEmptyMap();
            params.put("lineId", String.valueOf(cartProduct.lineId));
            params.put("quantity", String.valueOf(quantity));
            ApiClient.getInstance().shortApi.updateCart(params).enqueue(new UpdateCartCallback(this, cartProduct));
        }
    }

    /**
     * Lists locally stored recently added products that are no longer in the regular cart, newest
     * first, up to 10 rows, and hides the section when none qualify. For example, with stored P1,
     * P2, P3 and P3 in the cart, the rows are P2 then P1, and lastProductIndex ends at 0.
     */
    void showLastProducts() {
        txtLastProductsClear.setOnClickListener(new RemoveUnavailableProductsClickListener(CartFragment.this));
        List<AddedCartProduct> lastProducts = localStorage.getAddedCartProducts();

        if (lastProducts != null && lastProducts.size() != 0) {
            lastProductsContainer.setVisibility(View.VISIBLE);
            lastProductsLL.removeAllViews();
            int indis = 0;
            boolean isEmpty = true;
            // Walks from the end of the stored list, so later-added products come first.
            for (int i = lastProducts.size() - 1; i > -1; i--) {
                AddedCartProduct addedCartProduct = lastProducts.get(i);

                boolean hasProduct = false;
                String id = addedCartProduct.ProductID;
                // A linear match of ProductID against each cart product's productID. The stored
                // ProductID must not be null, because equals is called on it.
                for (int index = 0; index < User.current().cart.cartProducts.size(); index++) {
                    if (id.equals(User.current().cart.cartProducts.get(index).productID)) {
                        hasProduct = true;
                        break;
                    }
                }
                if (!hasProduct) {
                    View view = MainActivity.inflater.inflate(R.layout.card_last_product, lastProductsLL, false);
                    ImageView lastProductImage = view.findViewById(R.id.productImage);
                    TextView brandNameTV = view.findViewById(R.id.brandNameTV);
                    TextView productNameTV = view.findViewById(R.id.productNameTV);
                    TextView oldPriceTV = view.findViewById(R.id.previousPriceTV);
                    TextView priceTV = view.findViewById(R.id.priceTV);
                    TextView addToCartTV = view.findViewById(R.id.addToCartTV);

                    addToCartTV.setVisibility(View.VISIBLE);

                    view.findViewById(R.id.ll_size).setVisibility(View.VISIBLE);
                    TextView sizeTV = view.findViewById(R.id.sizeTV);

                    // The size text is set only when a selected size option with a name exists.
                    // Otherwise the view keeps what the layout gives it.
                    if (addedCartProduct.colorSizeInfo != null && addedCartProduct.colorSizeInfo.selectedSizeOption != null) {
                        ColorSizeInfo.SizeOption sizeOption = addedCartProduct.colorSizeInfo.selectedSizeOption;
                        if (sizeOption.sizeName != null) {
                            sizeTV.setText(sizeOption.sizeName);
                        }
                    }

                    if (addedCartProduct.ImageUrl != null && !addedCartProduct.ImageUrl.equals("")) {
                        Picasso.get().load(AppHelpers.toValidNetworkUrl(addedCartProduct.ImageUrl)).into(lastProductImage, null);
                    }

                    if (lastProductImage != null) {
                        lastProductImage.setTag(addedCartProduct.ImageUrl);
                    }

                    if (addedCartProduct.CampaignThemeName != null && !addedCartProduct.CampaignThemeName.isEmpty()) {
                        brandNameTV.setText(addedCartProduct.CampaignThemeName);
                    } else {
                        brandNameTV.setText(addedCartProduct.Brand);
                    }

                    productNameTV.setText(addedCartProduct.ModelName);

                    // These cards hide both prices and show only the image, names, size and the
                    // add-to-cart action.
                    oldPriceTV.setVisibility(View.GONE);

                    priceTV.setVisibility(View.GONE);

                    lastProductIndex = i;
                    // The row listener gets the stored index i, and the add-to-cart listener gets
                    // the stored product.
                    view.setOnClickListener(new CartProductClickListener(CartFragment.this, addedCartProduct, i));
                    addToCartTV.setOnClickListener(new AddToCartClickListener(CartFragment.this, addedCartProduct));

                    lastProductsLL.addView(view);
                    isEmpty = false;
                    indis++;
                    // indis counts rendered rows only, so skipped products in the cart do not
                    // count toward the limit of 10.
                    if (indis == 10) {
                        break;
                    }
                }
            }
            // The container was made visible above, and it is hidden again when every stored
            // product is already in the cart.
            if (isEmpty) {
                lastProductsContainer.setVisibility(View.GONE);
            }
        } else {
            lastProductsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on the hopi login request code with RESULT_OK, and in that case it expects data to
     * be present. Every result is logged to Crashlytics first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The log line lists the request code, the result code, and then RESULT_OK (-1) and
        // RESULT_CANCELED (0) for reference.
        FirebaseCrashlytics.getInstance().log(AppUtils.buildMixedString("E/Activity Result Code: ", requestCode, " ", resultCode, " ")
                .append(Activity.RESULT_OK).append(" ").append(Activity.RESULT_CANCELED).toString());

        if (requestCode == hopiLoginRequestCode && resultCode == Activity.RESULT_OK) {
            String token = data.getStringExtra("hopiConnectAccessToken");
            hopiLoginPending = true;
            //Token Alındı.
            if (!TextUtils.isEmpty(token)) {
                FirebaseCrashlytics.getInstance().log("E/Token: received");
                hopiLoginPending = false;
                ProgressDialogs.showProgress();
                ApiClient client = ApiClient.getInstance();
                Call call = client.shortApi.hopiUserToken("bearer " + token, "");
                call.enqueue(new HopiTokenLoginCallback(CartFragment.this));
            } else {
                FirebaseCrashlytics.getInstance().log("E/Token: Empty or Null");
                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.hopi_login_error, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)), true), null);
            }
        }
    }

    /**
     * Debounced with lastClickTime. A non-empty gift note is sent first, and startCheckout is then
     * sent without waiting for it, so the two requests complete independently. CheckoutListener
     * continues the flow, and the progress dialog stays open for it.
     */
    @OnClick
    public void onPurchasePressed() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        HashMap<String, String>  giftNote = new HashMap<>();

        if (!gift_note.getText().toString().isEmpty()) {
            giftNote.put("giftNote", gift_note.getText().toString());
            ApiClient.getInstance().shortApi.SetGiftNote(giftNote).enqueue(new GiftNoteCallback(this));
        }

        MainActivity.activity.hideSoftKeyboard();
        ProgressDialogs.showProgress();
        // Clears any order state left from an earlier attempt before a new checkout begins.
        User.current().order.resetOrder();
        AnalyticsTracker.trackBeginCheckout(User.current().cart);
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_cart), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_buy));
        ApiClient client = ApiClient.getInstance();
        Call call = client.shortApi.startCheckout();
        call.enqueue(new CheckoutListener());
    }

    /**
     * When the remote config skips the address step, the progress dialog stays open while
     * OrderShipmentInfoCallback handles the shipment info. Otherwise progress is closed and
     * SelectAddressFragment opens.
     */
    void proceedToAddress() {


        if (RemoteConfigManager.INSTANCE.getInitData().getSkipAddressStepForPayment()) {
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.getOrderShipmentInfo().enqueue(new OrderShipmentInfoCallback(CartFragment.this));
        } else {
            ProgressDialogs.dismissProgress();
            FragmentNavigator.instance.replaceFragmentWithAnimation(new SelectAddressFragment(), true, 1);
        }
    }


    /**
     * Recomputes the cargo banner from the cart's shipmentPrice and cargoFreeText, not the
     * response HTML used in cartCallback, then applies the loyalty override. The footer touch
     * listener is set again on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (User.current().cart.shipmentPrice > 0.0f) {
            cargoFree = true;
            cargoHeaderContainerLL.setVisibility(View.VISIBLE);
            if (User.current().cart != null && User.current().cart.cargoFreeText != null) {
                cargoHeaderTV.setText(Html.fromHtml(User.current().cart.cargoFreeText));
            }
        } else {
            cargoFree = false;
            cargoHeaderContainerLL.setVisibility(View.GONE);
        }
        if (RemoteConfigManager.INSTANCE.getInitData().getEnableNewLoyalty()) {
            cargoHeaderContainerLL.setVisibility(View.GONE);
            User.current().setLoyaltyBanner("CartFragment", layout_loyalty_banner, loyaltyInfoTV);
        }

        scrollFooterContainer.setOnTouchListener(new CartTouchListener(CartFragment.this));
    }


    @Override
    public void onStart() {
        // Popups are disabled before super.onStart runs.
        setEnablePopUp(false);
        super.onStart();
        ViewTreeObserver viewTreeObserver = hopiBalloonsFL.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);

        // Refreshes the cart each time the screen starts, unless an external hopi login is waiting
        // for its result.
        if (!hopiLoginPending) {
            ProgressDialogs.showProgress();
            User.updateCart(cartCallback, false, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removes the listener that onStart added.
        ViewTreeObserver viewTreeObserver = hopiBalloonsFL.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
    }


    /**
     * On success it resets the gift package count and calls reloadCart, which closes progress and
     * opens it again for the refresh. On failure it closes progress and shows the server's
     * message.
     */
    BaseCallback<AddGiftCardToCartResponse> removeGiftCardCallback = new BaseCallback<AddGiftCardToCartResponse>() {

        @Override
        public void onSuccess(AddGiftCardToCartResponse res) {
            if (res.Success) {
                giftPackageCount = 0;
                reloadCart();
            } else {
                ProgressDialogs.dismissProgress();
                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(res.Message).setCancelable(true), null);
            }
        }
    };


    /**
     * Same banner logic as onResume. For example, a shipmentPrice of 4.99 sets cargoFree and shows
     * cargoFreeText, and 0 clears it and hides the banner. The loyalty config then hides the
     * banner again.
     */
    public void updateShipmentBanner() {

        if (User.current().cart.shipmentPrice > 0.0f) {
            cargoFree = true;
            cargoHeaderContainerLL.setVisibility(View.VISIBLE);
            if (User.current().cart != null && User.current().cart.cargoFreeText != null) {
                cargoHeaderTV.setText(Html.fromHtml(User.current().cart.cargoFreeText));
            }
        } else {
            cargoFree = false;
            cargoHeaderContainerLL.setVisibility(View.GONE);
        }
        if (RemoteConfigManager.INSTANCE.getInitData().getEnableNewLoyalty()) {
            cargoHeaderContainerLL.setVisibility(View.GONE);
            User.current().setLoyaltyBanner("CartFragment", layout_loyalty_banner, loyaltyInfoTV);
        }
    }

    /**
     * Closes any open progress first, then refreshes unless a hopi login is pending. In that case
     * the screen is left as it was with no dialog.
     */
    public void reloadCart() {
        ProgressDialogs.dismissProgress();
        ViewTreeObserver viewTreeObserver = hopiBalloonsFL.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);

        if (!hopiLoginPending) {
            ProgressDialogs.showProgress();
            User.updateCart(cartCallback, false, null);
        }
    }

    /**
     * Builds one HTML link per dropped product with the href "modelId-campaignId-merchantCode" and
     * the text "Brand Name", separated by ", ". It puts the links into the dropped_products_info
     * string, then swaps each link for a ClickableSpan that opens that product.
     */
    public void showDroppedProducts() {
        if (!isAdded())
            return;
        if (User.current().cart.droppedProducts == null || User.current().cart.droppedProducts.isEmpty()) {
            droppedProductsCard.setVisibility(View.GONE);
        } else {
            droppedProductsCard.setVisibility(View.VISIBLE);
            int arrSize = User.current().cart.droppedProducts.size();
            String links = "";
            for (int i = 0; i < arrSize; i++) {
                GetCartResponse.cart.DroppedProducts droppedProduct = User.current().cart.droppedProducts.get(i);
                String urunIsmi = droppedProduct.Brand + " " + droppedProduct.Name;
                String modelID = droppedProduct.ProductId;
                int campaignID = droppedProduct.CampaignId;
                // A null merchant code becomes "", so the href ends in "-". For example, "123-45-"
                // splits into ["123","45"], because split drops trailing empty strings, and the
                // product is treated as a non-market product.
                String merchantCode = droppedProduct.MerchantCode != null ? droppedProduct.MerchantCode : "";
                // The last link gets no separator, so "A, B" has no trailing comma.
                String virgul = (i == (arrSize - 1)) ? "" : ", ";
                links =  AppUtils.newBuilderWith(links).append(String.format(AppUtils.concatThreeStrings ("<a style='text-decoration:none' href=\"%s-%s-%s\">%s", virgul, "</a>\n"), modelID, String.valueOf(campaignID), merchantCode, urunIsmi)).toString();
                droppedProductsTV.setText(links);
            }
            Spanned spanned = Html.fromHtml(getString(R.string.dropped_products_info, links));
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
            // Html.fromHtml turns each anchor into a URLSpan, and this collects them all with
            // their ranges.
            URLSpan[] urls = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);
            for (URLSpan span : urls) {
                int start = strBuilder.getSpanStart(span);
                int end = strBuilder.getSpanEnd(span);
                int flags = strBuilder.getSpanFlags(span);
                String url = span.getURL();
                ClickableSpan clickable = new ClickableSpan() {
                    public void onClick(View view) {
                        // The link has the form "modelId-campaignId-merchantCode"
                        String[] splitted = url.split("-");
                        // Part 0 is the model id and part 1 the campaign id, parsed as an int. The
                        // product counts as a market product only when there are exactly three
                        // parts and the third equals the literal merchant code given here. For
                        // example, "123-45-M1" gives three parts, but it is still not a market
                        // product unless M1 matches that code.
                        goToPDP(splitted[0], Integer.parseInt(splitted[1]), splitted.length == 3 && splitted[2].equals("3120005387"));
                    }

                    // Market products open MarketFragment only while the market is enabled in
                    // remote config. Otherwise the tap does nothing. Other products open
                    // ProductDetailFragment for Product(modelID).
                    public void goToPDP(String modelID, int campaignID, boolean isFromMarket) {
                        if (!isFromMarket) {
                            ProductDetailFragment fragment = ProductDetailFragment.newInstance();

                            if (!String.valueOf(campaignID).isEmpty()  && !String.valueOf(campaignID).equals("0")) {
                                fragment.isForCampaign = true;
                                fragment.campaignID = campaignID;
                            }
                            fragment.product = new Product(modelID);
                            fragment.isForCampaign = false;
                            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 4);
                        } else {
                            if (RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible()) {
                                MarketFragment fragment = MarketFragment.Companion.newInstance(modelID);
                                FragmentNavigator.instance.replaceFragmentWithAnimation(fragment,true, 4);
                            }
                        }
                    }

                    // Draws the links in bold black with no underline.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.BLACK);
                        ds.setFakeBoldText(true);
                    }
                };
                // Replaces the URLSpan with the clickable span over the same range and with the
                // same flags.
                strBuilder.removeSpan(span);
                strBuilder.setSpan(clickable, start, end, flags);
            }

            droppedProductsTV.setText(strBuilder);
            droppedProductsTV.setLinksClickable(true);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            droppedProductsTV.setMovementMethod(LinkMovementMethod.getInstance());
            droppedProductsTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the startCheckout reply. On success, a cart with enableOnePage sets the default
     * address through DefaultAddressCallback2, which is given this listener, and any other cart
     * goes to proceedToAddress. A reply without Success closes progress and shows the server's
     * message.
     */
    class CheckoutListener extends BaseCallback<PostStartCheckout> {
        final CartFragment fragment = CartFragment.this;

        @Override
        public void onFailure(Call call, Throwable t) {
            super.onFailure(call, t);
        }

        @Override
        public void onSuccess(PostStartCheckout res) {
            if (res.Success) {
                if (User.current().cart.enableOnePage) {
                    ApiClient.getInstance().shortApi.setDefaultAddress().enqueue(new DefaultAddressCallback2(this));
                } else {

                    proceedToAddress();
                }
            } else {
                ProgressDialogs.dismissProgress();
                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(res.Message).setCancelable(true), null);
            }
        }
    }
}
