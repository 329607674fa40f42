/*
 * Wires a ProductDetailFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id in source, casts it to the expected widget type and stores it in a field of
 * the fragment. For nine views it also installs a click listener that calls a method on the
 * fragment. The binding keeps a reference to the fragment and to each view that carries a
 * listener, because unbind needs both to undo that work. The expected order is to construct once
 * after the layout exists and unbind exactly once when the views are torn down; a second unbind
 * throws.
 */
package com.telnedex.morhipo.v.productdetail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.like.LikeButton;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.LockableViewPager;

/**
 * Implements ButterKnife's Unbinder, so an instance is the handle its owner calls to release all
 * view references and listeners in one step.
 */
public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind sets it to null first and treats a null here
   * as the sign that the bindings are already cleared.
   */
  private ProductDetailFragment target;

  /**
   * Each of these nine fields holds the exact view that got a click listener in the constructor,
   * so unbind can remove the listener from that same view. They are kept here rather than read
   * back from the fragment because the handleBrandView target has no field on the fragment at all.
   */
  private View viewReviewBtnListenerView;
  private View viewBtnSizeTableListenerView;
  private View viewShareGroupLLListenerView;
  private View viewTxtAddToCartButtonListenerView;
  private View viewBackBtnListenerView;
  private View viewProfileBtnListenerView;
  private View viewViewStoreListenerView;
  private View viewViewStoreIconListenerView;
  private View viewHandleBrandViewListenerView;

  /**
   * Runs every lookup in one pass, in the order written. findRequiredView throws
   * IllegalStateException naming the field when an id is absent from source, and castView throws
   * when the view found is not of the requested class. In either case the fields assigned before
   * the failure stay set on target, the rest are left untouched, and no later listener is
   * installed. target is final so the anonymous listeners below can capture it.
   */
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that also gets a click listener, so the same found
    // view is cast into the field and handed to setOnClickListener without a second lookup.
    View view;
    // The description string passed to both calls is used only in the exception message, so it
    // names the field to check when the layout and the fragment disagree.
    target.imageSlider = Utils.castView(Utils.findRequiredView(source, R.id.imageSlider, "field 'imageSlider'"), R.id.imageSlider, "field 'imageSlider'", LockableViewPager.class);
    target.indicatorLL = Utils.castView(Utils.findRequiredView(source, R.id.indicatorLL, "field 'indicatorLL'"), R.id.indicatorLL, "field 'indicatorLL'", LinearLayout.class);
    target.productNameTV = Utils.castView(Utils.findRequiredView(source, R.id.productNameTV, "field 'productNameTV'"), R.id.productNameTV, "field 'productNameTV'", TextView.class);
    target.productBrandTV = Utils.castView(Utils.findRequiredView(source, R.id.productBrandTV, "field 'productBrandTV'"), R.id.productBrandTV, "field 'productBrandTV'", TextView.class);
    target.productPriceTV = Utils.castView(Utils.findRequiredView(source, R.id.productPriceTV, "field 'productPriceTV'"), R.id.productPriceTV, "field 'productPriceTV'", TextView.class);
    target.productPreviousPriceTV = Utils.castView(Utils.findRequiredView(source, R.id.productPreviousPriceTV, "field 'productPreviousPriceTV'"), R.id.productPreviousPriceTV, "field 'productPreviousPriceTV'", TextView.class);
    target.discountTV = Utils.castView(Utils.findRequiredView(source, R.id.discountTV, "field 'discountTV'"), R.id.discountTV, "field 'discountTV'", TextView.class);
    target.discountPriceTV = Utils.castView(Utils.findRequiredView(source, R.id.discountPriceTV, "field 'discountPriceTV'"), R.id.discountPriceTV, "field 'discountPriceTV'", TextView.class);
    // The view under this id must be a LinearLayout at runtime; castView fails on any other class.
    target.thirdPriceFL = Utils.castView(Utils.findRequiredView(source, R.id.thirdPriceFL, "field 'thirdPriceFL'"), R.id.thirdPriceFL, "field 'thirdPriceFL'", LinearLayout.class);
    target.flSizeSelect = Utils.castView(Utils.findRequiredView(source, R.id.flSizeSelect, "field 'flSizeSelect'"), R.id.flSizeSelect, "field 'flSizeSelect'", LinearLayout.class);
    target.detailReturnHeaderExpandable = Utils.castView(Utils.findRequiredView(source, R.id.detailReturnHeaderExpandable, "field 'detailReturnHeaderExpandable'"), R.id.detailReturnHeaderExpandable, "field 'detailReturnHeaderExpandable'", ConstraintLayout.class);
    target.detailReturnHeaderArrowBtn = Utils.castView(Utils.findRequiredView(source, R.id.detailReturnHeaderArrowBtn, "field 'detailReturnHeaderArrowBtn'"), R.id.detailReturnHeaderArrowBtn, "field 'detailReturnHeaderArrowBtn'", Button.class);
    target.detailReturnHeaderCard = Utils.castView(Utils.findRequiredView(source, R.id.detailReturnHeaderCard, "field 'detailReturnHeaderCard'"), R.id.detailReturnHeaderCard, "field 'detailReturnHeaderCard'", CardView.class);
    target.productDetailHeaderExpandable = Utils.castView(Utils.findRequiredView(source, R.id.productDetailHeaderExpandable, "field 'productDetailHeaderExpandable'"), R.id.productDetailHeaderExpandable, "field 'productDetailHeaderExpandable'", ConstraintLayout.class);
    target.productDetailHeaderArrowBtn = Utils.castView(Utils.findRequiredView(source, R.id.productDetailHeaderArrowBtn, "field 'productDetailHeaderArrowBtn'"), R.id.productDetailHeaderArrowBtn, "field 'productDetailHeaderArrowBtn'", Button.class);
    target.productDetailHeaderCard = Utils.castView(Utils.findRequiredView(source, R.id.productDetailHeaderCard, "field 'productDetailHeaderCard'"), R.id.productDetailHeaderCard, "field 'productDetailHeaderCard'", CardView.class);
    target.productDetailHeaderTVExp = Utils.castView(Utils.findRequiredView(source, R.id.productDetailHeaderTVExp, "field 'productDetailHeaderTVExp'"), R.id.productDetailHeaderTVExp, "field 'productDetailHeaderTVExp'", TextView.class);
    target.brandLogoIV = Utils.castView(Utils.findRequiredView(source, R.id.brandLogoIV, "field 'brandLogoIV'"), R.id.brandLogoIV, "field 'brandLogoIV'", ImageView.class);
    target.quick_cargoTV = Utils.castView(Utils.findRequiredView(source, R.id.quick_cargoTV, "field 'quick_cargoTV'"), R.id.quick_cargoTV, "field 'quick_cargoTV'", TextView.class);
    target.delivery_dateTV = Utils.castView(Utils.findRequiredView(source, R.id.delivery_dateTV, "field 'delivery_dateTV'"), R.id.delivery_dateTV, "field 'delivery_dateTV'", TextView.class);
    // The description names both the field and the method because this one view serves both, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.reviewBtn, "field 'reviewBtn' and method 'reviewBtn'");
    target.reviewBtn = Utils.castView(view, R.id.reviewBtn, "field 'reviewBtn'", MaterialButton.class);
    // Saved before the listener is set so unbind can later clear the listener on this exact view.
    viewReviewBtnListenerView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous click has run, so a fast double tap calls reviewBtn once. The listener captures
    // target, so the view keeps the fragment reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.reviewBtn();
      }
    });
    target.commentRB = Utils.castView(Utils.findRequiredView(source, R.id.commentRB, "field 'commentRB'"), R.id.commentRB, "field 'commentRB'", RatingBar.class);
    target.commentsContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.commentsContainerLL, "field 'commentsContainerLL'"), R.id.commentsContainerLL, "field 'commentsContainerLL'", LinearLayout.class);
    target.commentsLL = Utils.castView(Utils.findRequiredView(source, R.id.commentsLL, "field 'commentsLL'"), R.id.commentsLL, "field 'commentsLL'", LinearLayout.class);
    target.addReviewCard = Utils.castView(Utils.findRequiredView(source, R.id.addReviewCard, "field 'addReviewCard'"), R.id.addReviewCard, "field 'addReviewCard'", CardView.class);
    // The five progress bars and the five count TextViews after them are bound one per star value.
    // Each is a separate required lookup, so removing any one of them from the layout fails the
    // whole constructor.
    target.progressBarFive = Utils.castView(Utils.findRequiredView(source, R.id.progressBarFive, "field 'progressBarFive'"), R.id.progressBarFive, "field 'progressBarFive'", ProgressBar.class);
    target.progressBarFour = Utils.castView(Utils.findRequiredView(source, R.id.progressBarFour, "field 'progressBarFour'"), R.id.progressBarFour, "field 'progressBarFour'", ProgressBar.class);
    target.progressBarThree = Utils.castView(Utils.findRequiredView(source, R.id.progressBarThree, "field 'progressBarThree'"), R.id.progressBarThree, "field 'progressBarThree'", ProgressBar.class);
    target.progressBarTwo = Utils.castView(Utils.findRequiredView(source, R.id.progressBarTwo, "field 'progressBarTwo'"), R.id.progressBarTwo, "field 'progressBarTwo'", ProgressBar.class);
    target.progressBarOne = Utils.castView(Utils.findRequiredView(source, R.id.progressBarOne, "field 'progressBarOne'"), R.id.progressBarOne, "field 'progressBarOne'", ProgressBar.class);
    target.rating_count_fiveTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_fiveTV, "field 'rating_count_fiveTV'"), R.id.rating_count_fiveTV, "field 'rating_count_fiveTV'", TextView.class);
    target.rating_count_fourTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_fourTV, "field 'rating_count_fourTV'"), R.id.rating_count_fourTV, "field 'rating_count_fourTV'", TextView.class);
    target.rating_count_threeTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_threeTV, "field 'rating_count_threeTV'"), R.id.rating_count_threeTV, "field 'rating_count_threeTV'", TextView.class);
    target.rating_count_twoTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_twoTV, "field 'rating_count_twoTV'"), R.id.rating_count_twoTV, "field 'rating_count_twoTV'", TextView.class);
    target.rating_count_oneTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_oneTV, "field 'rating_count_oneTV'"), R.id.rating_count_oneTV, "field 'rating_count_oneTV'", TextView.class);
    target.all_commentsBtn = Utils.castView(Utils.findRequiredView(source, R.id.all_commentsBtn, "field 'all_commentsBtn'"), R.id.all_commentsBtn, "field 'all_commentsBtn'", TextView.class);
    target.comment_countTV = Utils.castView(Utils.findRequiredView(source, R.id.comment_countTV, "field 'comment_countTV'"), R.id.comment_countTV, "field 'comment_countTV'", TextView.class);
    target.header_rating_containerLL = Utils.castView(Utils.findRequiredView(source, R.id.header_rating_containerLL, "field 'header_rating_containerLL'"), R.id.header_rating_containerLL, "field 'header_rating_containerLL'", LinearLayout.class);
    target.total_rateTV = Utils.castView(Utils.findRequiredView(source, R.id.total_rateTV, "field 'total_rateTV'"), R.id.total_rateTV, "field 'total_rateTV'", TextView.class);
    target.commentsStarsContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.commentsStarsContainerLL, "field 'commentsStarsContainerLL'"), R.id.commentsStarsContainerLL, "field 'commentsStarsContainerLL'", LinearLayout.class);
    target.txtCommentCountTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtCommentCountTitle, "field 'txtCommentCountTitle'"), R.id.txtCommentCountTitle, "field 'txtCommentCountTitle'", TextView.class);
    // btnSizeTable is bound as a TextView although it is clickable. Its click goes to
    // onSizeTablePressed rather than to a method named after the field.
    view = Utils.findRequiredView(source, R.id.btnSizeTable, "field 'btnSizeTable' and method 'onSizeTablePressed'");
    target.btnSizeTable = Utils.castView(view, R.id.btnSizeTable, "field 'btnSizeTable'", TextView.class);
    viewBtnSizeTableListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSizeTablePressed();
      }
    });
    target.colorNameTv = Utils.castView(Utils.findRequiredView(source, R.id.colorNameTv, "field 'colorNameTv'"), R.id.colorNameTv, "field 'colorNameTv'", TextView.class);
    target.marketplaceView = Utils.castView(Utils.findRequiredView(source, R.id.marketplaceView, "field 'marketplaceView'"), R.id.marketplaceView, "field 'marketplaceView'", CardView.class);
    // The field tvMerchantInfo is filled from the view with id cannotClickAndCollectTV, so code
    // that searches the layout by id must use that id, not one matching the field name.
    target.tvMerchantInfo = Utils.castView(Utils.findRequiredView(source, R.id.cannotClickAndCollectTV, "field 'tvMerchantInfo'"), R.id.cannotClickAndCollectTV, "field 'tvMerchantInfo'", TextView.class);
    target.rv_colorSelect = Utils.castView(Utils.findRequiredView(source, R.id.rv_colorSelect, "field 'rv_colorSelect'"), R.id.rv_colorSelect, "field 'rv_colorSelect'", RecyclerView.class);
    target.colorNameLL = Utils.castView(Utils.findRequiredView(source, R.id.colorNameLL, "field 'colorNameLL'"), R.id.colorNameLL, "field 'colorNameLL'", LinearLayout.class);
    target.relatedProductsLL = Utils.castView(Utils.findRequiredView(source, R.id.relatedProductsLL, "field 'relatedProductsLL'"), R.id.relatedProductsLL, "field 'relatedProductsLL'", LinearLayout.class);
    target.relatedContainer = Utils.castView(Utils.findRequiredView(source, R.id.relatedContainer, "field 'relatedContainer'"), R.id.relatedContainer, "field 'relatedContainer'", LinearLayout.class);
    target.relatedProductsLoadingBar = Utils.castView(Utils.findRequiredView(source, R.id.relatedProductsLoadingBar, "field 'relatedProductsLoadingBar'"), R.id.relatedProductsLoadingBar, "field 'relatedProductsLoadingBar'", ImageView.class);
    target.lastProductsContainer = Utils.castView(Utils.findRequiredView(source, R.id.lastProductsContainer, "field 'lastProductsContainer'"), R.id.lastProductsContainer, "field 'lastProductsContainer'", LinearLayout.class);
    target.cc_kapida_odeme_view = Utils.castView(Utils.findRequiredView(source, R.id.cc_kapida_odeme_view, "field 'cc_kapida_odeme_view'"), R.id.cc_kapida_odeme_view, "field 'cc_kapida_odeme_view'", LinearLayout.class);
    target.lastProductsLL = Utils.castView(Utils.findRequiredView(source, R.id.lastProductsLL, "field 'lastProductsLL'"), R.id.lastProductsLL, "field 'lastProductsLL'", LinearLayout.class);
    target.IsClickAndCollectView = Utils.castView(Utils.findRequiredView(source, R.id.IsClickAndCollectView, "field 'IsClickAndCollectView'"), R.id.IsClickAndCollectView, "field 'IsClickAndCollectView'", LinearLayout.class);
    target.OnDeliveryPaymentView = Utils.castView(Utils.findRequiredView(source, R.id.OnDeliveryPaymentView, "field 'OnDeliveryPaymentView'"), R.id.OnDeliveryPaymentView, "field 'OnDeliveryPaymentView'", LinearLayout.class);
    target.quantityTV = Utils.castView(Utils.findRequiredView(source, R.id.quantityTV, "field 'quantityTV'"), R.id.quantityTV, "field 'quantityTV'", TextView.class);
    target.quantityLL = Utils.castView(Utils.findRequiredView(source, R.id.quantityLL, "field 'quantityLL'"), R.id.quantityLL, "field 'quantityLL'", LinearLayout.class);
    target.isQuickCargoLL = Utils.castView(Utils.findRequiredView(source, R.id.isQuickCargoLL, "field 'isQuickCargoLL'"), R.id.isQuickCargoLL, "field 'isQuickCargoLL'", LinearLayout.class);
    target.tv_sizeSelect = Utils.castView(Utils.findRequiredView(source, R.id.tv_sizeSelect, "field 'tv_sizeSelect'"), R.id.tv_sizeSelect, "field 'tv_sizeSelect'", TextView.class);
    target.ll_menuitemscroll = Utils.castView(Utils.findRequiredView(source, R.id.ll_menuitemscroll, "field 'll_menuitemscroll'"), R.id.ll_menuitemscroll, "field 'll_menuitemscroll'", LinearLayout.class);
    target.ll_headertoolbarmenu = Utils.castView(Utils.findRequiredView(source, R.id.ll_headertoolbarmenu, "field 'll_headertoolbarmenu'"), R.id.ll_headertoolbarmenu, "field 'll_headertoolbarmenu'", LinearLayout.class);
    target.ll_favorite = Utils.castView(Utils.findRequiredView(source, R.id.ll_favorite, "field 'll_favorite'"), R.id.ll_favorite, "field 'll_favorite'", CardView.class);
    // Here the whole FrameLayout shareGroupLL is the click target, not shareIV bound further down,
    // so a tap anywhere in the group reaches onSharePressed.
    view = Utils.findRequiredView(source, R.id.shareGroupLL, "field 'shareGroupLL' and method 'onSharePressed'");
    target.shareGroupLL = Utils.castView(view, R.id.shareGroupLL, "field 'shareGroupLL'", FrameLayout.class);
    viewShareGroupLLListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSharePressed();
      }
    });
    target.coordinator_layout_scroll = Utils.castView(Utils.findRequiredView(source, R.id.coordinator_layout_scroll, "field 'coordinator_layout_scroll'"), R.id.coordinator_layout_scroll, "field 'coordinator_layout_scroll'", CoordinatorLayout.class);
    // The add-to-cart click is debounced like the others, so a second tap delivered before the
    // re-enable runs does not call onAddToCartPressed again.
    view = Utils.findRequiredView(source, R.id.txtAddToCartButton, "field 'txtAddToCartButton' and method 'onAddToCartPressed'");
    target.txtAddToCartButton = Utils.castView(view, R.id.txtAddToCartButton, "field 'txtAddToCartButton'", Button.class);
    viewTxtAddToCartButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddToCartPressed();
      }
    });
    // These three Buttons get no listener here; of the cart-related buttons only
    // txtAddToCartButton is wired to a method.
    target.txtHasNoStock = Utils.castView(Utils.findRequiredView(source, R.id.txtHasNoStock, "field 'txtHasNoStock'"), R.id.txtHasNoStock, "field 'txtHasNoStock'", Button.class);
    target.txtIsInMyBasket = Utils.castView(Utils.findRequiredView(source, R.id.txtIsInMyBasket, "field 'txtIsInMyBasket'"), R.id.txtIsInMyBasket, "field 'txtIsInMyBasket'", Button.class);
    target.txtIsInTheirBasket = Utils.castView(Utils.findRequiredView(source, R.id.txtIsInTheirBasket, "field 'txtIsInTheirBasket'"), R.id.txtIsInTheirBasket, "field 'txtIsInTheirBasket'", Button.class);
    // The view under id iv_fav must be a LikeButton from the com.like library; the field takes the
    // name ivFav.
    target.ivFav = Utils.castView(Utils.findRequiredView(source, R.id.iv_fav, "field 'ivFav'"), R.id.iv_fav, "field 'ivFav'", LikeButton.class);
    target.brandNameAllProductTV = Utils.castView(Utils.findRequiredView(source, R.id.brandNameAllProductTV, "field 'brandNameAllProductTV'"), R.id.brandNameAllProductTV, "field 'brandNameAllProductTV'", TextView.class);
    // Unlike the others, these two lookups use plain findViewById, so a layout without thumbsHSV
    // or thumbContainer leaves the field null instead of throwing. castView passes a null straight
    // through, and fragment code that touches these fields has to allow for null.
    target.thumbsHSV = Utils.castView(source.findViewById(R.id.thumbsHSV), R.id.thumbsHSV, "field 'thumbsHSV'", ScrollView.class);
    // The id is thumbContainer while the field is thumbContainerLL; it is optional in the same way
    // as the line above.
    target.thumbContainerLL = Utils.castView(source.findViewById(R.id.thumbContainer), R.id.thumbContainer, "field 'thumbContainerLL'", LinearLayout.class);
    target.llcontent = Utils.castView(Utils.findRequiredView(source, R.id.llcontent, "field 'llcontent'"), R.id.llcontent, "field 'llcontent'", LinearLayout.class);
    target.rv_slider = Utils.castView(Utils.findRequiredView(source, R.id.rv_slider, "field 'rv_slider'"), R.id.rv_slider, "field 'rv_slider'", RecyclerView.class);
    target.shareIV = Utils.castView(Utils.findRequiredView(source, R.id.shareIV, "field 'shareIV'"), R.id.shareIV, "field 'shareIV'", ImageView.class);
    target.returnInfoTV = Utils.castView(Utils.findRequiredView(source, R.id.returnInfoTV, "field 'returnInfoTV'"), R.id.returnInfoTV, "field 'returnInfoTV'", TextView.class);
    target.returninfoTitle = Utils.castView(Utils.findRequiredView(source, R.id.returninfoTitle, "field 'returninfoTitle'"), R.id.returninfoTitle, "field 'returninfoTitle'", TextView.class);
    target.deliveryInfoTV = Utils.castView(Utils.findRequiredView(source, R.id.deliveryInfoTV, "field 'deliveryInfoTV'"), R.id.deliveryInfoTV, "field 'deliveryInfoTV'", TextView.class);
    target.deliveryinfoTitle = Utils.castView(Utils.findRequiredView(source, R.id.deliveryinfoTitle, "field 'deliveryinfoTitle'"), R.id.deliveryinfoTitle, "field 'deliveryinfoTitle'", TextView.class);
    target.FAQTV = Utils.castView(Utils.findRequiredView(source, R.id.FAQTV, "field 'FAQTV'"), R.id.FAQTV, "field 'FAQTV'", TextView.class);
    target.FAQtitle = Utils.castView(Utils.findRequiredView(source, R.id.FAQtitle, "field 'FAQtitle'"), R.id.FAQtitle, "field 'FAQtitle'", TextView.class);
    // The click is registered on the FrameLayout backBtn; backbtnIV, bound next, gets no listener
    // of its own.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'backButtonPressed'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", FrameLayout.class);
    viewBackBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backButtonPressed();
      }
    });
    target.backbtnIV = Utils.castView(Utils.findRequiredView(source, R.id.backbtnIV, "field 'backbtnIV'"), R.id.backbtnIV, "field 'backbtnIV'", ImageView.class);
    target.rating_ration_bar = Utils.castView(Utils.findRequiredView(source, R.id.rating_ration_bar, "field 'rating_ration_bar'"), R.id.rating_ration_bar, "field 'rating_ration_bar'", RatingBar.class);
    target.sizeAndTableLL = Utils.castView(Utils.findRequiredView(source, R.id.sizeAndTableLL, "field 'sizeAndTableLL'"), R.id.sizeAndTableLL, "field 'sizeAndTableLL'", LinearLayout.class);
    target.layout_loyalty_banner = Utils.castView(Utils.findRequiredView(source, R.id.layout_loyalty_banner, "field 'layout_loyalty_banner'"), R.id.layout_loyalty_banner, "field 'layout_loyalty_banner'", LinearLayout.class);
    target.loyaltyInfoTV = Utils.castView(Utils.findRequiredView(source, R.id.loyaltyInfoTV, "field 'loyaltyInfoTV'"), R.id.loyaltyInfoTV, "field 'loyaltyInfoTV'", TextView.class);
    target.wideEyesRV = Utils.castView(Utils.findRequiredView(source, R.id.wideEyesRV, "field 'wideEyesRV'"), R.id.wideEyesRV, "field 'wideEyesRV'", RecyclerView.class);
    target.wideEyesTitle = Utils.castView(Utils.findRequiredView(source, R.id.wideEyesTitle, "field 'wideEyesTitle'"), R.id.wideEyesTitle, "field 'wideEyesTitle'", TextView.class);
    // profileBtn is an ImageView used as a click target; its click calls onProfilePressed.
    view = Utils.findRequiredView(source, R.id.profileBtn, "field 'profileBtn' and method 'onProfilePressed'");
    target.profileBtn = Utils.castView(view, R.id.profileBtn, "field 'profileBtn'", ImageView.class);
    viewProfileBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onProfilePressed();
      }
    });
    // viewStore and viewStoreIcon are two separate views that both call setStoreListing. Each has
    // its own listener and its own saved reference, so both must be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.viewStore, "field 'viewStore' and method 'setStoreListing'");
    target.viewStore = Utils.castView(view, R.id.viewStore, "field 'viewStore'", TextView.class);
    viewViewStoreListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setStoreListing();
      }
    });
    // Both listeners are DebouncingOnClickListener instances, whose enabled flag ButterKnife keeps
    // static and shares across all of them. Tapping the text and then the icon in quick succession
    // therefore calls setStoreListing once.
    view = Utils.findRequiredView(source, R.id.viewStoreIcon, "field 'viewStoreIcon' and method 'setStoreListing'");
    target.viewStoreIcon = Utils.castView(view, R.id.viewStoreIcon, "field 'viewStoreIcon'", ImageView.class);
    viewViewStoreIconListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setStoreListing();
      }
    });
    target.colorQtyTV = Utils.castView(Utils.findRequiredView(source, R.id.colorQtyTV, "field 'colorQtyTV'"), R.id.colorQtyTV, "field 'colorQtyTV'", TextView.class);
    // handleBrandView is bound only for its click. The fragment has no field for it, so nothing is
    // assigned and unbind has no field to clear, only the listener reached through
    // viewHandleBrandViewListenerView.
    view = Utils.findRequiredView(source, R.id.handleBrandView, "method 'brandHandle'");
    viewHandleBrandViewListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.brandHandle();
      }
    });
  }

  /**
   * Drops the fragment's view references so the views can be collected after the fragment's view
   * is destroyed. It also detaches the listeners that would otherwise keep the fragment reachable
   * from those views. It must be called at most once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared at once while the field writes below still
    // have the fragment to work on.
    ProductDetailFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, so a
    // double unbind surfaces as an error.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field assigned in the constructor is reset here, including the two optional ones that
    // may already be null. A field added to the constructor without a matching line here would
    // keep its view after unbind.
    target.imageSlider = null;
    target.indicatorLL = null;
    target.productNameTV = null;
    target.productBrandTV = null;
    target.productPriceTV = null;
    target.productPreviousPriceTV = null;
    target.discountTV = null;
    target.discountPriceTV = null;
    target.thirdPriceFL = null;
    target.flSizeSelect = null;
    target.detailReturnHeaderExpandable = null;
    target.detailReturnHeaderArrowBtn = null;
    target.detailReturnHeaderCard = null;
    target.productDetailHeaderExpandable = null;
    target.productDetailHeaderArrowBtn = null;
    target.productDetailHeaderCard = null;
    target.productDetailHeaderTVExp = null;
    target.brandLogoIV = null;
    target.quick_cargoTV = null;
    target.delivery_dateTV = null;
    target.reviewBtn = null;
    target.commentRB = null;
    target.commentsContainerLL = null;
    target.commentsLL = null;
    target.addReviewCard = null;
    target.progressBarFive = null;
    target.progressBarFour = null;
    target.progressBarThree = null;
    target.progressBarTwo = null;
    target.progressBarOne = null;
    target.rating_count_fiveTV = null;
    target.rating_count_fourTV = null;
    target.rating_count_threeTV = null;
    target.rating_count_twoTV = null;
    target.rating_count_oneTV = null;
    target.all_commentsBtn = null;
    target.comment_countTV = null;
    target.header_rating_containerLL = null;
    target.total_rateTV = null;
    target.commentsStarsContainerLL = null;
    target.txtCommentCountTitle = null;
    target.btnSizeTable = null;
    target.colorNameTv = null;
    target.marketplaceView = null;
    target.tvMerchantInfo = null;
    target.rv_colorSelect = null;
    target.colorNameLL = null;
    target.relatedProductsLL = null;
    target.relatedContainer = null;
    target.relatedProductsLoadingBar = null;
    target.lastProductsContainer = null;
    target.cc_kapida_odeme_view = null;
    target.lastProductsLL = null;
    target.IsClickAndCollectView = null;
    target.OnDeliveryPaymentView = null;
    target.quantityTV = null;
    target.quantityLL = null;
    target.isQuickCargoLL = null;
    target.tv_sizeSelect = null;
    target.ll_menuitemscroll = null;
    target.ll_headertoolbarmenu = null;
    target.ll_favorite = null;
    target.shareGroupLL = null;
    target.coordinator_layout_scroll = null;
    target.txtAddToCartButton = null;
    target.txtHasNoStock = null;
    target.txtIsInMyBasket = null;
    target.txtIsInTheirBasket = null;
    target.ivFav = null;
    target.brandNameAllProductTV = null;
    // Setting thumbsHSV and thumbContainerLL to null has no effect when findViewById had already
    // returned null for them.
    target.thumbsHSV = null;
    target.thumbContainerLL = null;
    target.llcontent = null;
    target.rv_slider = null;
    target.shareIV = null;
    target.returnInfoTV = null;
    target.returninfoTitle = null;
    target.deliveryInfoTV = null;
    target.deliveryinfoTitle = null;
    target.FAQTV = null;
    target.FAQtitle = null;
    target.backBtn = null;
    target.backbtnIV = null;
    target.rating_ration_bar = null;
    target.sizeAndTableLL = null;
    target.layout_loyalty_banner = null;
    target.loyaltyInfoTV = null;
    target.wideEyesRV = null;
    target.wideEyesTitle = null;
    target.profileBtn = null;
    target.viewStore = null;
    target.viewStoreIcon = null;
    target.colorQtyTV = null;

    // The listener views all come from required lookups, so none of these nine fields can be null
    // after a successful constructor. Each listener is removed before its reference is dropped
    // because the listener is what holds target.
    viewReviewBtnListenerView.setOnClickListener(null);
    viewReviewBtnListenerView = null;
    viewBtnSizeTableListenerView.setOnClickListener(null);
    viewBtnSizeTableListenerView = null;
    viewShareGroupLLListenerView.setOnClickListener(null);
    viewShareGroupLLListenerView = null;
    viewTxtAddToCartButtonListenerView.setOnClickListener(null);
    viewTxtAddToCartButtonListenerView = null;
    viewBackBtnListenerView.setOnClickListener(null);
    viewBackBtnListenerView = null;
    viewProfileBtnListenerView.setOnClickListener(null);
    viewProfileBtnListenerView = null;
    viewViewStoreListenerView.setOnClickListener(null);
    viewViewStoreListenerView = null;
    viewViewStoreIconListenerView.setOnClickListener(null);
    viewViewStoreIconListenerView = null;
    // handleBrandView is released only through this saved reference, as the fragment has no field
    // pointing to it.
    viewHandleBrandViewListenerView.setOnClickListener(null);
    viewHandleBrandViewListenerView = null;
  }
}
