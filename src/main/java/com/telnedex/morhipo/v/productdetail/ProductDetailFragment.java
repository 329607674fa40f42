/*
 * Shows one product's detail screen: an image pager, price and badge rows, color and size choice,
 * delivery, return and payment info, ratings and comments, recently viewed cards and
 * recommendation lists, plus add-to-cart, favorite, share and review actions. After the views are
 * bound, onActivityCreated gets a ProductDetailViewModel whose two LiveData streams, regular and
 * campaign, both feed UpdateViewWithProductDetail. That method rebuilds the Product, picks the
 * matching stock row and then runs the section renderers in a fixed order. Picking a color changes
 * the ids in the shared ViewModel factory and asks the ViewModel to reload, so each change comes
 * back through that same method. Cart, favorite and review actions send a signed-out user to
 * SigninFragment and run again from its completion listener, while flags such as initMode,
 * colorSelected, analyticsmode and waitingToAddToCart carry state between these repeated renders
 * and overlapping cart requests.
 */
package com.telnedex.morhipo.v.productdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.ColorAdapter;
import com.telnedex.morhipo.adapter.ProductImageAdapter;
import com.telnedex.morhipo.adapter.ProductImagePagerAdapter;
import com.telnedex.morhipo.adapter.WideEyesAdapter;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.LockableViewPager;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.payment.CartFragment;
import com.telnedex.morhipo.fragments.product.AllReviewsFragment;
import com.telnedex.morhipo.fragments.product.NewAddReviewFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.AddedCartProduct;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.models.ColorSizeInfo;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.ProductComment;
import com.telnedex.morhipo.models.ProductImage;
import com.telnedex.morhipo.models.ShopkrowdRecommendations;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.models.WideEyesResponse;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddToCartResponse;
import com.telnedex.morhipo.service.response.GetBrandSizeTableResponse;
import com.telnedex.morhipo.service.response.GetCampaignProductDetailsResponse;
import com.telnedex.morhipo.service.response.GetCartResponse;
import com.telnedex.morhipo.service.response.GetProductDetailsResponse;
import com.telnedex.morhipo.service.response.GetRecommendedShopkrowdResponse;
import com.telnedex.morhipo.service.response.ProductCommentPopupViewModelResponse;
import com.telnedex.morhipo.service.response.productDetail;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.LocalStorage;
import com.telnedex.morhipo.utilities.MivetraTracker;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.utilities.Channel;
import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;
import com.klinker.android.link_builder.Link;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * newInstance takes no arguments, so callers assign product (at least its ProductID) and, for
 * campaign items, isForCampaign and campaignID directly on the public fields before the fragment
 * is shown. onActivityCreated reads those fields to build the ViewModel factory, so assigning them
 * later has no effect on the first load.
 */
public class ProductDetailFragment extends Hilt_ProductDetailFragment {

    private static final String ARG_PRODUCT = "product";
    public static final String TAG = "ProductDetailFragment";
    /**
     * Static, so every instance of this fragment shares it. onViewCreated resets it to zero, and
     * onResume and UpdateViewWithProductDetail pass it to displaySlider as the image index to open
     * on.
     */
    public static int currentPosition;

    @BindView(R.id.FAQTV)
    TextView FAQTV,FAQtitle;

    @BindView(R.id.IsClickAndCollectView)
    LinearLayout IsClickAndCollectView;

    @BindView(R.id.OnDeliveryPaymentView)
    LinearLayout OnDeliveryPaymentView;

    @BindView(R.id.addReviewCard)
    CardView addReviewCard;

    @BindView(R.id.all_commentsBtn)
    TextView all_commentsBtn;

    @BindView(R.id.backBtn)
    FrameLayout backBtn;

    @BindView(R.id.backbtnIV)
    ImageView backbtnIV;

    @BindView(R.id.brandLogoIV)
    ImageView brandLogoIV;

    @BindView(R.id.brandNameAllProductTV)
    TextView brandNameAllProductTV;

    @BindView(R.id.btnSizeTable)
    TextView btnSizeTable;

    /**
     * Used when isForCampaign is set: it goes into the ViewModel factory, the add-to-cart request,
     * the added-cart snapshot and, when the product has no brand id, the campaign listing that
     * brandHandle opens.
     */
    public int campaignID;

    @BindView(R.id.cc_kapida_odeme_view)
    LinearLayout cc_kapida_odeme_view;

    @BindView(R.id.colorNameLL)
    LinearLayout colorNameLL;

    @BindView(R.id.colorNameTv)
    TextView colorNameTv,colorQtyTV;

    @BindView(R.id.commentRB)
    RatingBar commentRB;

    @BindView(R.id.comment_countTV)
    TextView comment_countTV;

    @BindView(R.id.commentsContainerLL)
    LinearLayout commentsContainerLL,commentsLL,commentsStarsContainerLL;

    @BindView(R.id.coordinator_layout_scroll)
    CoordinatorLayout coordinator_layout_scroll;
    /**
     * Latest detail payload, the product id it belongs to, and that id's stock row.
     * currentProductStock() searches currentProductDetail's stock list for currentProductID, so
     * both must be set before the stock row is derived.
     */
    public productDetail currentProductDetail;
    public String currentProductID;
    public productDetail.ProductStock currentProductStock;

    @BindView(R.id.deliveryInfoTV)
    TextView deliveryInfoTV,delivery_dateTV,deliveryinfoTitle;

    @BindView(R.id.detailReturnHeaderArrowBtn)
    Button detailReturnHeaderArrowBtn;

    @BindView(R.id.detailReturnHeaderCard)
    CardView detailReturnHeaderCard;

    @BindView(R.id.detailReturnHeaderExpandable)
    ConstraintLayout detailReturnHeaderExpandable;

    @BindView(R.id.discountPriceTV)
    TextView discountPriceTV,discountTV;

    @BindView(R.id.flSizeSelect)
    LinearLayout flSizeSelect;

    @BindView(R.id.header_rating_containerLL)
    LinearLayout header_rating_containerLL;

    private WebView htmlView;

    @BindView(R.id.imageSlider)
    LockableViewPager imageSlider;

    @BindView(R.id.indicatorLL)
    LinearLayout indicatorLL;
    /**
     * isForCampaign moves the ViewModel factory, review and rating visibility, cart parameters and
     * analytics onto the campaign path; isFromListing makes onActivityCreated send a product-click
     * event with enhancedScreenName and listingPosition.
     */
    public boolean isForCampaign,isFromListing;

    @BindView(R.id.isQuickCargoLL)
    LinearLayout isQuickCargoLL;

    @BindView(R.id.iv_fav)
    LikeButton ivFav;
    private int lastProductPos;

    @BindView(R.id.lastProductsContainer)
    LinearLayout lastProductsContainer,lastProductsLL;

    @BindView(R.id.layout_loyalty_banner)
    LinearLayout layout_loyalty_banner;

    public int listingPosition;

    @BindView(R.id.ll_favorite)
    CardView ll_favorite;

    @BindView(R.id.ll_headertoolbarmenu)
    LinearLayout ll_headertoolbarmenu,ll_menuitemscroll,llcontent;

    @BindView(R.id.loyaltyInfoTV)
    TextView loyaltyInfoTV;

    @BindView(R.id.marketplaceView)
    CardView marketplaceView;

    /**
     * Product on screen. UpdateViewWithProductDetail swaps it for a new object built from each
     * response, and onDestroy sets it to null, which makes any later render return at once.
     */
    public Product product;

    @BindView(R.id.productBrandTV)
    TextView productBrandTV;

    @BindView(R.id.productDetailHeaderArrowBtn)
    Button productDetailHeaderArrowBtn;

    @BindView(R.id.productDetailHeaderCard)
    CardView productDetailHeaderCard;

    @BindView(R.id.productDetailHeaderExpandable)
    ConstraintLayout productDetailHeaderExpandable;

    @BindView(R.id.productDetailHeaderTVExp)
    TextView productDetailHeaderTVExp;
    private ProductImagePagerAdapter productDetailImagePagerAdapter;
    private ProductDetailViewModel productDetailViewModel;
    private ProductDetailViewModelFactory productDetailViewModelFactory;

    @BindView(R.id.productNameTV)
    TextView productNameTV;

    @BindView(R.id.productPreviousPriceTV)
    TextView productPreviousPriceTV;

    @BindView(R.id.productPriceTV)
    TextView productPriceTV;

    @BindView(R.id.profileBtn)
    ImageView profileBtn;

    @BindView(R.id.progressBarFive)
    ProgressBar progressBarFive;

    @BindView(R.id.progressBarFour)
    ProgressBar progressBarFour;

    @BindView(R.id.progressBarOne)
    ProgressBar progressBarOne;

    @BindView(R.id.progressBarThree)
    ProgressBar progressBarThree;

    @BindView(R.id.progressBarTwo)
    ProgressBar progressBarTwo;

    @BindView(R.id.quantityLL)
    LinearLayout quantityLL;

    @BindView(R.id.quantityTV)
    TextView quantityTV,quick_cargoTV;

    @BindView(R.id.rating_count_fiveTV)
    TextView rating_count_fiveTV,rating_count_fourTV,rating_count_oneTV,rating_count_threeTV,rating_count_twoTV;

    @BindView(R.id.rating_ration_bar)
    RatingBar rating_ration_bar;

    @BindView(R.id.relatedContainer)
    LinearLayout relatedContainer,relatedProductsLL;

    @BindView(R.id.relatedProductsLoadingBar)
    ImageView relatedProductsLoadingBar;

    @BindView(R.id.returnInfoTV)
    TextView returnInfoTV,returninfoTitle;

    @BindView(R.id.reviewBtn)
    MaterialButton reviewBtn;

    @BindView(R.id.rv_colorSelect)
    RecyclerView rv_colorSelect,rv_slider;
    @BindView(R.id.shareGroupLL)
    FrameLayout shareGroupLL;

    @BindView(R.id.shareIV)
    ImageView shareIV;
    /**
     * Local store for the recently viewed list, the added-to-cart snapshots and the visitor guid;
     * it is used without a null check, so it must be non-null before the first render.
     */
    public LocalStorage sharedPrefsHelper;
    private int shopCrowdPos;

    @BindView(R.id.sizeAndTableLL)
    LinearLayout sizeAndTableLL;

    @BindView(R.id.thirdPriceFL)
    LinearLayout thirdPriceFL,thumbContainerLL;

    @BindView(R.id.thumbsHSV)
    ScrollView thumbsHSV;

    @BindView(R.id.total_rateTV)
    TextView total_rateTV;

    @BindView(R.id.cannotClickAndCollectTV)
    TextView tvMerchantInfo,tv_sizeSelect;

    @BindView(R.id.txtAddToCartButton)
    Button txtAddToCartButton,txtHasNoStock,txtIsInMyBasket,txtIsInTheirBasket;

    @BindView(R.id.txtCommentCountTitle)
    TextView txtCommentCountTitle,viewStore;

    @BindView(R.id.viewStoreIcon)
    ImageView viewStoreIcon;

    @BindView(R.id.wideEyesRV)
    RecyclerView wideEyesRV;

    @BindView(R.id.wideEyesTitle)
    TextView wideEyesTitle;

    /**
     * Screen label sent with the product-click event in onActivityCreated; the card click handlers
     * further down set it on the detail fragments they open.
     */
    public String enhancedScreenName = "";
    /**
     * Cached recommendation result. Once it is non-null, getShopkrowdRecommendations skips the
     * network call and only re-renders from it; a failed request leaves it null, so the next
     * render asks again.
     */
    ShopkrowdRecommendations shopkrowdRecommendations = null;

    private Integer sliderWidth = 0;
    /**
     * Kept so displaySlider can remove the previous listener before adding a new one; otherwise
     * every slider rebuild would stack one more listener on the pager.
     */
    private ViewPager.OnPageChangeListener sliderPageChangeListener;
    /**
     * Size and cart bottom sheet tied to this screen. canBeAddedToCart, the size selector click
     * and the add-to-cart success path each replace it, and UpdateViewWithProductDetail pushes new
     * data into it.
     */
    private ActionBottomDialogFragment addPhotoBottomDialogFragment = null;
    /**
     * Copied into the ViewModel factory in onActivityCreated; the color listener clears the
     * factory's copy so the reload it triggers goes by product id.
     */
    public String ProductUrl = null;

