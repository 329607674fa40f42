/*
 * Connects the product detail layout to a ProductDetailFragment. The constructor looks up each
 * view by resource id inside the given root, casts it, and stores it in a fragment field. Some
 * views also get debounced click listeners that forward taps to fragment methods. Those
 * click-bound views are kept in private fields here so that unbind can detach their listeners
 * later. The layout must be inflated before construction. unbind undoes both steps by nulling the
 * fragment's view fields and removing the listeners, and it does nothing on a second call.
 */
package com.telnedex.morhipo.fragments.product;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.like.LikeButton;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.AnimatedLinearLayout;
import com.telnedex.morhipo.extensions.LockableViewPager;

public class ProductDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between construction and unbind. unbind sets it to null, and that null is
     * the signal that unbinding already happened.
     */
    private ProductDetailFragment target;

    /**
     * Precondition: source must contain every id looked up with a "required" call, with a
     * compatible view class. If any is missing or of the wrong type, Butterknife throws and names
     * the field or method from the description string. The views bound by the optional calls may
     * be absent.
     */
    public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so an error for a missing id
        // points at both.
        view = Utils.findRequiredView(source, R.id.txtAddToCartButton, "field 'txtAddToCartButton' and method 'onAddToCartPressed'");
        // castView checks that the found view is a TextView and throws otherwise, so a layout
        // change to another widget type fails here at bind time.
        target.txtAddToCartButton = Utils.castView(view, R.id.txtAddToCartButton, "field 'txtAddToCartButton'", TextView.class);
        // Kept only so unbind can clear the listener; the fragment field alone would be nulled
        // before that step.
        addToCartButtonView = view;
        // The debouncing listener ignores a repeat tap that arrives before it re-enables itself on
        // the main thread. A quick double tap therefore calls onAddToCartPressed once.
        addToCartButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddToCartPressed();
            }
        });
        // A required lookup: if txtHasNoStock is absent from the layout, construction throws. The
        // field is never left null while the binding is active.
        target.txtHasNoStock = Utils.findRequiredViewAsType(source, R.id.txtHasNoStock, "field 'txtHasNoStock'", TextView.class);
        target.txtIsInMyBasket = Utils.findRequiredViewAsType(source, R.id.txtIsInMyBasket, "field 'txtIsInMyBasket'", TextView.class);
        target.txtIsInTheirBasket = Utils.findRequiredViewAsType(source, R.id.txtIsInTheirBasket, "field 'txtIsInTheirBasket'", TextView.class);
        target.productNameTV = Utils.findRequiredViewAsType(source, R.id.productNameTV, "field 'productNameTV'", TextView.class);
        target.productBrandTV = Utils.findRequiredViewAsType(source, R.id.productBrandTV, "field 'productBrandTV'", TextView.class);
        target.productPriceTV = Utils.findRequiredViewAsType(source, R.id.productPriceTV, "field 'productPriceTV'", TextView.class);
        target.productPreviousPriceTV = Utils.findRequiredViewAsType(source, R.id.productPreviousPriceTV, "field 'productPreviousPriceTV'", TextView.class);
        // colorSelectedTV is both displayed data and a tap target that opens color selection.
        view = Utils.findRequiredView(source, R.id.colorSelectedTV, "field 'colorSelectedTV' and method 'onSelectColorPressed'");
        target.colorSelectedTV = Utils.castView(view, R.id.colorSelectedTV, "field 'colorSelectedTV'", TextView.class);
        colorSelectedView = view;
        colorSelectedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectColorPressed();
            }
        });
        // Same pattern as the color selector: field binding plus a debounced handler for size
        // selection.
        view = Utils.findRequiredView(source, R.id.sizeSelectedTV, "field 'sizeSelectedTV' and method 'onSelectSizePressed'");
        target.sizeSelectedTV = Utils.castView(view, R.id.sizeSelectedTV, "field 'sizeSelectedTV'", TextView.class);
        sizeSelectedView = view;
        sizeSelectedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectSizePressed();
            }
        });
        target.ivProductDetail = Utils.findRequiredViewAsType(source, R.id.ivProductDetail, "field 'ivProductDetail'", ImageView.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.ivReturn, "field 'ivReturn'", ImageView.class);
        target.txtLowStockIndicator = Utils.findRequiredViewAsType(source, R.id.txtLowStockIndicator, "field 'txtLowStockIndicator'", TextView.class);
        target.txtDiscountAmount = Utils.findRequiredViewAsType(source, R.id.txtDiscountAmount, "field 'txtDiscountAmount'", TextView.class);
        // An optional lookup: tv_quick_cargo is null when the layout has no such id, so fragment
        // code must check it before use.
        target.tv_quick_cargo = Utils.findOptionalViewAsType(source, R.id.tv_quick_cargo, "field 'tv_quick_cargo'", TextView.class);
        target.txtProductDetail = Utils.findRequiredViewAsType(source, R.id.txtProductDetail, "field 'txtProductDetail'", TextView.class);
        target.txtReturnDetail = Utils.findRequiredViewAsType(source, R.id.txtReturnDetail, "field 'txtReturnDetail'", TextView.class);
        target.infoGroupLL = Utils.findRequiredViewAsType(source, R.id.infoGroupLL, "field 'infoGroupLL'", LinearLayout.class);
        target.ivComments = Utils.findRequiredViewAsType(source, R.id.ivComments, "field 'ivComments'", ImageView.class);
        target.commentsLL = Utils.findRequiredViewAsType(source, R.id.commentsLL, "field 'commentsLL'", LinearLayout.class);
        // The field name commentsStartsLL differs from the id commentsStarsContainerLL. The error
        // text uses the field name, so a missing-view message will not match the id spelling.
        target.commentsStartsLL = Utils.findRequiredViewAsType(source, R.id.commentsStarsContainerLL, "field 'commentsStartsLL'", LinearLayout.class);
        // The handler method shares the field's name addReviewLL; a tap on that layout calls
        // target.addReviewLL().
        view = Utils.findRequiredView(source, R.id.addReviewLL, "field 'addReviewLL' and method 'addReviewLL'");
        target.addReviewLL = Utils.castView(view, R.id.addReviewLL, "field 'addReviewLL'", LinearLayout.class);
        addReviewView = view;
        addReviewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addReviewLL();
            }
        });
        target.addReviewTV = Utils.findRequiredViewAsType(source, R.id.addReviewTV, "field 'addReviewTV'", TextView.class);
        target.commentsContainerLL = Utils.findRequiredViewAsType(source, R.id.commentsContainerLL, "field 'commentsContainerLL'", LinearLayout.class);
        target.commentsMainContainerLL = Utils.findRequiredViewAsType(source, R.id.commentsMainContainerLL, "field 'commentsMainContainerLL'", LinearLayout.class);
        target.txtCommentCountTitle = Utils.findRequiredViewAsType(source, R.id.txtCommentCountTitle, "field 'txtCommentCountTitle'", TextView.class);
        // Binding fails unless the layout declares this id as LockableViewPager or a subclass; a
        // plain ViewPager would not pass the cast.
        target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", LockableViewPager.class);
        target.indicatorLL = Utils.findRequiredViewAsType(source, R.id.indicatorLL, "field 'indicatorLL'", LinearLayout.class);
        target.txtDeliveryDate = Utils.findRequiredViewAsType(source, R.id.txtDeliveryDate, "field 'txtDeliveryDate'", TextView.class);
        // btnSizeTable is a LinearLayout, not a Button; the whole row is the tap target for
        // onSizeTablePressed.
        view = Utils.findRequiredView(source, R.id.btnSizeTable, "field 'btnSizeTable' and method 'onSizeTablePressed'");
        target.btnSizeTable = Utils.castView(view, R.id.btnSizeTable, "field 'btnSizeTable'", LinearLayout.class);
        sizeTableView = view;
        sizeTableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSizeTablePressed();
            }
        });
        target.relatedProductsLL = Utils.findRequiredViewAsType(source, R.id.relatedProductsLL, "field 'relatedProductsLL'", LinearLayout.class);
        target.relatedContainer = Utils.findRequiredViewAsType(source, R.id.relatedContainer, "field 'relatedContainer'", LinearLayout.class);
        target.relatedProductsLoadingBar = Utils.findRequiredViewAsType(source, R.id.relatedProductsLoadingBar, "field 'relatedProductsLoadingBar'", ProgressBarCircularIndeterminate.class);
        target.lookProductsLL = Utils.findRequiredViewAsType(source, R.id.lookProductsLL, "field 'lookProductsLL'", LinearLayout.class);
        target.lookContainer = Utils.findRequiredViewAsType(source, R.id.lookContainer, "field 'lookContainer'", LinearLayout.class);
        target.animatedLinearLayout = Utils.findRequiredViewAsType(source, R.id.animated_container_layout, "field 'animatedLinearLayout'", AnimatedLinearLayout.class);
        target.sizeSelectLL = Utils.findRequiredViewAsType(source, R.id.sizeSelectLL, "field 'sizeSelectLL'", LinearLayout.class);
        // Starting here, six lookups are optional: ll_favorite, ivFav, mainSV, thumbsHSV,
        // thumbContainerLL and detailNSV. Each may be null, and the fragment must null-check any
        // of them.
        target.ll_favorite = Utils.findOptionalViewAsType(source, R.id.ll_favorite, "field 'll_favorite'", LinearLayout.class);
        target.ivFav = Utils.findOptionalViewAsType(source, R.id.iv_fav, "field 'ivFav'", LikeButton.class);
        target.mainSV = Utils.findOptionalViewAsType(source, R.id.mainSV, "field 'mainSV'", ScrollView.class);
        target.thumbsHSV = Utils.findOptionalViewAsType(source, R.id.thumbsHSV, "field 'thumbsHSV'", HorizontalScrollView.class);
        target.thumbContainerLL = Utils.findOptionalViewAsType(source, R.id.thumbContainer, "field 'thumbContainerLL'", LinearLayout.class);
        target.detailNSV = Utils.findOptionalViewAsType(source, R.id.detailNSV, "field 'detailNSV'", NestedScrollView.class);
        // Back to required lookups: commentRB, the marketplace and merchant views, and the loyalty
        // views must all exist.
        target.commentRB = Utils.findRequiredViewAsType(source, R.id.commentRB, "field 'commentRB'", RatingBar.class);
        target.llMarketplace = Utils.findRequiredViewAsType(source, R.id.ll_marketplace, "field 'llMarketplace'", LinearLayout.class);
        target.tvMerchantInfo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_info, "field 'tvMerchantInfo'", TextView.class);
        target.loyaltyInfoTV = Utils.findRequiredViewAsType(source, R.id.loyaltyInfoTV, "field 'loyaltyInfoTV'", TextView.class);
        target.layout_loyalty_banner = Utils.findRequiredViewAsType(source, R.id.layout_loyalty_banner, "field 'layout_loyalty_banner'", LinearLayout.class);
        // This view has no fragment field. The private productDetailHeaderView field is the only
        // reference to it, used solely to remove the listener in unbind.
        view = Utils.findRequiredView(source, R.id.productDetailHeaderLL, "method 'toggleProductDetailVisibility'");
        productDetailHeaderView = view;
        // Uses the local view, which is the same object just stored in productDetailHeaderView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleProductDetailVisibility();
            }
        });
        // A header-only binding like the one above; a tap calls toggleReturnVisibility.
        view = Utils.findRequiredView(source, R.id.returnHeaderLL, "method 'toggleReturnVisibility'");
        returnHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleReturnVisibility();
            }
        });
        // A header-only binding; a tap calls toggleCommentVisibility.
        view = Utils.findRequiredView(source, R.id.commentsHeaderLL, "method 'toggleCommentVisibility'");
        commentsHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toggleCommentVisibility();
            }
        });
        // The share group is bound only for its click; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.shareGroupLL, "method 'onSharePressed'");
        shareGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSharePressed();
            }
        });
    }

    /**
     * One field for each of the nine click-bound views. Each anonymous listener captures target,
     * so each view refers back to the fragment until unbind clears its listener.
     */
    private View addToCartButtonView;

    private View colorSelectedView;

    private View sizeSelectedView;

    private View addReviewView;

    private View sizeTableView;

    private View productDetailHeaderView;

    private View returnHeaderView;

    private View commentsHeaderView;

    private View shareGroupView;

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first while the fields below are still nulled
        // through the local.
        ProductDetailFragment target = this.target;
        // Guard for repeat calls: a second unbind sees null and returns without touching views
        // whose fields are already null.
        if (target == null) return;
        // Cleared before the rest of the work so any later call takes the early return above.
        this.target = null;

        // Nulling every view field means the fragment no longer refers to views of a torn-down
        // layout. Fragment code that reads these fields after unbind gets null.
        target.txtAddToCartButton = null;
        target.txtHasNoStock = null;
        target.txtIsInMyBasket = null;
        target.txtIsInTheirBasket = null;
        target.productNameTV = null;
        target.productBrandTV = null;
        target.productPriceTV = null;
        target.productPreviousPriceTV = null;
        target.colorSelectedTV = null;
        target.sizeSelectedTV = null;
        target.ivProductDetail = null;
        target.ivReturn = null;
        target.txtLowStockIndicator = null;
        target.txtDiscountAmount = null;
        // Optional fields are nulled the same way; assigning null is fine even if they were
        // already null.
        target.tv_quick_cargo = null;
        target.txtProductDetail = null;
        target.txtReturnDetail = null;
        target.infoGroupLL = null;
        target.ivComments = null;
        target.commentsLL = null;
        target.commentsStartsLL = null;
        target.addReviewLL = null;
        target.addReviewTV = null;
        target.commentsContainerLL = null;
        target.commentsMainContainerLL = null;
        target.txtCommentCountTitle = null;
        target.imageSlider = null;
        target.indicatorLL = null;
        target.txtDeliveryDate = null;
        target.btnSizeTable = null;
        target.relatedProductsLL = null;
        target.relatedContainer = null;
        target.relatedProductsLoadingBar = null;
        target.lookProductsLL = null;
        target.lookContainer = null;
        target.animatedLinearLayout = null;
        target.sizeSelectLL = null;
        target.ll_favorite = null;
        target.ivFav = null;
        target.mainSV = null;
        target.thumbsHSV = null;
        target.thumbContainerLL = null;
        target.detailNSV = null;
        target.commentRB = null;
        target.llMarketplace = null;
        target.tvMerchantInfo = null;
        target.loyaltyInfoTV = null;
        target.layout_loyalty_banner = null;

        // These nine fields are non-null here: a missing required view would have thrown in the
        // constructor, and a repeat call is stopped by the guard. Removing each listener drops the
        // view's reference to the fragment captured by the anonymous class.
        addToCartButtonView.setOnClickListener(null);
        addToCartButtonView = null;
        colorSelectedView.setOnClickListener(null);
        colorSelectedView = null;
        sizeSelectedView.setOnClickListener(null);
        sizeSelectedView = null;
        addReviewView.setOnClickListener(null);
        addReviewView = null;
        sizeTableView.setOnClickListener(null);
        sizeTableView = null;
        // Header and share views have no fragment field, so clearing their listener here is the
        // only cleanup they get.
        productDetailHeaderView.setOnClickListener(null);
        productDetailHeaderView = null;
        returnHeaderView.setOnClickListener(null);
        returnHeaderView = null;
        commentsHeaderView.setOnClickListener(null);
        commentsHeaderView = null;
        // The last listener removed. After this, neither the fragment nor this object holds any
        // view from the layout.
        shareGroupView.setOnClickListener(null);
        shareGroupView = null;
    }
}
