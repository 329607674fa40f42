/*
 * Looks up the views a CartFragment needs inside the inflated layout root passed as source, stores
 * each one in the matching field of the fragment, and attaches click handlers that forward taps to
 * fragment methods. All the work happens in the constructor, in one top-to-bottom pass, so it has
 * to run after the layout is inflated and before the fragment reads any of these fields. Every
 * lookup is required: a missing id or a view of the wrong class stops the constructor with an
 * exception. No state is kept apart from the fragment itself, which the click listeners capture.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EmptyStateView;

/**
 * Implements Unbinder so a caller can hold this object and later call unbind(); the instance has
 * no fields of its own.
 */
public class CartFragment_ViewBinding implements Unbinder {
    /**
     * target receives the views and callbacks, and source is the root searched for each id. The
     * steps run in order, so if the lookup for R.id.purchaseButton fails, the fields assigned
     * above it are already set on target and those below it are left untouched.
     */
    public CartFragment_ViewBinding(final CartFragment target, View source) {
        // findRequiredView throws IllegalStateException when the id is not found under source, and
        // castView throws when the found view is not of the given class. The quoted description
        // goes into that message, so the failing field can be identified.
        target.txtDeliveryDate = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryDate, "field 'txtDeliveryDate'"), R.id.txtDeliveryDate, "field 'txtDeliveryDate'", TextView.class);
        target.delivery_dateLL = Utils.castView(Utils.findRequiredView(source, R.id.delivery_dateLL, "field 'delivery_dateLL'"), R.id.delivery_dateLL, "field 'delivery_dateLL'", LinearLayout.class);
        target.addCouponButtonTV = Utils.castView(Utils.findRequiredView(source, R.id.addCouponButtonTV, "field 'addCouponButtonTV'"), R.id.addCouponButtonTV, "field 'addCouponButtonTV'", TextView.class);
        target.txtHopiLLTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtHopiLLTitle, "field 'txtHopiLLTitle'"), R.id.txtHopiLLTitle, "field 'txtHopiLLTitle'", TextView.class);
        // This view is looked up once into a local because it both fills addHopiFL and gets a
        // click listener. The description names both uses, so a failure message points at either
        // one.
        View view = Utils.findRequiredView(source, R.id.addHopiFL, "field 'addHopiFL' and method 'onHopiPressed'");
        target.addHopiFL = Utils.castView(view, R.id.addHopiFL, "field 'addHopiFL'", FrameLayout.class);
        // DebouncingOnClickListener ignores further clicks, on this view and on every other
        // debounced view, until the re-enable posted after the current click has run. A rapid
        // double tap therefore calls onHopiPressed only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final, so this anonymous listener can capture it and read it at click
                // time. As a result, the listener keeps the fragment reachable for as long as the
                // view holds the listener.
                target.onHopiPressed();
            }
        });
        target.editDeleteHopiLL = Utils.castView(Utils.findRequiredView(source, R.id.editDeleteHopiLL, "field 'editDeleteHopiLL'"), R.id.editDeleteHopiLL, "field 'editDeleteHopiLL'", LinearLayout.class);
        target.hopiBalloonsFL = Utils.castView(Utils.findRequiredView(source, R.id.hopiBalloonsFL, "field 'hopiBalloonsFL'"), R.id.hopiBalloonsFL, "field 'hopiBalloonsFL'", FrameLayout.class);
        target.txtAddedHopiCampaign = Utils.castView(Utils.findRequiredView(source, R.id.txtAddedHopiCampaign, "field 'txtAddedHopiCampaign'"), R.id.txtAddedHopiCampaign, "field 'txtAddedHopiCampaign'", TextView.class);
        target.txtAddedHopiParacik = Utils.castView(Utils.findRequiredView(source, R.id.txtAddedHopiParacik, "field 'txtAddedHopiParacik'"), R.id.txtAddedHopiParacik, "field 'txtAddedHopiParacik'", TextView.class);
        target.scrollFooterContainer = Utils.castView(Utils.findRequiredView(source, R.id.scrollFooterContainer, "field 'scrollFooterContainer'"), R.id.scrollFooterContainer, "field 'scrollFooterContainer'", LinearLayout.class);
        // emptyCartFL has to be the app's EmptyStateView class. A plain FrameLayout at this id
        // would fail the cast, whatever the field's name suggests.
        target.emptyCartFL = Utils.castView(Utils.findRequiredView(source, R.id.emptyCartFL, "field 'emptyCartFL'"), R.id.emptyCartFL, "field 'emptyCartFL'", EmptyStateView.class);
        // Same pattern as addHopiFL: one lookup serves both the purchaseButton field and the
        // onPurchasePressed handler.
        View view2 = Utils.findRequiredView(source, R.id.purchaseButton, "field 'purchaseButton' and method 'onPurchasePressed'");
        target.purchaseButton = Utils.castView(view2, R.id.purchaseButton, "field 'purchaseButton'", Button.class);
        // Because this listener shares the global debounce, a tap on purchaseButton that lands in
        // the same window as another debounced tap is dropped rather than queued.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPurchasePressed();
            }
        });
        target.productsContainer = Utils.castView(Utils.findRequiredView(source, R.id.productsContainer, "field 'productsContainer'"), R.id.productsContainer, "field 'productsContainer'", LinearLayout.class);
        target.txtCheckoutPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtCheckoutPrice, "field 'txtCheckoutPrice'"), R.id.txtCheckoutPrice, "field 'txtCheckoutPrice'", TextView.class);
        target.cargoHeaderContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.cargoHeaderContainerLL, "field 'cargoHeaderContainerLL'"), R.id.cargoHeaderContainerLL, "field 'cargoHeaderContainerLL'", LinearLayout.class);
        target.cargoHeaderTV = Utils.castView(Utils.findRequiredView(source, R.id.cargoHeaderTV, "field 'cargoHeaderTV'"), R.id.cargoHeaderTV, "field 'cargoHeaderTV'", TextView.class);
        target.lastProductsContainer = Utils.castView(Utils.findRequiredView(source, R.id.lastProductsContainer, "field 'lastProductsContainer'"), R.id.lastProductsContainer, "field 'lastProductsContainer'", LinearLayout.class);
        target.lastProductsLL = Utils.castView(Utils.findRequiredView(source, R.id.lastProductsLL, "field 'lastProductsLL'"), R.id.lastProductsLL, "field 'lastProductsLL'", LinearLayout.class);
        target.txtLastProductsClear = Utils.castView(Utils.findRequiredView(source, R.id.txtLastProductsClear, "field 'txtLastProductsClear'"), R.id.txtLastProductsClear, "field 'txtLastProductsClear'", TextView.class);
        target.loyaltyInfoTV = Utils.castView(Utils.findRequiredView(source, R.id.loyaltyInfoTV, "field 'loyaltyInfoTV'"), R.id.loyaltyInfoTV, "field 'loyaltyInfoTV'", TextView.class);
        target.layout_loyalty_banner = Utils.castView(Utils.findRequiredView(source, R.id.layout_loyalty_banner, "field 'layout_loyalty_banner'"), R.id.layout_loyalty_banner, "field 'layout_loyalty_banner'", LinearLayout.class);
        // favoriteButton, buttonPS and txtButton are cast to Button but get no listener from this
        // binding; only the fields are filled.
        target.favoriteButton = Utils.castView(Utils.findRequiredView(source, R.id.favoriteButton, "field 'favoriteButton'"), R.id.favoriteButton, "field 'favoriteButton'", Button.class);
        target.buttonPS = Utils.castView(Utils.findRequiredView(source, R.id.buttonPS, "field 'buttonPS'"), R.id.buttonPS, "field 'buttonPS'", Button.class);
        target.txtButton = Utils.castView(Utils.findRequiredView(source, R.id.txtButton, "field 'txtButton'"), R.id.txtButton, "field 'txtButton'", Button.class);
        target.basket_info_view = Utils.castView(Utils.findRequiredView(source, R.id.basket_info_view, "field 'basket_info_view'"), R.id.basket_info_view, "field 'basket_info_view'", CardView.class);
        // The layout must contain puschaseAndTotalPriceView under exactly this id spelling,
        // because the lookup matches R.id names and not the text.
        target.puschaseAndTotalPriceView = Utils.castView(Utils.findRequiredView(source, R.id.puschaseAndTotalPriceView, "field 'puschaseAndTotalPriceView'"), R.id.puschaseAndTotalPriceView, "field 'puschaseAndTotalPriceView'", FrameLayout.class);
        target.animationPurchase = Utils.castView(Utils.findRequiredView(source, R.id.animationPurchase, "field 'animationPurchase'"), R.id.animationPurchase, "field 'animationPurchase'", ImageView.class);
        target.gift_note_view = Utils.castView(Utils.findRequiredView(source, R.id.gift_note_view, "field 'gift_note_view'"), R.id.gift_note_view, "field 'gift_note_view'", CardView.class);
        target.couponNameTV = Utils.castView(Utils.findRequiredView(source, R.id.couponNameTV, "field 'couponNameTV'"), R.id.couponNameTV, "field 'couponNameTV'", TextView.class);
        target.btnDeleteCoupon = Utils.castView(Utils.findRequiredView(source, R.id.btnDeleteCoupon, "field 'btnDeleteCoupon'"), R.id.btnDeleteCoupon, "field 'btnDeleteCoupon'", LinearLayout.class);
        target.gift_note = Utils.castView(Utils.findRequiredView(source, R.id.gift_note, "field 'gift_note'"), R.id.gift_note, "field 'gift_note'", EditText.class);
        target.btnChangeCoupon = Utils.castView(Utils.findRequiredView(source, R.id.btnChangeCoupon, "field 'btnChangeCoupon'"), R.id.btnChangeCoupon, "field 'btnChangeCoupon'", LinearLayout.class);
        target.textCount = Utils.castView(Utils.findRequiredView(source, R.id.textCount, "field 'textCount'"), R.id.textCount, "field 'textCount'", TextView.class);
        target.cartCouponContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.cartCouponContainerLL, "field 'cartCouponContainerLL'"), R.id.cartCouponContainerLL, "field 'cartCouponContainerLL'", CardView.class);
        target.cartNotificatonTV = Utils.castView(Utils.findRequiredView(source, R.id.cartNotificatonTV, "field 'cartNotificatonTV'"), R.id.cartNotificatonTV, "field 'cartNotificatonTV'", TextView.class);
        target.editDeleteCouponLL = Utils.castView(Utils.findRequiredView(source, R.id.editDeleteCouponLL, "field 'editDeleteCouponLL'"), R.id.editDeleteCouponLL, "field 'editDeleteCouponLL'", LinearLayout.class);
        target.hopiAddedcampaignLL = Utils.castView(Utils.findRequiredView(source, R.id.hopiAddedcampaignLL, "field 'hopiAddedcampaignLL'"), R.id.hopiAddedcampaignLL, "field 'hopiAddedcampaignLL'", LinearLayout.class);
        target.droppedProductsTV = Utils.castView(Utils.findRequiredView(source, R.id.droppedProductsTV, "field 'droppedProductsTV'"), R.id.droppedProductsTV, "field 'droppedProductsTV'", TextView.class);
        target.droppedProductsCard = Utils.castView(Utils.findRequiredView(source, R.id.droppedProductsCard, "field 'droppedProductsCard'"), R.id.droppedProductsCard, "field 'droppedProductsCard'", CardView.class);
        target.productsMarketContainer = Utils.castView(Utils.findRequiredView(source, R.id.productsMarketContainer, "field 'productsMarketContainer'"), R.id.productsMarketContainer, "field 'productsMarketContainer'", LinearLayout.class);
        target.marketView = Utils.castView(Utils.findRequiredView(source, R.id.marketView, "field 'marketView'"), R.id.marketView, "field 'marketView'", CardView.class);
        target.addressTitle = Utils.castView(Utils.findRequiredView(source, R.id.addressTitle, "field 'addressTitle'"), R.id.addressTitle, "field 'addressTitle'", TextView.class);
        target.cart_view = Utils.castView(Utils.findRequiredView(source, R.id.cart_view, "field 'cart_view'"), R.id.cart_view, "field 'cart_view'", FrameLayout.class);
        target.market_info_text = Utils.castView(Utils.findRequiredView(source, R.id.market_info_text, "field 'market_info_text'"), R.id.market_info_text, "field 'market_info_text'", TextView.class);
        // paymentSummary is the last field bound. Every step after this line only attaches a
        // listener.
        target.paymentSummary = Utils.castView(Utils.findRequiredView(source, R.id.paymentSummary, "field 'paymentSummary'"), R.id.paymentSummary, "field 'paymentSummary'", ConstraintLayout.class);
        // The view at addCouponLL is not kept in any field; the lookup result is used only to
        // attach the listener. It is still required, so a layout without this id fails
        // construction here even though every field was already set.
        Utils.findRequiredView(source, R.id.addCouponLL, "method 'addCouponPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCouponPressed();
            }
        });
        // btnHopiLogout follows the same listener-only pattern, and its tap goes through the same
        // debounce gate as the other handlers.
        Utils.findRequiredView(source, R.id.btnHopiLogout, "method 'onHopiLogoutPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHopiLogoutPressed();
            }
        });
        // btnEditHopi is the last required lookup. If it is missing, the exception comes after all
        // fields and the earlier listeners are already in place on target.
        Utils.findRequiredView(source, R.id.btnEditHopi, "method 'onEditHopiPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditHopiPressed();
            }
        });
    }

    public void unbind() {
    }
}