    /**
     * quantityEnabled and colorSelected are initialised from isQuickCargoEnabled, so all three
     * start out false.
     */
    private Boolean isQuickCargoEnabled = false;
    private Boolean quantityEnabled = isQuickCargoEnabled;
    /**
     * True until the first full render ends; while it is true, setSelectedColorSize does nothing.
     * onViewCreated sets it back to true for each new view.
     */
    private Boolean initMode = true;
    private  Boolean colorSelected = isQuickCargoEnabled;
    /**
     * Lets the detail-view analytics in the LiveData observers fire only once per fragment
     * instance, even though responses arrive again after each color change.
     */
    private  Boolean analyticsmode = true;


    /**
     * Flips on each collapse so showonTap plays FooterAnimation and headerAnimation in turn.
     */
    boolean isBottom =true;
    /**
     * Last app bar state seen by the offset listener; showonBottom or showonTap only run when the
     * new state differs from it. onResume resets it to IDLE.
     */
    private  ProductDetailFragment.State mCurrentState = ProductDetailFragment.State.IDLE;

    private Boolean sizeSelectToAddToCart = false;
    /**
     * Guards against overlapping cart flows. It is set while a sign-in redirect or an add-to-cart
     * request is pending, and cleared on request failure, on sign-in completion, two seconds after
     * success, and in onResume.
     */
    private  boolean waitingToAddToCart = false;
    /**
     * Renders one detail response. It rebuilds the Product, resolves the stock row, sets the
     * header, color, delivery, payment, rating and stock sections, and then calls the
     * sub-renderers, which read this.product and currentProductStock and so rely on them being
     * updated first. Both LiveData observers call it, and it runs again after every color pick.
     */
    private void UpdateViewWithProductDetail(productDetail productdetail) {

        // Same values as View.GONE and View.VISIBLE.
        int gone = 8;
        int visible = 0;
        // product is null before a caller sets it and after onDestroy; a late response then leaves
        // the views as they are.
        if (this.product == null) {
            return;
        }
        // A new Product is built from the id alone and then filled from the response, so fields
        // left by an earlier response do not carry into this render.
        this.product = new Product(this.product.ProductID);
        this.product.updateWithProductDetailResponse(productdetail);
        // Order matters: currentProductStock() reads currentProductDetail and currentProductID, so
        // both are assigned before it runs.
        this.currentProductID = productdetail.ProductID;
        this.currentProductDetail = productdetail;
        this.currentProductStock = currentProductStock();

        com.telnedex.morhipo.utilities.AnalyticsTracker.logViewItem(this.product);
        if (this.productDetailImagePagerAdapter != null) {
            displaySlider(Integer.valueOf(currentPosition));
        }
        displaySlider(0);

        // An open size sheet gets the new product, stock row and detail and rebuilds its view, so
        // it matches the color the user just picked.
        if (this.addPhotoBottomDialogFragment != null) {
            this.addPhotoBottomDialogFragment.product = this.product;
            this.addPhotoBottomDialogFragment.currentProducStock = this.currentProductStock;
            this.addPhotoBottomDialogFragment.currentProductDetail = this.currentProductDetail;
            this.addPhotoBottomDialogFragment.PrepareView();
        }

        this.productNameTV.setText(this.product != null && this.product.Name != null ? this.product.Name : "");
        this.productBrandTV.setText(this.product != null && this.product.Brand != null ? this.product.Brand : "");
        // The color count label appears only with two or more color options; with one or none it
        // is hidden.
        if (this.product.colorSizeInfo.colorOptions.size()>1){
            colorQtyTV.setText(String.format(MorhipoApp.getInstance().getString(R.string.dif_color),String.valueOf(this.product.colorSizeInfo.colorOptions.size())));
            colorQtyTV.setVisibility(View.VISIBLE);
        }else colorQtyTV.setVisibility(View.GONE);

        if (this.product.BrandLogo != null) {
            Picasso.get().load(AppHelpers.toValidNetworkUrl(this.product.BrandLogo)).into(this.brandLogoIV, null);
            this.brandNameAllProductTV.setVisibility(View.GONE);
        } else if (this.product.BrandLogo == null) {
            this.brandNameAllProductTV.setText(this.product.Brand);
            this.brandLogoIV.setVisibility(View.GONE);
        } else if (this.product.brandId == null && this.product.PSCampaignID != null) {
            this.brandNameAllProductTV.setText(this.product.campaignName);
        }
        // A selectedColorIndex of -1 means the response matched no color. The user gets a
        // non-cancelable error dialog whose OK button pops this screen.
        if (this.product.colorSizeInfo != null && this.product.colorSizeInfo.selectedColorIndex == -1) {
            app.util.AppUtils.setMessageAndCancelable(R.string.no_color_product, app.util.AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)), false).setPositiveButton(MorhipoApp.getInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FragmentNavigator.instance.popBackStack();
                }
            }).show();
        }


        // When a size is selected and the selected color's first size is named standart, ignoring
        // case, the size table button is hidden.
        if (product.colorSizeInfo.selectedSizeIndex>=0){
            if (product.colorSizeInfo.colorOptions.get(product.colorSizeInfo.selectedColorIndex).
                    sizeOptions.get(0).sizeName.equalsIgnoreCase("standart"))
                btnSizeTable.setVisibility(View.GONE);
        }
        // Marks the selected color option as checked so ColorAdapter can show it, and puts its
        // name in the label; with index -1 nothing is marked.
        if (this.product.colorSizeInfo.selectedColorIndex >= 0) {
            this.product.colorSizeInfo.colorOptions.get(this.product.colorSizeInfo.selectedColorIndex).isCheck = true;
            this.colorNameTv.setText(this.product.colorSizeInfo.colorOptions.get(this.product.colorSizeInfo.selectedColorIndex).colorName);

        }

        // The color list is built only when this render was not caused by a color pick, so the
        // adapter the user just tapped is kept across the reload that the pick triggers.
        if (!colorSelected){
            // On a pick, the size choice is cleared and the factory is pointed at the product id
            // for that color, with ProductUrl cleared so the lookup goes by id.
            // updateProductDetail then brings a new response back through the observers into this
            // method.
            ColorAdapter colorAdapter=new ColorAdapter(this.product.colorSizeInfo.colorOptions, new ColorAdapter.ColorSelectionListener() {
                @Override
                public void onColorSelected(ColorSizeInfo.ColorOption colorOption) {
                    String productID = ProductDetailFragment.this.product.colorSizeInfo.getProductIDbyColor(colorOption);
                    ProductDetailFragment.this.product.colorSizeInfo.selectedSizeIndex = -1;
                    ProductDetailFragment.this.productDetailViewModelFactory.ProductUrl = null;
                    ProductDetailFragment.this.productDetailViewModelFactory.product.ProductID = productID;
                    ProductDetailFragment.this.productDetailViewModelFactory.currentProductID = productID;
                    ProductDetailFragment.this.productDetailViewModel.updateProductDetail(ProductDetailFragment.this.productDetailViewModelFactory);
                    ProductDetailFragment.this.colorNameTv.setText(colorOption.colorName);
                    // initMode false lets setSelectedColorSize run on the reload; colorSelected
                    // true makes that render skip rebuilding the adapter and reset the size choice
                    // at its end.
                    ProductDetailFragment.this.initMode = false;
                    ProductDetailFragment.this.colorSelected = true;
                }
            });
            rv_colorSelect.setAdapter(colorAdapter);
            // The size choice is cleared after a fresh list is set up, so the user always starts
            // with no size selected.
            this.product.colorSizeInfo.selectedSizeIndex=-1;
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
            rv_colorSelect.setLayoutManager(linearLayoutManager);
            rv_colorSelect.setNestedScrollingEnabled(false);


        }
        coordinator_layout_scroll.setVerticalScrollBarEnabled(true);

        // Delivery line has three cases: a quick-cargo stock row in stock shows the quick label
        // and the delivered text in green; otherwise a stock row with delivered text, on a product
        // in stock, shows the estimated-date label in black; an out-of-stock product makes both
        // views invisible. The stock block further down can override these visibilities.
        if (this.currentProductStock != null && this.currentProductStock.IsQuickCargo && this.currentProductStock.HasStock) {
            this.quick_cargoTV.setVisibility(View.VISIBLE);
            this.quick_cargoTV.setText("Hızlı Gönderi: ");
            app.util.AppUtils.setTextColorFromResource(R.color.japanese_green, quick_cargoTV);
            app.util.AppUtils.setTextColorFromResource(R.color.japanese_green, delivery_dateTV);
            this.delivery_dateTV.setText(this.currentProductStock.CargoDeliveredText);
        } else if (this.currentProductStock != null && this.currentProductStock.CargoDeliveredText != null && currentProductDetail.HasStock) {
            this.quick_cargoTV.setText("Tahmini Teslimat Tarihi: ");
            this.delivery_dateTV.setText(this.currentProductStock.CargoDeliveredText);
            app.util.AppUtils.setTextColorFromResource(R.color.black, quick_cargoTV);
            app.util.AppUtils.setTextColorFromResource(R.color.black, delivery_dateTV);
        } else if (!this.product.HasStock) {
            this.quick_cargoTV.setVisibility(View.INVISIBLE);
            this.delivery_dateTV.setVisibility(View.INVISIBLE);
        }

        // The loyalty banner is filled by User only when remote config enables the new loyalty
        // flow; otherwise it is hidden.
        if (RemoteConfigManager.INSTANCE.getInitData().getEnableNewLoyalty()) {
            User.current().setLoyaltyBanner("ProductDetailFragment", this.layout_loyalty_banner, this.loyaltyInfoTV);
        } else {
            this.layout_loyalty_banner.setVisibility(View.GONE);
        }

        // The HTML description becomes styled text, and trailing whitespace is cut so the
        // expandable card does not end in blank space.
        productDetailHeaderTVExp.setText(AppUtils.trimTrailingWhitespace(Html.fromHtml(currentProductDetail.Description)));

        // The size selector and size table row only show when HasStock is true; null or false
        // hides both.
        if (this.product != null && this.product.HasStock != null && this.product.HasStock) {
            this.flSizeSelect.setVisibility(View.VISIBLE);
            this.sizeAndTableLL.setVisibility(View.VISIBLE);
        } else {
            this.flSizeSelect.setVisibility(gone);
            this.sizeAndTableLL.setVisibility(gone);
        }

        // Click-and-collect is removed from layout when unavailable, while cash-on-delivery only
        // turns invisible and keeps its space; the shared container hides when neither applies.
        this.IsClickAndCollectView.setVisibility(this.product.isClickCollectAvailable ? visible : gone);
        this.OnDeliveryPaymentView.setVisibility(this.product.OnDeliveryPayment ? visible : View.INVISIBLE);


        if (this.product.isClickCollectAvailable || this.product.OnDeliveryPayment) {
            this.cc_kapida_odeme_view.setVisibility(visible);
        } else {
            this.cc_kapida_odeme_view.setVisibility(gone);
        }

        // The star breakdown only shows when the product has at least one comment.
        if (this.product.comments != null && this.product.comments.size() > 0) {
            this.commentsStarsContainerLL.setVisibility(visible);
        } else {
            this.commentsStarsContainerLL.setVisibility(gone);
        }

        // The rating bars are filled only for non-campaign products that have a rating; otherwise
        // the whole comments row is hidden.
        if (this.product == null || this.product.productRating == null || this.isForCampaign) {
            this.commentsLL.setVisibility(gone);
        } else {
            this.rating_ration_bar.setRating(this.product.productRating.floatValue());
            this.commentRB.setRating(this.product.productRating.floatValue());
        }

        // Low-stock hint: only a quantity of 1 or 2 shows the count. For example Quantity 2 shows
        // 2 with the unit suffix, while 0, or 3 and above, hides the row.
        if (this.currentProductStock != null && this.currentProductStock.Quantity.intValue() < 3 && this.currentProductStock.Quantity.intValue() > 0) {
            this.quantityTV.setText(this.currentProductStock().Quantity.toString() + " Adet");
            this.quantityLL.setVisibility(visible);
        } else {
            this.quantityLL.setVisibility(gone);
        }


        // Remembered because showonTap hides quantityLL and showonBottom shows it again only when
        // this is true.
        this.quantityEnabled = Boolean.valueOf(this.quantityLL.getVisibility() == View.VISIBLE);

        // Runs after the delivery block, so an out-of-stock product has its prices and both
        // delivery views hidden whatever was set above; the third price row also needs badgeBands.
        if (this.product != null && this.product.HasStock != null) {
            this.productPriceTV.setVisibility((!this.product.HasStock.booleanValue()) ? gone : visible);
            this.productPreviousPriceTV.setVisibility((!this.product.HasStock.booleanValue()) ? gone : visible);
            this.thirdPriceFL.setVisibility((this.product.HasStock.booleanValue() && this.currentProductDetail.badgeBands != null) ? visible : gone);
            this.quick_cargoTV.setVisibility((!this.product.HasStock.booleanValue()) ? gone : visible);
            this.delivery_dateTV.setVisibility((!this.product.HasStock.booleanValue()) ? gone : visible);

        }
        // The sub-renderers read this.product and currentProductStock set above.
        // addToLastProductList runs after populateLastProducts, so a product seen for the first
        // time joins the recently viewed row only on a later render or screen.
        headerRatingContainer();
        prepareReviewContainer();
        populateMarketplace();
        setTagPrice();
        getShopkrowdRecommendations();
        // The similar-products list is fetched only when its remote flag is on.
        if(RemoteConfigManager.INSTANCE.getInitData().isWideEyesSimilarMobileEnabled()){
            getWideEyes();
        }
        populateLastProducts();
        addToLastProductList();
        setAddToCartStatus();
        prepareFavoriteButton();
        setSelectedColorSize();
        if (MorhipoApp.isTablet()) {
            this.indicatorLL.setVisibility(gone);
        }
        {
            // Clears initMode after the first full render. After a color-triggered render, the
            // size choice is cleared, colorSelected is reset and the size label goes back to its
            // prompt text.
            if (this.initMode){
                this.initMode = false;
            }
            if (this.colorSelected){
                this.product.colorSizeInfo.selectedSizeIndex =-1;
                this.colorSelected = false;
                this.tv_sizeSelect.setText("Beden Seçiniz");
            }
        }

            // Return text comes from a string resource filled with the return duration from remote
            // config.
            returnInfoTV.setText(appContext.getString(R.string.detail_returnOrderInfo,RemoteConfigManager.INSTANCE.getReturnDuration()));

            // For this fixed list of product ids the delivery and return texts come from dedicated
            // resources and the FAQ and color pickers are hidden. The next two branches do the
            // same for two other id lists; the last one also hides the delivery title and the
            // whole return section.
            if (this.product != null && product.ProductID != null && product.ProductID.equals("26977285")||
                this.product.ProductID.equals("26977286")|| this.product.ProductID.equals("26977287")||
                        this.product.ProductID.equals("26977288")||this.product.ProductID.equals("26977289")||
                    this.product.ProductID.equals("26977290")||this.product.ProductID.equals("26977291")||
                    this.product.ProductID.equals("26977292") )
        {
            deliveryInfoTV.setText(getResources().getText(R.string.delivery_ınfo_morhipo_gift_card));
            returnInfoTV.setText(getResources().getText(R.string.return_ınfo__morhipo_gift_card));
            FAQtitle.setVisibility(gone);
            FAQTV.setVisibility(gone);

            /*HIDE COLOR SELECT*/
            rv_colorSelect.setVisibility(gone);
            colorNameLL.setVisibility(gone);

        } else if(this.product!=null &&product.ProductID!=null&&  this.product.ProductID.equals("26994486") ||
            this.product.ProductID.equals("26994487")||this.product.ProductID.equals("26994485")||
            this.product.ProductID.equals("28410145"))

        {
            deliveryInfoTV.setText(getResources().getText(R.string.delivery_ınfo_evmerel_gift_card));
            returnInfoTV.setText(getResources().getText(R.string.return_ınfo_evmerel_gift_card));
            FAQtitle.setVisibility(gone);
            FAQTV.setVisibility(gone);

            /*HIDE COLOR SELECT*/
            rv_colorSelect.setVisibility(gone);
            colorNameLL.setVisibility(gone);

        }
        else if(this.product!=null&&this.product.ProductID!=null&& this.product.ProductID.equals("28212141")||
                this.product.ProductID.equals("28212142")||this.product.ProductID.equals("28212143")||
                this.product.ProductID.equals("28212144"))
        {
            deliveryInfoTV.setText(getText(R.string.delivery_ınfo_tatil_sepeti_gift_card));
            FAQtitle.setVisibility(gone);
            FAQTV.setVisibility(gone);

            deliveryinfoTitle.setVisibility(gone);
            deliveryinfoTitle.setVisibility(gone);
            returnInfoTV.setVisibility(gone);

            returninfoTitle.setVisibility(gone);
            rv_colorSelect.setVisibility(gone);
            colorNameLL.setVisibility(gone);

        }


    }

    /**
     * Signed-out users go to SigninFragment and this method runs again on completion. Signed-in
     * users trigger a request for the comment popup data; a user who has already commented gets a
     * dialog with their name between two string resources, and anyone else opens
     * NewAddReviewFragment for this product.
     */
    @OnClick
public void reviewBtn(){
    if(!User.current().isLoggedIn){
        SigninFragment f = new SigninFragment();
        f.signinCompletedListener = new SigninFragment.SigninCompletedListener() {
            @Override
            public void onSigninCompleted() {
                reviewBtn();
            }
        };
        FragmentNavigator.instance.replaceFragmentWithAnimation(f, true, 1);
    }else {
        // modelID is sent only when the product and its ModelID exist; otherwise the request
        // carries an empty map.
        HashMap<String, String> params = app.util.AppUtils.createEmptyMap();
        if (product != null) {
            if (this.product.ModelID != null) {
                params.put("modelID", this.product.ModelID);
            }
        }
        ApiClient.getInstance().shortApi.getProductCommentPopupViewModel(params).enqueue(new BaseCallback<ProductCommentPopupViewModelResponse>(){

            @Override
            public void onSuccess(ProductCommentPopupViewModelResponse response) {
                ProgressDialogs.dismissProgress();
                if(response.result.productCommentViewModel.isCommented){

                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.activity);
                    StringBuilder messageBuilder = new StringBuilder();
                    app.util.AppUtils.appendResourceString(R.string.mr, messageBuilder);
                    app.util.AppUtils.showPositiveDialog(R.string.close, builder.setMessage(messageBuilder.append(response.result.productCommentViewModel.userName).append(MorhipoApp.getInstance().getString(R.string.mr2)).toString()), null);

                } else {
                    NewAddReviewFragment AddcommentFrag = new NewAddReviewFragment();
                    AddcommentFrag.product = product;
                    FragmentNavigator.instance.replaceFragmentWithAnimation(AddcommentFrag,true, 4);

                }
            }


        });
    }
}


    /**
     * Navigates back first, then sends list tracking again for the last search response, if
     * ProductSearch still holds one with a result.
     */
    @OnClick
    public void backButtonPressed() {
        getActivity().onBackPressed();
        if(ProductSearch.lastResponse!=null&&ProductSearch.lastResponse.Result!=null)
            {
            MivetraTracker.trackProductList(ProductSearch.lastResponse.Result, false, "", ProductSearch.lastResponse.Result.ProductQuantity.toString());
        }
    }


    /**
     * With a brand id it starts a brand search and opens a brand listing; without one it opens the
     * listing for campaignID. Both paths set the channel tracker to BRAND before navigating, so a
     * later add-to-cart request carries that channel.
     */
    @OnClick
    public void brandHandle() {
        if (this.product != null && this.product.brandId != null) {
            String brandId = this.product.brandId.toString();
            BrandsList.Brand brand = new BrandsList.Brand();
            brand.PropertyValueID = brandId;
            ProductSearch.searchByBrand(brand);
            ChannelTracker.setChannel(Channel.BRAND, brand.PropertyValueID);
            ProductSearch.methodName = "Brand";
            ProductSearch.methodId = brandId;

            ProductListFragment productListFragment = new ProductListFragment();
            // The chained assignment sets both flags to TRUE.
            productListFragment.isBrandPage = productListFragment.isDepartmentPage = Boolean.TRUE;
            productListFragment.brand = brand;
            FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true, 4);
        } else {
            // Logs the incoming campaign id to Crashlytics before falling back to the campaign
            // listing.
            FirebaseCrashlytics.getInstance().log(app.util.AppUtils.newBuilderWith("A/Incoming Campaign ID: ").append(this.campaignID).append("").toString());
            Campaign campaign = new Campaign();

            campaign.CampaignID = this.campaignID;
            ChannelTracker.setChannel(Channel.BRAND, String.valueOf(campaign.CampaignID));
            ProductSearch.setCampaign(campaign);

            ProductListFragment productListFragment2 = new ProductListFragment();

            productListFragment2.isDepartmentPage = Boolean.FALSE;
            productListFragment2.campaign = campaign;
            FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment2, true, 4);
        }
    }


    /**
     * Appends the current product to the stored recently viewed list unless an entry with the same
     * VariantID exists; a duplicate stays where it is, and the whole list is saved back each time.
     * New entries go at the end, which populateLastProducts walks backward to show newest first.
     */
    private void addToLastProductList() {
        List lastProducts = this.sharedPrefsHelper.getLastProducts();
        if (lastProducts == null) {
            lastProducts = new ArrayList();
        }
        boolean alreadyAdded = false;
        for (int i = 0; i < lastProducts.size(); i++) {
            if (this.product.VariantID.equals(((Product) lastProducts.get(i)).VariantID)) {
                alreadyAdded = true;
            }
        }
        if (!alreadyAdded) {
            lastProducts.add(this.product);
        }
        this.sharedPrefsHelper.saveLastProducts(lastProducts);
    }

    /**
     * Same pattern keyed by ProductID for products added to the cart. A null snapshot from
     * convertProductToAddedCartProduct is not added, but the list is still saved.
     */
    private void addToAddedCartProductList() {
        List addedCartProducts = this.sharedPrefsHelper.getAddedCartProducts();
        if (addedCartProducts == null) {
            addedCartProducts = new ArrayList();
        }
        boolean alreadyAdded = false;
        for (int i = 0; i < addedCartProducts.size(); i++) {
            if (this.product != null && this.product.ProductID != null && this.product.ProductID.equals(((AddedCartProduct) addedCartProducts.get(i)).ProductID)) {
                alreadyAdded = true;
            }
        }
        AddedCartProduct convertProductToAddedCartProduct = convertProductToAddedCartProduct();
        if (!alreadyAdded && convertProductToAddedCartProduct != null) {
            addedCartProducts.add(convertProductToAddedCartProduct);
        }
        this.sharedPrefsHelper.saveAddedCartProducts(addedCartProducts);

    }

    /**
     * Copies the fields the cart list needs into an AddedCartProduct. Prices come from the
     * selected stock row when there is one, else from the product; ImageUrl is the first image
     * whose MediaSizeID is 4 and stays unset when none matches. Returns null only when there is no
     * product.
     */
    private AddedCartProduct convertProductToAddedCartProduct() {
        if (this.product == null) {
            return null;
        }
        AddedCartProduct addedCartProduct = new AddedCartProduct();
        addedCartProduct.ProductID = this.product.ProductID;
        addedCartProduct.Brand = this.product.Brand;
        addedCartProduct.CampaignThemeName = this.product.CampaignThemeName;
        addedCartProduct.DiscountPrice = (this.currentProductStock == null) ? this.product.DiscountPrice : this.currentProductStock.DiscountPrice;
        addedCartProduct.StickerPrice = (this.currentProductStock == null) ? this.product.StickerPrice : this.currentProductStock.StickerPrice;
        addedCartProduct.PriceCur = this.product.PriceCur;
        addedCartProduct.ModelName = this.product.Name;
        addedCartProduct.PSCampaignID = this.product.PSCampaignID;
        addedCartProduct.isForCampaign = this.isForCampaign;
        addedCartProduct.CampaignID = campaignID;
        addedCartProduct.listingId = this.currentProductStock != null && this.currentProductStock.listingId != null ? this.currentProductStock.listingId : "";
        addedCartProduct.VariantID = this.product.VariantID;
        addedCartProduct.CurrentBarcode = this.product.CurrentBarcode;
        addedCartProduct.AgeGroup = this.product.AgeGroup;
        addedCartProduct.ProductStocks = this.product.ProductStock;
        addedCartProduct.ModelProperties = this.product.ModelProperties;
        addedCartProduct.DiscountRate = this.product.DiscountRate;
        addedCartProduct.MerchantCode = this.product.MerchantCode;
        addedCartProduct.MerchantName = this.product.MerchantName;
        addedCartProduct.badgeBands = this.product.badgeBands;
        if (this.product.colorSizeInfo != null) {
            addedCartProduct.colorSizeInfo = this.product.colorSizeInfo;
        }
        if (this.product.Images != null) {
            for (int i = 0; i < this.product.Images.size(); i++) {
                if (this.product.Images.get(i).MediaSizeID.intValue() == 4) {
                    addedCartProduct.ImageUrl = this.product.Images.get(i).MediaPath;
                    return addedCartProduct;
                }
            }
        }
        return addedCartProduct;
    }
    /**
     * Returns true only when a size is chosen, its stock row has positive sticker and discount
     * prices, and the user is signed in. Each false path has a side effect: a price error dialog,
     * opening the size sheet, or a sign-in redirect that retries onAddToCartPressed when it
     * completes.
     */
    private Boolean canBeAddedToCart() {

        // A chosen size with a missing or non-positive price, for example DiscountPrice 0.0, stops
        // here with an error dialog.
        if (this.product.colorSizeInfo.selectedSizeIndex > -1) {
            if (this.currentProductStock == null || this.currentProductStock.StickerPrice == null || this.currentProductStock.DiscountPrice == null || this.currentProductStock.StickerPrice <= 0.0f || this.currentProductStock.DiscountPrice <= 0.0f) {

                app.util.AppUtils.showPositiveDialog(R.string.ok, app.util.AppUtils.setMessageFromResource(R.string.detail_error1, app.util.AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))), null);

                return false;
            }
        }
        // No size yet: when a sheet is already open nothing happens; otherwise any old sheet is
        // dismissed and a new one opens whose add button calls onAddToCartPressed again.
        if (this.product.colorSizeInfo.selectedSizeIndex == -1) {
            if (this.addPhotoBottomDialogFragment != null && !this.addPhotoBottomDialogFragment.isDismissed) {
                return false;
            }
            this.sizeSelectToAddToCart = true;
            if (this.addPhotoBottomDialogFragment != null) {
                this.addPhotoBottomDialogFragment.dismiss();
            }

            this.addPhotoBottomDialogFragment = new ActionBottomDialogFragment(this.product,this.currentProductStock,this.currentProductDetail,this.productDetailViewModel, this.productDetailViewModelFactory, this,new ActionBottomDialogFragment.onAddToCartListener() {
                @Override
                public void addToCartPressed() {

                    if (product != null && product.colorSizeInfo != null && product.colorSizeInfo.selectedSizeIndex != null) {
                        onAddToCartPressed();
                    }
                }

                },false);
            this.addPhotoBottomDialogFragment.show(MainActivity.activity.getSupportFragmentManager(), "ActionBottomDialog");

            return false;
        }
        // waitingToAddToCart keeps repeated taps from pushing several sign-in screens; the sheet's
        // add button is disabled and the sheet closed before the redirect, and the completion
        // listener clears the flag before retrying.
        if (!User.current().isLoggedIn) {
            if (!this.waitingToAddToCart) {
                this.waitingToAddToCart = true;
                if (this.addPhotoBottomDialogFragment != null) {
                    this.addPhotoBottomDialogFragment.addToCart.setEnabled(false);
                    this.addPhotoBottomDialogFragment.dismiss();
                }

                SigninFragment f = new SigninFragment();
                f.signinCompletedListener = new SigninFragment.SigninCompletedListener() {
                    @Override
                    public void onSigninCompleted() {

                        ProductDetailFragment.this.waitingToAddToCart = false;
                        ProductDetailFragment.this.onAddToCartPressed();

                    }
                };
                FragmentNavigator.instance.replaceFragmentWithAnimation(f, true, 1);


            }
            return false;
        }
        // Reaching here means the request will be sent, so the sheet's add button is disabled to
        // block a second send from it.
        if (this.addPhotoBottomDialogFragment != null) {
            this.addPhotoBottomDialogFragment.addToCart.setEnabled(false);
        }
        return true;
    }

    /**
     * Draws one dot per image and marks the pager's current item modulo the image count. For
     * example 3 images and current item 3001 give index 1, so the second dot is selected. Tablets
     * get no dots.
     */
    private void displayIndicator() {
        if (MorhipoApp.isTablet()) {
            return;
        }

        this.indicatorLL.removeAllViews();
        if (this.productDetailImagePagerAdapter.images.size() > 0) {
            Integer currentIndex = Integer.valueOf(this.imageSlider.getCurrentItem() % this.productDetailImagePagerAdapter.images.size());
            for (Integer index = 0; index.intValue() < this.productDetailImagePagerAdapter.images.size(); index = Integer.valueOf(index.intValue() + 1)) {
                ImageView imageView = new ImageView(MainActivity.activity);
                // -2 and -1 are WRAP_CONTENT and MATCH_PARENT; the 6 margins are raw pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
                layoutParams.setMargins(6, 0, 6, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(index.equals(currentIndex) ? R.drawable.selected_indicator : R.drawable.unselected_indicator);
                this.indicatorLL.addView(imageView);
            }
            this.indicatorLL.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds the pager from this.product.Images: images with MediaSizeID 4 become the main pages
     * and those with 5 are passed as extras. It returns when the fragment is not added. A new
     * adapter and listener are made on every call.
     */
    private void displaySlider(final Integer number) {
        if (!isAdded()) {
            return;
        }
        if (this.sliderWidth == null || this.sliderWidth == 0) {
            this.sliderWidth = this.imageSlider.getWidth();
        }

        ArrayList<ProductImage> mainImages = new ArrayList<>();
        ArrayList<ProductImage> extraImages = new ArrayList<>();
        for (int i = 0; i < this.product.Images.size(); i++) {

            if (this.product.Images.get(i).MediaSizeID.intValue() == 4) {
                mainImages.add(this.product.Images.get(i));
            } else if (this.product.Images.get(i).MediaSizeID.intValue() == 5) {
                extraImages.add(this.product.Images.get(i));
            }
        }
        this.productDetailImagePagerAdapter = new ProductImagePagerAdapter(getChildFragmentManager(), mainImages, extraImages, null, this.product);

        this.imageSlider.setAdapter(this.productDetailImagePagerAdapter);
        this.imageSlider.setOffscreenPageLimit(this.productDetailImagePagerAdapter.images.size());
        // The start item is the image count times 1000 plus the requested index, so
        // displayIndicator's modulo recovers the index. Example: 4 images and number 2 start at
        // item 4002, and 4002 % 4 = 2.
        this.imageSlider.setCurrentItem(this.productDetailImagePagerAdapter.images.size() * 1000 + number.intValue());
        if (this.sliderPageChangeListener != null) {
            this.imageSlider.removeOnPageChangeListener(this.sliderPageChangeListener);
        }
        this.sliderPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page change redraws the dots and sends an image swipe analytics event.
            @Override
            public void onPageSelected(int position) {
                ProductDetailFragment.this.displayIndicator();
                if (MorhipoApp.isTablet() && ProductDetailFragment.this.productDetailImagePagerAdapter.images.size() > 0) {
                    if (ProductDetailFragment.this.thumbContainerLL != null) {
                        ProductDetailFragment.this.thumbContainerLL.getChildCount();
                    }
                }
                AnalyticsTracker.formatEventKey(
                        MorhipoApp.getInstance().getString(R.string.ct_category_detail),
                    MorhipoApp.getInstance().getString(R.string.ct_action_swipe),
                    MorhipoApp.getInstance().getString(R.string.ct_image)
                );
            }
        };
        this.imageSlider.addOnPageChangeListener(this.sliderPageChangeListener);
        // With fewer than two main images the pager is locked so it cannot be swiped.
        if(mainImages.size()<2){
            imageSlider.setScrollLocked(true);
        } else {
            imageSlider.setScrollLocked(false);
        }
         displayIndicator();

        // Tablet thumbnails are built only while their container is empty; tablets also get a
        // vertical list of the same images.
        if (MorhipoApp.isTablet() && this.thumbContainerLL != null && this.thumbContainerLL.getChildCount() == 0) {
            displayThumbs(mainImages);
        }


        if(MorhipoApp.isTablet()) {
            ProductImageAdapter productImageAdapter = new ProductImageAdapter(mainImages, extraImages, this);
            rv_slider.setAdapter(productImageAdapter);


            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rv_slider.setLayoutManager(layoutManager);
        }


        }



    /**
     * Inflates one thumbnail per image. A tap moves the pager to that image with the same
     * 1000-times offset and then rebuilds the slider at that index. An image with an empty or null
     * MediaPath keeps a blank thumbnail.
     */
    private void displayThumbs(ArrayList<ProductImage> productImages) {
        this.thumbContainerLL.removeAllViews();
        Iterator<ProductImage> it = productImages.iterator();
        while (it.hasNext()) {
            final ProductImage productImage = it.next();
            ConstraintLayout productImageLayout = (ConstraintLayout) MainActivity.inflater.inflate(R.layout.card_detail_thumb, (ViewGroup) this.thumbContainerLL, false);
            ImageView imageView = (ImageView) productImageLayout.findViewById(R.id.productImage);
            if (productImage.MediaPath != null && productImage.MediaPath.length() > 0) {
                Picasso.get().load(AppHelpers.toValidNetworkUrl(productImage.MediaPath)).into(imageView, null);
            }


            productImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer position = productImages.indexOf(productImage);
                    ProductDetailFragment.this.imageSlider.setCurrentItem(position + (ProductDetailFragment.this.productDetailImagePagerAdapter.images.size() * 1000), true);
                    ProductDetailFragment.this.displaySlider(position);
                }
            });
            this.thumbContainerLL.addView(productImageLayout);


        }

    }


    /**
     * First size name of the selected color. Any failure, such as index -1, an empty list or a
     * null field, returns null, which then goes into the recommendation request as the size.
     */
    private String getSizeForShopkrowdSize() {
        try {
            return this.product.colorSizeInfo.colorOptions.get(this.product.colorSizeInfo.selectedColorIndex).sizeOptions.get(0).sizeName;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Requests similar products by VariantID. On success with a result the title and a horizontal
     * list are shown; on an unsuccessful response both are hidden; a network failure leaves their
     * visibility unchanged.
     */
    private void getWideEyes() {
        HashMap<String, String> param = new HashMap<>();
        param.put("variantId", product.VariantID);
        ApiClient.getInstance().shortApi.getWideEyes(param).enqueue(new BaseCallback<WideEyesResponse>() {
                                                                        @Override
                                                                        public void onFailure(Call<WideEyesResponse> call, Throwable t) {
                                                                            super.onFailure(call, t);
                                                                        }

                                                                        @Override
                                                                        public void onSuccess(WideEyesResponse response) {
                                                                            if (response.Success && response.getResult() != null) {
                                                                                wideEyesTitle.setVisibility(View.VISIBLE);
                                                                                wideEyesRV.setVisibility(View.VISIBLE);
                                                                                WideEyesAdapter wideEyesAdapter = new WideEyesAdapter();
                                                                                wideEyesRV.setAdapter(wideEyesAdapter);
                                                                                wideEyesAdapter.setItems(response.getResult());

                                                                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                                                                wideEyesRV.setLayoutManager(layoutManager);
                                                                            } else {
                                                                                wideEyesRV.setVisibility(View.GONE);
                                                                                wideEyesTitle.setVisibility(View.GONE);
                                                                            }
                                                                        }
                                                                    }

        );


    }

    /**
     * Takes no arguments; callers fill the public fields on the returned fragment.
     */
    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }
    /**
     * Fills the recently viewed row from local storage: a null list hides it, while an empty list
     * shows the row with no cards.
     */
    private void populateLastProducts() {
        List<Product> lastProducts = this.sharedPrefsHelper.getLastProducts();
        if (lastProducts == null) {
            this.lastProductsContainer.setVisibility(View.GONE);
            return;
        }
        this.lastProductsContainer.setVisibility(View.VISIBLE);
        // at most the last 10 viewed products are shown, newest first
        int lowerBound = lastProducts.size() > 10 ? lastProducts.size() - 11 : -1;
        this.lastProductsLL.removeAllViews();
        // Example: 13 stored products give lowerBound 2, so indices 12 down to 3 are shown; with
        // 10 or fewer, lowerBound -1 shows all.
        for (int index = lastProducts.size() - 1; index > lowerBound; index--) {
            final Product product = lastProducts.get(index);
            View card = MainActivity.inflater.inflate(R.layout.new_card_last_product, (ViewGroup) this.lastProductsLL, false);

            CardHelper.bindProductView(card, product, Boolean.FALSE);


            this.lastProductPos = index;
            // Copied into a final local so each card's click keeps its own index.
            final int cardPosition = index;
            // Opens a new detail fragment for the tapped product, in campaign mode when it has a
            // PSCampaignID. When the product has a brand name, the channel is set to BRAND with
            // its brand id first.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.Brand != null) {
                        ChannelTracker.setChannel(Channel.BRAND, String.valueOf(product.brandId));
                    }
                    ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance();
                    productDetailFragment.product = product;
                    if (product.PSCampaignID != null) {
                        productDetailFragment.isForCampaign = true;
                        productDetailFragment.campaignID = product.PSCampaignID.intValue();

                    }

                    productDetailFragment.listingPosition = cardPosition;
                    productDetailFragment.isFromListing = true;
                    productDetailFragment.enhancedScreenName = "Reco Native Listing > Season Anasayfa > Son incelediğiniz ürünler";
                    FragmentNavigator.instance.replaceFragmentWithAnimation(productDetailFragment, true, 4);

                }
            });
            this.lastProductsLL.addView(card);
        }
    }

    /**
     * After the first render, finds the color and size option whose productID equals the current
     * ProductID and stores them and their indexes in colorSizeInfo. No match leaves the old
     * selection; with several matches the last one wins because the loops never stop early.
     */
    private void setSelectedColorSize() {
            if (this.initMode) return;
            for (ColorSizeInfo.ColorOption colorOption : this.product.colorSizeInfo.colorOptions) {
                for (ColorSizeInfo.SizeOption sizeOption : colorOption.sizeOptions) {
                    if (sizeOption.productID.equals(this.product.ProductID)) {
                        this.product.colorSizeInfo.selectedProductID = sizeOption.productID;
                        this.product.colorSizeInfo.selectedColorOption = colorOption;
                        this.product.colorSizeInfo.selectedColorIndex = this.product.colorSizeInfo.colorOptions.indexOf(colorOption);
                        this.product.colorSizeInfo.selectedSizeOption = sizeOption;
                        this.product.colorSizeInfo.selectedSizeIndex = this.product.colorSizeInfo.selectedColorOption.sizeOptions.indexOf(sizeOption);
                    }
                }
            }


    }


    /**
     * Campaign products hide the comments row and the add-review card. The header rating block
     * shows only for non-campaign products with at least one comment; when comments exist, up to
     * two are rendered and the add-review card is hidden.
     */
    private void prepareReviewContainer() {
        if (this.isForCampaign) {
            this.commentsLL.setVisibility(View.GONE);
            this.addReviewCard.setVisibility(View.GONE);
        }
        if (!this.isForCampaign && this.product.comments != null) {
            this.header_rating_containerLL.setVisibility(View.VISIBLE);
        } else {
            this.header_rating_containerLL.setVisibility(View.GONE);
        }
        if (this.product.comments == null || this.product.comments.size() <= 0) {
            this.header_rating_containerLL.setVisibility(View.GONE);
            return;
        }
        populateComments();
        this.addReviewCard.setVisibility(View.GONE);

    }

    /**
     * The store links appear only for a merchant with a non-empty code whose name differs from the
     * fixed name compared here. The merchant card shows whenever a name exists, with an info icon
     * except for that fixed name.
     */
    private void populateMarketplace() {
        if (this.product.productMerchantInfo != null && this.product.productMerchantInfo.Code != null && !this.product.productMerchantInfo.Code.isEmpty() && !this.product.productMerchantInfo.Name.equals("MORHIPO")) {
            this.viewStore.setVisibility(View.VISIBLE);
            this.viewStoreIcon.setVisibility(View.VISIBLE);
        } else {
            this.viewStore.setVisibility(View.GONE);
            this.viewStoreIcon.setVisibility(View.GONE);
        }
        if (this.product.productMerchantInfo != null && this.product.productMerchantInfo.Name != null) {
            this.marketplaceView.setVisibility(View.VISIBLE);
            if (this.product.productMerchantInfo.Name.equals("MORHIPO")) {
                this.tvMerchantInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                this.tvMerchantInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
            }
            // The merchant name is formatted into the resource text, then a Link on the same name
            // is bound so only that part of the text is styled.
            this.tvMerchantInfo.setText(String.format(MorhipoApp.getInstance().getString(R.string.detail_marketplace), this.product.productMerchantInfo.Name));
            Link merchantLink = new Link(this.product.productMerchantInfo.Name);
            merchantLink.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
            merchantLink.setTypeface(AppHelpers.typefaceMedium);
            merchantLink.setUnderlined(false);
            app.util.AppUtils.bindSingleHandler(this.tvMerchantInfo, merchantLink);
        } else {
            this.marketplaceView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the toolbar, sizes header controls from dimension resources, and adds the app bar
     * offset listener that moves the favorite and share buttons between the image area and the
     * toolbar. It also wires the size selector, the two expandable cards and the comment links. It
     * uses bound views, so it must run after ButterKnife.bind.
     */
    private void prepareView(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        MainActivity.activity.setSupportActionBar(toolbar);
        toolbar.setTitle("");

        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
        final int marginMainSize = (int) (getResources().getDimension(R.dimen.margin36));
        final int sizeFAB = (int) getResources().getDimension(R.dimen.margin36);
        final int sharedbtnsize = (int) getResources().getDimension(R.dimen.margin24);
        final int TopBackbtnsize = (int) getResources().getDimension(R.dimen.margin16);
        this.tvMerchantInfo.setOnClickListener(new MerchantInfoClickListener(this));
        // Width of the band near each end of the scroll range, 1.5 times the FAB size; for example
        // 96 px gives 144 px.
        final int appBarHeight = sizeFAB * 3 / 2;
        // These params objects are shared by showonBottom and showonTap and mutated on each
        // switch, so a margin set in one stays until the other sets it again.
        final LinearLayout.LayoutParams paramsTop = new LinearLayout.LayoutParams(-2, -2);
        paramsTop.height = sizeFAB;
        paramsTop.width = sizeFAB;
        final LinearLayout.LayoutParams bottomsharetop = new LinearLayout.LayoutParams(-2, -2);
        bottomsharetop.width = marginMainSize;
        bottomsharetop.height = marginMainSize;
        final LinearLayout.LayoutParams backbtntop = new LinearLayout.LayoutParams(-2, -2);
        backbtntop.width = sharedbtnsize;
        backbtntop.height = sharedbtnsize;
        final LinearLayout.LayoutParams backbtnIVtop = new LinearLayout.LayoutParams(-2, -2);
        backbtnIVtop.width = TopBackbtnsize;
        backbtnIVtop.height = TopBackbtnsize;

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {


            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollY = Math.abs(verticalOffset);
                Log.e("offset", String.valueOf(verticalOffset));
                if(scrollY - appBarHeight<=0){
                    if(mCurrentState!= ProductDetailFragment.State.EXPANDED) {
                        mCurrentState = ProductDetailFragment.State.EXPANDED;
                        Log.e("bar", "expanded");
                        showonBottom();

                    }
                    mCurrentState= ProductDetailFragment.State.EXPANDED ;
                }else if (Math.abs(verticalOffset) + appBarHeight >= appBarLayout.getTotalScrollRange()) {
                    if (mCurrentState != ProductDetailFragment.State.COLLAPSED) {

                        mCurrentState = ProductDetailFragment.State.COLLAPSED;
                        Log.e("bar", "collapsed");
                        showonTap();

                    }
                    mCurrentState = ProductDetailFragment.State.COLLAPSED;

                } else {
                    if (mCurrentState != ProductDetailFragment.State.IDLE) {

                        mCurrentState = ProductDetailFragment.State.IDLE;
                        Log.e("bar", "iddle");
                        showonBottom();

                    }
                    mCurrentState = ProductDetailFragment.State.IDLE;

                }
            }

            // Moves favorite and share out of the toolbar menu into the row over the images, with
            // white, raised styling on phones. A view can only have one parent, so each is removed
            // from the toolbar before being added here, and indexOfChild stops it being added
            // twice.
            private void showonBottom() {
                profileBtn.setVisibility(View.GONE);
                ll_headertoolbarmenu.removeView(ll_favorite);
                ll_headertoolbarmenu.removeView(shareGroupLL);

                bottomsharetop.setMargins(0, 0, 0, 22);
                paramsTop.setMargins(0, 10, 0, 32);

                shareIV.getLayoutParams().height = TopBackbtnsize;
                shareIV.getLayoutParams().width = TopBackbtnsize;
                ivFav.f(16);

                if (MorhipoApp.isPhone()) {
                    shareIV.setBackground(MainActivity.activity.getResources().getDrawable(R.drawable.icon_share_white));
                    shareGroupLL.setBackground(MainActivity.activity.getResources().getDrawable(R.drawable.toolbar_back_button_shape));
                    ivFav.g(MainActivity.activity.getResources().getDrawable(R.drawable.icon_like_detail));
                    ivFav.k(MainActivity.activity.getResources().getDrawable(R.drawable.icon_liked_detail));
                    ll_favorite.setCardElevation(5);
                    backbtnIV.setImageResource(R.drawable.backbtnwhiteicon);
                    backBtn.setBackground(MainActivity.activity.getResources().getDrawable(R.drawable.toolbar_back_button_shape));
                    backBtn.getLayoutParams().width=paramsTop.width;
                    backBtn.getLayoutParams().height=paramsTop.height;
                    backbtnIV.getLayoutParams().height=backbtnIVtop.height;
                    backbtnIV.getLayoutParams().width=backbtnIVtop.width;
                }


                ll_favorite.setLayoutParams(paramsTop);
                shareGroupLL.setLayoutParams(bottomsharetop);
                if (ll_menuitemscroll.indexOfChild(shareGroupLL) < 0) {
                    ll_menuitemscroll.addView(shareGroupLL);

                }
                if (ll_menuitemscroll.indexOfChild(ll_favorite) < 0) {
                    ll_menuitemscroll.addView(ll_favorite);

                }
                if (MorhipoApp.isTablet()) {
                    indicatorLL.setVisibility(View.GONE);
                } else indicatorLL.setVisibility(View.VISIBLE);

                // Shows the low-stock row again only if the last render displayed it.
                if (quantityEnabled) quantityLL.setVisibility(View.VISIBLE);
            }
            // Reverse of showonBottom: moves favorite and share into the toolbar menu with plain
            // dark icons on phones, shows the profile button, hides the dots, quick-cargo and
            // low-stock rows, and plays one of the two animations in turn.
            private void showonTap() {

                Log.e("bar", "collapsed");

                ll_menuitemscroll.removeView(ll_favorite);
                ll_menuitemscroll.removeView(shareGroupLL);

                ll_favorite.setLayoutParams(paramsTop);
                shareGroupLL.setLayoutParams(bottomsharetop);

                shareIV.getLayoutParams().height = sharedbtnsize;
                shareIV.getLayoutParams().width = sharedbtnsize;
                ivFav.f(21);
                shareGroupLL.setLayoutParams(bottomsharetop);
                if (MorhipoApp.isPhone()) {
                    shareIV.setBackground(MainActivity.activity.getResources().getDrawable(R.drawable.icon_share_black));
                    shareGroupLL.setBackground(MainActivity.activity.getResources().getDrawable(R.color.transparent));
                    ivFav.g(MainActivity.activity.getResources().getDrawable(R.drawable.like_empty));
                    ivFav.k(MainActivity.activity.getResources().getDrawable(R.drawable.like_fill));
                    ll_favorite.setCardElevation(0);
                    backbtnIV.setImageResource(R.drawable.icon_arrow_back);
                    backBtn.setBackgroundColor(MainActivity.activity.getResources().getColor(R.color.transparent));
                    backbtnIV.getLayoutParams().width=backbtntop.width;
                    backbtnIV.getLayoutParams().height=backbtntop.height;

                    backBtn.getLayoutParams().width=bottomsharetop.width;
                    backBtn.getLayoutParams().height=bottomsharetop.height;

                }
                bottomsharetop.setMargins(0, 0, 20, 0);
                paramsTop.setMargins(0,0,20,0);
                if (ll_headertoolbarmenu.indexOfChild(shareGroupLL) < 0) {
                    ll_headertoolbarmenu.addView(shareGroupLL);

                }
                if (ll_headertoolbarmenu.indexOfChild(ll_favorite) < 0) {
                    ll_headertoolbarmenu.addView(ll_favorite);

                }
                profileBtn.setVisibility(View.VISIBLE);

                indicatorLL.setVisibility(View.GONE);
                isQuickCargoLL.setVisibility(View.GONE);



                quantityLL.setVisibility(View.GONE);
                if (isBottom) {

                    FooterAnimation();
                    isBottom = false;
                } else {
                    headerAnimation();
                    isBottom = true;
                }

            }
        });


        // Each tap opens a new size sheet wired to onAddToCartPressed; any exception while opening
        // it is swallowed.
        flSizeSelect.setOnClickListener
                (view1 -> {
            try {
                addPhotoBottomDialogFragment = new ActionBottomDialogFragment(product,currentProductStock,currentProductDetail,productDetailViewModel,productDetailViewModelFactory,this,this::onAddToCartPressed,false);

                addPhotoBottomDialogFragment.show(MainActivity.activity.getSupportFragmentManager(), "ActionBottomDialog");
            } catch (Exception e) {
            }
        });
        /*PRODUCT INFO*/
        this.productDetailHeaderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expand or collapse depends on current visibility; beginDelayedTransition
                // animates the change inside the card. Expanding also switches the description to
                // the italic typeface.
                if(productDetailHeaderExpandable.getVisibility()==View.GONE){
                    TransitionManager.beginDelayedTransition(productDetailHeaderCard,
                            new AutoTransition());
                    productDetailHeaderExpandable.setVisibility(View.VISIBLE);
                    productDetailHeaderArrowBtn.setBackgroundResource(R.drawable.detailuparrow);
                    productDetailHeaderTVExp.setTypeface (AppHelpers.typefaceItalic);

                }else{
                    TransitionManager.beginDelayedTransition(productDetailHeaderCard,
                            new AutoTransition());
                    productDetailHeaderExpandable.setVisibility(View.GONE);
                    productDetailHeaderArrowBtn.setBackgroundResource(R.drawable.icon_arrow);
                }
            }
        });
        /*RETURN INFO*/

        this.detailReturnHeaderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Same toggle for the return info card, without a typeface change.
            if (detailReturnHeaderExpandable.getVisibility() == View.GONE){
                TransitionManager.beginDelayedTransition(detailReturnHeaderCard,
                        new AutoTransition());
                detailReturnHeaderExpandable.setVisibility(View.VISIBLE);
                detailReturnHeaderArrowBtn.setBackgroundResource(R.drawable.detailuparrow);
            }else{
                TransitionManager.beginDelayedTransition(detailReturnHeaderCard,
                        new AutoTransition());
                detailReturnHeaderExpandable.setVisibility(View.GONE);
                detailReturnHeaderArrowBtn.setBackgroundResource(R.drawable.icon_arrow);
            }

            }
        });
        /*COMMENTS*/
        this.all_commentsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllReviewsFragment allReviewsFragment = new AllReviewsFragment();
                // Nothing opens when the product or its comments are missing; the comments row
                // below uses the same rule.
                if(product==null||product.comments==null)return;
                allReviewsFragment.product = product;
                FragmentNavigator.instance.replaceFragmentWithAnimation(allReviewsFragment,true,4);
            }
        });
        this.commentsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllReviewsFragment allReviewsFragment = new AllReviewsFragment();
                if(product==null||product.comments==null)return;
                allReviewsFragment.product = product;
                FragmentNavigator.instance.replaceFragmentWithAnimation(allReviewsFragment,true,4);

            }
        });



    }

    /**
     * App bar positions tracked by the offset listener; only a move between them triggers
     * showonBottom or showonTap.
     */
    public enum State{
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Hides all four cart buttons, then shows exactly one: already in my basket first, then in
     * someone else's basket, then add-to-cart when HasStock is true or null, else the no-stock
     * button.
     */
    private void setAddToCartStatus() {
        this.txtAddToCartButton.setVisibility(View.GONE);
        this.txtHasNoStock.setVisibility(View.GONE);
        this.txtIsInMyBasket.setVisibility(View.GONE);
        this.txtIsInTheirBasket.setVisibility(View.GONE);

        if (this.product.IsInMyBasket != null && this.product.IsInMyBasket.booleanValue()) {
            this.txtIsInMyBasket.setVisibility(View.VISIBLE);
        } else if (this.product.IsInTheirBasket == null || !this.product.IsInTheirBasket.booleanValue()) {
            if (this.product.HasStock == null || this.product.HasStock.booleanValue()) {

                this.txtAddToCartButton.setVisibility(View.VISIBLE);

            } else {
                this.txtHasNoStock.setVisibility(View.VISIBLE);
            }


        } else {
            this.txtIsInTheirBasket.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the price row from the selected stock row: discount price with the currency as the
     * main price, and the sticker price struck through only when it differs. Then sets the badge
     * row: text and price when badgeBands, the product's DiscountPrice and an in-stock stock row
     * all exist; hidden with no badge or no text; text only otherwise.
     */
    private void setTagPrice() {


        if (this.currentProductStock != null && this.currentProductStock.DiscountPrice != null && this.product.PriceCur != null) {
            TextView textView = this.productPriceTV;
            StringBuilder priceBuilder = new StringBuilder();
            app.util.AppUtils.appendFormattedFloat(AppUtils.numberFormat, this.currentProductStock.DiscountPrice, priceBuilder, " ");
            app.util.AppUtils.appendAndSetText(priceBuilder, this.product.PriceCur, textView);
            this.productPriceTV.setTextColor(MainActivity.activity.getResources().getColor(R.color.validation_error));
            this.productPriceTV.setTextSize(14.0f);
        }

        if (this.currentProductStock != null && this.currentProductStock.DiscountPrice != null && this.currentProductStock.StickerPrice != null) {
            if (this.product.PriceCur != null) {

                // Boxed prices are compared with equals, so equal values hide the old price and
                // turn the main price black.
                if (!this.currentProductStock.DiscountPrice.equals(this.currentProductStock.StickerPrice)) {
                    TextView previousPriceTextView = this.productPreviousPriceTV;
                    StringBuilder previousPriceBuilder = new StringBuilder();
                    app.util.AppUtils.appendFormattedFloat(AppUtils.numberFormat, this.currentProductStock.StickerPrice, previousPriceBuilder, " ");
                    app.util.AppUtils.appendAndSetText(previousPriceBuilder, this.product.PriceCur, previousPriceTextView);
                    this.productPreviousPriceTV.setVisibility(View.VISIBLE);
                    TextView strikeTextView = this.productPreviousPriceTV;
                    // 16 is Paint.STRIKE_THRU_FLAG, OR-ed in so other paint flags stay set.
                    strikeTextView.setPaintFlags(strikeTextView.getPaintFlags() | 16);
                } else {
                    this.productPriceTV.setTextColor(MainActivity.activity.getResources().getColor(R.color.black));
                    this.productPreviousPriceTV.setVisibility(View.GONE);
                }
            }
        }
        if (!(this.currentProductDetail.badgeBands == null || this.product.DiscountPrice == null || this.currentProductDetail.badgeBands.Price == null || this.currentProductDetail.badgeBands.Text == null || this.currentProductStock == null || this.currentProductStock.HasStock == null || !this.currentProductStock.HasStock.booleanValue())) {
            this.discountTV.setText(this.currentProductDetail.badgeBands.Text);
            TextView discountPriceTextView = this.discountPriceTV;
            StringBuilder discountBuilder = new StringBuilder();
            app.util.AppUtils.appendAndSetText(discountBuilder.append(this.currentProductDetail.badgeBands.Price).append(" "), this.product.PriceCur, discountPriceTextView);
            this.productPriceTV.setTextSize(14.0f);
            this.productPriceTV.setTextColor(MainActivity.activity.getResources().getColor(R.color.header_clear_text_color));
        } else if (this.currentProductDetail.badgeBands == null || this.currentProductDetail.badgeBands.Text == null) {
            this.thirdPriceFL.setVisibility(View.GONE);
        } else {
            this.discountTV.setText(this.currentProductDetail.badgeBands.Text);
            this.discountPriceTV.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a 4000 ms added-to-cart snackbar on the activity's content frame with a go-to-cart
     * action. On phones it sits above a 60 dp band: density 2.0 gives (int)(120.5) + 8 = 128 px of
     * bottom margin.
     */
    void snackBarBuilder() {

        if (MainActivity.activity.contentFL != null && MainActivity.activity.getResources() != null) {
            Snackbar snackbar = Snackbar.make(MainActivity.activity.contentFL, R.string.added_to_cart, 4000);

            snackbar.setActionTextColor(MainActivity.activity.getResources().getColor(R.color.dark_gray));
            if (MorhipoApp.isPhone()) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
                params.setMargins(8, 0, 8, ((int) (MainActivity.activity.getResources().getDisplayMetrics().density * 60 + 0.5f)) + 8);
                snackbar.getView().setLayoutParams(params);
            }
            snackbar.getView().setBackgroundColor(MainActivity.activity.getResources().getColor(R.color.snackbar_bg_color));
            TextView sbText = snackbar.getView().findViewById(R.id.snackbar_text);
            sbText.setTextColor(MorhipoApp.getInstance().getResources().getColor(R.color.dark_gray));
            snackbar.setAction(R.string.goto_cart, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CartFragment cartFragment = new CartFragment();
                    FragmentNavigator.instance.replaceFragmentWithAnimation(cartFragment, true, 2);
                }
            });
            snackbar.show();
        }
    }

    /**
     * Slides favorite, share and profile in. It returns when the fragment has no activity, because
     * loading the animation needs a context.
     */
    public void FooterAnimation() {
        final Animation fromBottom;
        if(getActivity() == null) return ;
         fromBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down);
        if(fromBottom != null) {
            ll_favorite.startAnimation(fromBottom);
            shareGroupLL.startAnimation(fromBottom);
            profileBtn.startAnimation(fromBottom);
        }
    }

    /**
     * Uses the same animation resource and views as FooterAnimation; showonTap alternates between
     * the two.
     */
    public void headerAnimation() {
        final Animation fromBottom;
        if(getActivity() == null) return;
        fromBottom = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_down);
        if(fromBottom != null) {
            ll_favorite.startAnimation(fromBottom);
            shareGroupLL.startAnimation(fromBottom);
            profileBtn.startAnimation(fromBottom);

        }}

    /**
     * Hides the shared header through EventBus, builds the factory once from the public fields,
     * and gets the ViewModel from this fragment's ViewModelStore. ViewModelProvider returns an
     * existing ViewModel as is and uses the factory only when none exists. Both observers are tied
     * to the view lifecycle, so they stop with the view.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE, ""));
        if (this.productDetailViewModelFactory == null) {
            this.productDetailViewModelFactory = new ProductDetailViewModelFactory(this.product, this.currentProductID, this.campaignID, this.isForCampaign);
        }
        // ProductUrl is copied on every call so the factory holds the current field value.
        this.productDetailViewModelFactory.ProductUrl = this.ProductUrl;
        this.productDetailViewModel = new ViewModelProvider(getViewModelStore(), this.productDetailViewModelFactory).get(ProductDetailViewModel.class);
        if (this.isFromListing) {
            AnalyticsTracker.trackProductClick(this.product, Boolean.TRUE, this.enhancedScreenName, this.listingPosition);
        }
        this.productDetailViewModel.getProductDetailsResponseLiveData().observe(getViewLifecycleOwner(), new Observer<GetProductDetailsResponse>() {
            @Override
            public void onChanged(GetProductDetailsResponse response) {
                // Unsuccessful responses are ignored and the screen keeps its previous state.
                if (response.Success) {
                    ProductDetailFragment.this.UpdateViewWithProductDetail(response.Result.ProductDetail);
                    // Detail-view analytics run once per instance, guarded by analyticsmode, with
                    // the first image path or an empty string.
                    if (ProductDetailFragment.this.analyticsmode && ProductDetailFragment.this.product != null) {
                        AnalyticsTracker.trackProductDetailView(ProductDetailFragment.this.product, Boolean.TRUE);
                        ArrayList<ProductImage> images = ProductDetailFragment.this.product.Images;
                        MivetraTracker.trackProductDetail(ProductDetailFragment.this.product,
                                images != null && !images.isEmpty() && images.get(0).MediaPath != null ? images.get(0).MediaPath : "");
                        ProductDetailFragment.this.analyticsmode = false;
                    }
                }
            }
        });
        this.productDetailViewModel.getCampaignProductDetailsResponseLiveData().observe(getViewLifecycleOwner(), new Observer<GetCampaignProductDetailsResponse>() {
            @Override
            public void onChanged(GetCampaignProductDetailsResponse response) {
                // Campaign responses go through the same render; the detail-view tracker gets
                // FALSE here instead of TRUE.
                if (response.Success) {
                    ProductDetailFragment.this.UpdateViewWithProductDetail(response.Result.ProductDetail);
                    if (ProductDetailFragment.this.analyticsmode && ProductDetailFragment.this.product != null) {
                        AnalyticsTracker.trackProductDetailView(ProductDetailFragment.this.product, Boolean.FALSE);
                        ArrayList<ProductImage> images = ProductDetailFragment.this.product.Images;
                        MivetraTracker.trackProductDetail(ProductDetailFragment.this.product,
                                images != null && !images.isEmpty() ? images.get(0).MediaPath : "");
                        ProductDetailFragment.this.analyticsmode = false;
                    }
                }
            }
        });
    }

    /**
     * Sends a click event, then adds the product only when canBeAddedToCart passes and no request
     * is pending. Parameters are productID, the selected quantity, listingId (empty without a
     * stock row), the channel parameters and, for campaigns, campaignID. Any exception pops this
     * screen and shows the generic price error dialog.
     */
    @OnClick
    public void onAddToCartPressed() {
        AnalyticsTracker.formatEventKey(
            MorhipoApp.getInstance().getString(R.string.ct_category_detail),
            MorhipoApp.getInstance().getString(R.string.ct_action_click),
            MorhipoApp.getInstance().getString(R.string.added_to_cart)
        );
        try {
            if (canBeAddedToCart().booleanValue() && !this.waitingToAddToCart) {
                this.waitingToAddToCart = true;
                ProgressDialogs.showProgress();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("productID", this.product.ProductID);
                hashMap.put("quantity", String.valueOf(this.product.colorSizeInfo.selectedQuantity));
                hashMap.put("listingId", this.currentProductStock != null && this.currentProductStock.listingId != null ? this.currentProductStock.listingId : "");
                // When no channel is set yet, campaigns use BANNER with the campaign id and
                // branded products use BRAND with the brand id, so the request always carries a
                // channel when one can be derived.
                if (ChannelTracker.getChannel() == Channel.NONE) {
                    if (this.isForCampaign) {
                        ChannelTracker.setChannel(Channel.BANNER, String.valueOf(this.campaignID));
                    } else if (this.product.Brand != null) {
                        ChannelTracker.setChannel(Channel.BRAND, String.valueOf(this.product.brandId));
                    }
                }
                ChannelTracker.addParameters(hashMap);
                if (this.isForCampaign) {
                    hashMap.put("campaignID", String.valueOf(this.campaignID));

                }

                ApiClient.getInstance().shortApi.addToCart(hashMap).enqueue(new BaseCallback<AddToCartResponse>() {
                    @Override
                    public void onFailure(Call<AddToCartResponse> call, Throwable th) {
                        super.onFailure(call, th);
                        ProductDetailFragment.this.waitingToAddToCart = false;
                    }

                    @Override
                    public void onSuccess(AddToCartResponse addToCartResponse) {
                        // Success: stores the cart snapshot, sends add-to-cart analytics,
                        // refreshes the cart, then replaces the sheet with a new one built with
                        // the last argument true and shows it. The guard is cleared 2000 ms later,
                        // so a quick second tap is ignored.
                        if (addToCartResponse.Success) {

                            if (MainActivity.activity != null) {
                                addToAddedCartProductList();
                            }
                            if (ProductDetailFragment.this.product != null) {
                                AnalyticsTracker.trackAddToCart(ProductDetailFragment.this.product, !ProductDetailFragment.this.isForCampaign);
                                com.telnedex.morhipo.utilities.AnalyticsTracker.logAddToCartProduct(ProductDetailFragment.this.product);
                            }
                            // Kept in a local because the field is overwritten with the new sheet
                            // inside the cart callback, and the old one still has to be dismissed.
                            final ActionBottomDialogFragment sizeChartToDismiss = ProductDetailFragment.this.addPhotoBottomDialogFragment;
                            User.updateCart(new BaseCallback<GetCartResponse>() {
                                @Override
                                public void onSuccess(GetCartResponse getCartResponse) {
                                    ProductDetailFragment.this.addPhotoBottomDialogFragment = new ActionBottomDialogFragment(ProductDetailFragment.this.product,ProductDetailFragment.this.currentProductStock,ProductDetailFragment.this.currentProductDetail,ProductDetailFragment.this.productDetailViewModel,ProductDetailFragment.this.productDetailViewModelFactory,ProductDetailFragment.this, new ActionBottomDialogFragment.onAddToCartListener() {
                                        @Override
                                        public void addToCartPressed() {
                                            onAddToCartPressed();
                                            addPhotoBottomDialogFragment.dismiss();

                                        }
                                    },true);
                                    try {
                                        if (sizeChartToDismiss != null) {
                                            sizeChartToDismiss.dismiss();
                                        }
                                        ProgressDialogs.dismissProgress();
                                        // Releases the cart guard 2000 ms after the new sheet is
                                        // shown.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ProductDetailFragment.this.waitingToAddToCart = false;
                                            }
                                        }, 2000);
                                        ProductDetailFragment.this.addPhotoBottomDialogFragment.show(MainActivity.activity.getSupportFragmentManager(), "ActionBottomDialog");
                                    } catch (Exception ignored) {
                                    }


                                }
                            }, false, null);
                            return;

                        }
                        // Server rejected the add: the progress closes, the guard clears, the
                        // sheet is dismissed, and an error dialog shows the server message with a
                        // retry that calls this method again.
                        ProgressDialogs.dismissProgress();
                        ProductDetailFragment.this.waitingToAddToCart = false;
                        try {
                            ProductDetailFragment.this.addPhotoBottomDialogFragment.dismiss();
                            new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.getInstance().getString(R.string.error)).setMessage(addToCartResponse.Message).setPositiveButton(MorhipoApp.getInstance().getString(R.string.ok), null).setNegativeButton(MorhipoApp.getInstance().getString(R.string.try_again), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    ProductDetailFragment.this.onAddToCartPressed();
                                }
                            }).show();
                        } catch (Exception ignored) {
                        }


                    }
                });
            }

        } catch (Exception e) {
            // Pops this screen if possible, then shows the generic price error dialog.
            try {
               FragmentNavigator.instance.popBackStack();
            } catch (Exception ignored) {
            }

            app.util.AppUtils.showPositiveDialog(R.string.ok, app.util.AppUtils.setMessageFromResource(R.string.detail_error1, app.util.AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))), null);

        }
    }


    /**
     * Starts a merchant search for the product's merchant info and opens a product listing for it.
     */
    @OnClick
    public void setStoreListing() {
        ProductSearch.searchMerchant(this.product.productMerchantInfo, null);
        ProductListFragment productListFragment = new ProductListFragment();

        FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true, 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_new_product_detail, viewGroup, false);
    }

    /**
     * Signed-out users sign in and the call repeats. Wishlist analytics fire only when the product
     * is not yet a favorite; then the ViewModel's addToFavorite runs, whether the heart was liked
     * or unliked.
     */
    public void onFavoritePressed() {
        if (!User.current().isLoggedIn) {
            SigninFragment f = new SigninFragment();
            f.signinCompletedListener = new SigninFragment.SigninCompletedListener() {
                @Override
                public void onSigninCompleted() {
                    ProductDetailFragment.this.onFavoritePressed();
                }
            };
            FragmentNavigator.instance.replaceFragmentWithAnimation(f, true, 4);
            return;
        }
        if (!User.current().hasInFavorites(this.product.ProductID)) {
            AnalyticsTracker.trackAddToWishlist(this.product, Boolean.TRUE);
        }
        this.productDetailViewModel.addToFavorite();
    }

    @OnClick
    public void onProfilePressed() {
        MainActivity.activity.openProfileBottomSheet();
    }

    /**
     * Binds the views before prepareView, which uses them; resets initMode and the shared image
     * position for the new view, and starts the loading GIF on the recommendations placeholder,
     * ignoring load errors.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        prepareView(view);
        this.initMode = true;

        /*THUMBS*/
        currentPosition = 0;
        try {
            Glide.with(getContext()).asGif().load(R.drawable.loading).into(this.relatedProductsLoadingBar);
        } catch (Exception ignored) {
        }


    }

    /**
     * Clearing product makes UpdateViewWithProductDetail return early if a response arrives after
     * this point.
     */
    @Override
    public void onDestroy() {
        this.product = null;
        super.onDestroy();
    }

    /**
     * Rebuilds the slider at currentPosition when one was built before, clears the cart guard so a
     * flow left half-way does not block new taps, and resets the app bar state so the next offset
     * callback reapplies the button layout unless it is IDLE.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.productDetailImagePagerAdapter != null) {
            displaySlider(Integer.valueOf(currentPosition));
        }
        this.waitingToAddToCart = false;
        this.mCurrentState = ProductDetailFragment.State.IDLE;
    }


    /**
     * Sends the product URL through a plain-text ACTION_SEND intent only when it is non-blank
     * after trimming; otherwise nothing happens.
     */
    @OnClick
    public void onSharePressed() {
        int length;
        if (this.product != null && this.product.ProductUrl != null && (length = this.product.ProductUrl.trim().length()) != 0) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", length == 0 ? "" : this.product.ProductUrl);
            intent.setType("text/plain");
            startActivity(intent);
        }
    }


    /**
     * Builds size table parameters from the model id and model properties, logs them, and shows
     * the returned HTML in a WebView inside a non-cancelable dialog.
     */
    @OnClick
    public void onSizeTablePressed() {
        if (this.product == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (this.product.ModelID != null) {
            FirebaseCrashlytics.getInstance().log(app.util.AppUtils.newBuilderWith("A/Model ID: ").append(this.product.ModelID).toString());
            hashMap.put("modelId", this.product.ModelID);
        }
        if (!(this.product == null || this.product.ModelProperties == null)) {
            Iterator<productDetail.ProductProperty> it = this.product.ModelProperties.iterator();
            while (it.hasNext()) {
                productDetail.ProductProperty property = it.next();
                // Property 1059 fills brandId, 1057 genderId and 1064 type, each from
                // PropertyValueID; a later duplicate property overwrites an earlier one.
                if (property.PropertyID.equals("1059")) {
                    hashMap.put("brandId", String.valueOf(property.PropertyValueID));
                }
                if (property.PropertyID.equals("1057")) {
                    hashMap.put("genderId", String.valueOf(property.PropertyValueID));
                }
                if (property.PropertyID.equals("1064")) {
                    hashMap.put("type", String.valueOf(property.PropertyValueID));
                }
            }
        }
        FirebaseCrashlytics.getInstance().log(app.util.AppUtils.newBuilderWith("A/Brand Size Table Params: ").append(hashMap.toString()).toString());
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getBrandSizeTable(hashMap).enqueue(new BaseCallback<GetBrandSizeTableResponse>() {
            @Override
            public void onSuccess(GetBrandSizeTableResponse getBrandSizeTableResponse) {
                ProgressDialogs.dismissProgress();
                View popupView = ((LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_html, (ViewGroup) null, false);
                ProductDetailFragment.this.htmlView = popupView.findViewById(R.id.htmlView);
                // JavaScript, overview mode and wide viewport let the page scale to the popup
                // width; zoom controls are on and the default font size is 6.
                ProductDetailFragment.this.htmlView.getSettings().setJavaScriptEnabled(true);
                ProductDetailFragment.this.htmlView.getSettings().setLoadWithOverviewMode(true);
                ProductDetailFragment.this.htmlView.getSettings().setUseWideViewPort(true);
                ProductDetailFragment.this.htmlView.getSettings().setBuiltInZoomControls(true);
                ProductDetailFragment.this.htmlView.getSettings().setDefaultFontSize(6);
                // The HTML is base64 encoded for loadData, so characters such as '#' and '%' are
                // not read as URL syntax.
                String encodedHtml = Base64.encodeToString(getBrandSizeTableResponse.Result.BrandSizeTableHtml.getBytes(), Base64.DEFAULT);
                ProductDetailFragment.this.htmlView.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");
                app.util.AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setCancelable(false).setView(popupView), null);
            }
        });
    }


    /**
     * Renders at most the first two comments, with the user name only when ShowName is set and a
     * fixed placeholder otherwise. Divider: hidden with one comment; with exactly two, the first
     * shows it and the second keeps the layout default; with three or more, the first shows it and
     * the second hides it.
     */
    public void populateComments() {
        this.commentsContainerLL.removeAllViews();
        int shownCount = 0;
        for (ProductComment comment : this.product.comments) {
            if (shownCount != 2) {
                shownCount++;
                View commentView = MainActivity.inflater.inflate(R.layout.new_card_comment, (ViewGroup) this.commentsContainerLL, false);
                TextView nameTextView = (TextView) commentView.findViewById(R.id.txtNameGenderLocation);
                RatingBar ratingBar = (RatingBar) commentView.findViewById(R.id.commentRB);
                TextView dateTextView = (TextView) commentView.findViewById(R.id.txtDate);
                TextView commentTextView = (TextView) commentView.findViewById(R.id.txtComment);
                View lineView = commentView.findViewById(R.id.viewline);
                LinearLayout boughtLayout = (LinearLayout) commentView.findViewById(R.id.bought_the_product);
                if (comment.ShowName) {
                    nameTextView.setText(comment.UserName);
                } else {
                    nameTextView.setText("Demoshop Kullanıcısı");
                }
                boughtLayout.setVisibility(comment.Purchased ? View.VISIBLE : View.GONE);
                // Dates are formatted as day.month.year in the device locale.
                dateTextView.setText(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(comment.CreateDate));
                commentTextView.setText(comment.Comment);
                ratingBar.setRating(comment.ProductRate.intValue());
                if (this.product.comments.size() == 1) {
                    lineView.setVisibility(View.GONE);
                } else if (shownCount == this.product.comments.size()) {
                }else {
                    lineView.setVisibility(shownCount < 2 ? View.VISIBLE : View.GONE);
                }
                this.commentsContainerLL.addView(commentView);
            } else {
                return;
            }
        }
    }

    /**
     * Counts comments per star value 1 to 5 and sets each bar to its integer percentage of all
     * comments; other values only add to the total. Example: three comments rated 5, 5 and 4 give
     * bars of 66 and 33. The average is shown with one decimal and also rounded as N/5.
     */
    public void headerRatingContainer() {
        if (this.product.comments != null && this.product.comments.size() > 0) {
            int oneCount = 0;
            int twoCount = 0;
            int threeCount = 0;
            int fourCount = 0;
            int fiveCount = 0;
            for (ProductComment comment : this.product.comments) {
                if (comment.ProductRate.intValue() == 5) {
                    fiveCount++;
                    this.rating_count_fiveTV.setText(String.valueOf(fiveCount));
                } else if (comment.ProductRate.intValue() == 4) {
                    fourCount++;
                    this.rating_count_fourTV.setText(String.valueOf(fourCount));
                } else if (comment.ProductRate.intValue() == 3) {
                    threeCount++;
                    this.rating_count_threeTV.setText(String.valueOf(threeCount));
                } else if (comment.ProductRate.intValue() == 2) {
                    twoCount++;
                    this.rating_count_twoTV.setText(String.valueOf(twoCount));
                } else if (comment.ProductRate.intValue() == 1) {
                    oneCount++;
                    this.rating_count_oneTV.setText(String.valueOf(oneCount));
                }
            }
            // productRating is read without a null check here, so a product with comments must
            // also carry a rating. Example: 4.26 shows 4.3 and 4/5.
            this.total_rateTV.setText(new DecimalFormat("#0.0").format(this.product.productRating));
            this.comment_countTV.setText(String.valueOf(this.product.comments.size()) + " Yorum");
            this.txtCommentCountTitle.setText(Math.round(this.product.productRating.floatValue()) + "/5");
            this.progressBarFive.setProgress((fiveCount * 100) / this.product.comments.size());
            this.progressBarFour.setProgress((fourCount * 100) / this.product.comments.size());
            this.progressBarThree.setProgress((threeCount * 100) / this.product.comments.size());
            this.progressBarTwo.setProgress((twoCount * 100) / this.product.comments.size());
            this.progressBarOne.setProgress((oneCount * 100) / this.product.comments.size());
        }
    }

   /**
    * First call per instance: optional tracker logging, the loading state, then a request for
    * recommendations using the variant, price, size and user or visitor ids. Later calls re-render
    * from the cache.
    */
   public void getShopkrowdRecommendations() {
        if (this.shopkrowdRecommendations == null && RemoteConfigManager.INSTANCE.getInitData().isShopcrowdEnabled()) {
            if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
                if (RemoteConfigManager.INSTANCE.getInitData().isShopcrowdEnabled()) {
                    Map<String, String> params = MivetraTracker.buildParams();
                    Log.e("wis", "shopkrowdTracked");
                    MivetraTracker.logParams(params);
                }
            }
            this.relatedContainer.setVisibility(View.VISIBLE);
            this.relatedProductsLoadingBar.setVisibility(View.VISIBLE);
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("variantId", this.product.VariantID);
                hashMap.put("price", String.valueOf(this.currentProductStock.DiscountPrice));
                hashMap.put("size", getSizeForShopkrowdSize());
                // Signed-in users send userGuid; others send the visitor guid as userId when one
                // exists. visitorId is added whenever the visitor guid is non-empty, so guests
                // send it under both keys.
                if (User.current().isLoggedIn) {
                    hashMap.put("userGuid", User.current().guid);
                } else if (!this.sharedPrefsHelper.getVisitorGuid().isEmpty()) {
                    hashMap.put("userId", this.sharedPrefsHelper.getVisitorGuid());
                }
                if (!this.sharedPrefsHelper.getVisitorGuid().isEmpty()) {
                    hashMap.put("visitorId", this.sharedPrefsHelper.getVisitorGuid());
                }
                ApiClient.getInstance().shortApi.getRecommendedFromShopkrowd(hashMap).enqueue(new BaseCallback<GetRecommendedShopkrowdResponse>() {
                   // On network failure the section and spinner are hidden; the cache stays null,
                   // so the next render asks again.
                   @Override
                   public void onFailure(Call<GetRecommendedShopkrowdResponse> call, Throwable th) {
                        ProductDetailFragment.this.relatedContainer.setVisibility(View.GONE);
                        ProductDetailFragment.this.relatedProductsLoadingBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(GetRecommendedShopkrowdResponse getRecommendedShopkrowdResponse) {
                        ShopkrowdRecommendations shopkrowdRecommendations = new ShopkrowdRecommendations(getRecommendedShopkrowdResponse.Result);
                        ProductDetailFragment.this.shopkrowdRecommendations = shopkrowdRecommendations;
                        ProductDetailFragment.this.populateShopkrowdRecommendations();
                    }
                });
                return;
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(app.util.AppUtils.newBuilderWith("E/Exception Reco: ").append(e.getMessage()).toString());
                this.relatedContainer.setVisibility(View.GONE);
                return;
            }
        }
        populateShopkrowdRecommendations();
    }
    /**
     * Hides the section when there is nothing to show. With the remote flag off it returns after
     * clearing the old cards and leaves the container visibility unchanged.
     */
    private void populateShopkrowdRecommendations() {
        if (this.shopkrowdRecommendations == null || this.shopkrowdRecommendations.recommendedProducts == null || this.shopkrowdRecommendations.recommendedProducts.size() == 0) {
            this.relatedContainer.setVisibility(View.GONE);
            return;
        }
        this.relatedProductsLL.removeAllViews();
        this.shopCrowdPos = 0;
        if (!RemoteConfigManager.INSTANCE.getInitData().isShopcrowdEnabled()) {
            return;
        }

        for (final ShopkrowdRecommendations.ResultObject.Widget.Product recommendedProduct : this.shopkrowdRecommendations.recommendedProducts) {
            View card = MainActivity.inflater.inflate(R.layout.card_recommended_product, this.relatedProductsLL, false);
            TextView priceTextView = (TextView) card.findViewById(R.id.txtPrice);
            TextView previousPriceTextView = (TextView) card.findViewById(R.id.txtPreviousPrice);
            TextView brandTextView = (TextView) card.findViewById(R.id.txtBrand);
            TextView nameTextView = (TextView) card.findViewById(R.id.txtName);
            ImageView productImageView = (ImageView) card.findViewById(R.id.productImage);
            previousPriceTextView.setTypeface(AppHelpers.typefaceItalic);
            previousPriceTextView.setPaintFlags(previousPriceTextView.getPaintFlags() | 16);
            nameTextView.setText(recommendedProduct.name);
            brandTextView.setText(recommendedProduct.getBrandName());
            if (recommendedProduct.thumbUrl != null && recommendedProduct.thumbUrl.length() > 0) {
                Picasso.get().load(AppHelpers.toValidNetworkUrl(recommendedProduct.thumbUrl)).into(productImageView, null);
            }
            try {
                priceTextView.setText(recommendedProduct.salesPrice);
                previousPriceTextView.setText(recommendedProduct.regularPrice);
                boolean hidePreviousPrice;
                // The previous price shows only when regularPrice is non-empty and differs from
                // salesPrice; the sale price is then red.
                if (recommendedProduct.regularPrice != null && !recommendedProduct.regularPrice.equals("") && !recommendedProduct.regularPrice.equals(recommendedProduct.salesPrice)) {
                    priceTextView.setTextColor(ContextCompat.getColor(MorhipoApp.getInstance().getApplicationContext(), R.color.price_red_color));
                    hidePreviousPrice = false;
                } else {
                    priceTextView.setTextColor(ContextCompat.getColor(MorhipoApp.getInstance().getApplicationContext(), R.color.black));
                    hidePreviousPrice = true;
                }
                previousPriceTextView.setVisibility(hidePreviousPrice ? View.GONE : View.VISIBLE);
                // Sets the strike-through flag alone, replacing the flags set above.
                previousPriceTextView.setPaintFlags(16);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Copied into a final local so each card's click keeps its own position while
            // shopCrowdPos keeps counting.
            final int cardPosition = this.shopCrowdPos;
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.trackRecommendationClick(recommendedProduct);
                    ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance();
                    if (recommendedProduct.getCampaignId() != null) {
                        productDetailFragment.isForCampaign = true;
                        // getCampaignId must be numeric text, since parseInt throws otherwise.
                        productDetailFragment.campaignID = Integer.parseInt(recommendedProduct.getCampaignId());
                        productDetailFragment.enhancedScreenName = "Reco Shopkrowd Listing > PS Prod Detail > Bunları da Beğenebilirsiniz.";
                    } else {
                        productDetailFragment.isForCampaign = false;
                        productDetailFragment.enhancedScreenName = "Reco Shopkrowd Listing > Season Prod Detail > Bunları da Beğenebilirsiniz.";
                    }
                    if (ProductDetailFragment.this.product.Brand != null) {
                        // Here the channel value is the current product's brand name, while the
                        // other handlers pass a brand id.
                        ChannelTracker.setChannel(Channel.BRAND, ProductDetailFragment.this.product.Brand);
                    }
                    productDetailFragment.listingPosition = cardPosition;
                    productDetailFragment.isFromListing = true;
                    productDetailFragment.product = new Product(recommendedProduct.getProductId());
                    productDetailFragment.product.IsQuickCargo = recommendedProduct.isRapidDelivery();
                    FragmentNavigator.instance.replaceFragmentWithAnimation(productDetailFragment, true, 4);
                }
            });
            this.shopCrowdPos++;
            this.relatedProductsLL.addView(card);
        }
        this.relatedContainer.setVisibility(View.VISIBLE);
        this.relatedProductsLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Syncs the heart with the user's favorites and sends both like and unlike to
     * onFavoritePressed.
     */
    private void prepareFavoriteButton() {
        if (this.product != null && this.product.ProductID != null && this.ivFav != null) {
            this.ivFav.setLiked(User.current().hasInFavorites(this.product.ProductID));
            this.ivFav.setOnLikeListener(new OnLikeListener() {

                @Override
                public void liked(LikeButton likeButton) {
                    ProductDetailFragment.this.onFavoritePressed();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    ProductDetailFragment.this.onFavoritePressed();
                }
            });
        }
    }

    /**
     * Returns the stock row whose ProductID equals currentProductID, or null when the product is
     * null, there are no stocks, or none match.
     */
    private productDetail.ProductStock currentProductStock() {
        if (!(this.product == null || this.currentProductDetail.ProductStocks == null)) {
            Iterator<productDetail.ProductStock> it = this.currentProductDetail.ProductStocks.iterator();
            while (it.hasNext()) {
                productDetail.ProductStock stock = it.next();
                if (stock.ProductID.equals(this.currentProductID)) {
                    return stock;
                }
            }
        }
        return null;
    }



    /**
     * Base-class hooks: layout id 0 because onCreateView inflates the layout itself, no title, no
     * footer, and flagged as a legacy base fragment.
     */
    @Override
    public int getFragmentLayout() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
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
