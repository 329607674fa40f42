/*
 * Drives a product detail screen: it fetches one product's details from the regular or the
 * campaign endpoint, merges them into a shared Product object and binds that object into the
 * views. If the campaign lookup fails, it retries once through the regular endpoint. Choosing a
 * color sends a new detail request for that color's product ID, while choosing a size only rebinds
 * from the cached response. Adding to the cart, adding to favorites and writing a review each pass
 * through gates (price, size, sign-in) that can detour through a dialog or a sign-in screen and
 * then resume. The flags detailLoaded, sizeSelected, pendingSignIn and pendingAddToCart carry that
 * resumption across view recreation. Recommendation and look cards open new instances of the same
 * fragment, which the caller must seed with product or productId before its view is created.
 */
package com.telnedex.morhipo.fragments.product;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.d.a.ac;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.a.HeaderEvent;
import com.telnedex.morhipo.a.MainTabEvent;
import com.telnedex.morhipo.a.NavigationEvent;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.ColorClickListener;
import com.telnedex.morhipo.adapter.ColorSelectAdapter;
import com.telnedex.morhipo.adapter.ProductImagePagerAdapter;
import com.telnedex.morhipo.adapter.SizeClickListener;
import com.telnedex.morhipo.adapter.SizeSelectAdapter;
import com.telnedex.morhipo.analytics.Analytics;
import com.telnedex.morhipo.extensions.AnimatedLinearLayout;
import com.telnedex.morhipo.extensions.LockableViewPager;
import com.telnedex.morhipo.fragments.BaseFragment;
import com.telnedex.morhipo.fragments.main.FilterController;
import com.telnedex.morhipo.fragments.main.HeaderType;
import com.telnedex.morhipo.fragments.main.MainTab;
import com.telnedex.morhipo.fragments.main.TransitionType;
import com.telnedex.morhipo.fragments.navigation.NavigationIds;
import com.telnedex.morhipo.fragments.others.FAQMainFragment;
import com.telnedex.morhipo.fragments.payment.CartFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.AddedCartProduct;
import com.telnedex.morhipo.models.ColorSizeInfo;
import com.telnedex.morhipo.models.LookProduct;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.ProductComment;
import com.telnedex.morhipo.models.ProductImage;
import com.telnedex.morhipo.models.ShopkrowdRecommendations;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.ResponseCallback;
import com.telnedex.morhipo.service.response.AddToCartResponse;
import com.telnedex.morhipo.service.response.GetBrandSizeTableResponse;
import com.telnedex.morhipo.service.response.GetCampaignProductDetailsResponse;
import com.telnedex.morhipo.service.response.GetCartResponse;
import com.telnedex.morhipo.service.response.GetProductDetailsResponse;
import com.telnedex.morhipo.service.response.GetRecommendedShopkrowdResponse;
import com.telnedex.morhipo.service.response.ProductCommentPopupViewModelResponse;
import com.telnedex.morhipo.service.response.productDetail;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.Fonts;
import com.telnedex.morhipo.utilities.LoadingHelper;
import com.telnedex.morhipo.utilities.PreferenceStore;
import com.telnedex.morhipo.utilities.PriceFormatter;
import com.telnedex.morhipo.utilities.ScreenTracker;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Callers set product or productId (plus isCampaign and campaignId for campaign items) before the
 * fragment is shown, because onCreateView reads them to choose the endpoint and build the request.
 */
public class ProductDetailFragment extends BaseFragment {

  /**
   * The Product shared by every binding step; detail callbacks create it when it is null and fill
   * it, and size selection overwrites its ProductID.
   */
  public Product product;

  /**
   * Selects the campaign endpoint and sends campaignID with cart adds. The campaign callback
   * clears it after a failed lookup, so later events, color changes and cart adds treat the item
   * as a regular product.
   */
  public boolean isCampaign;

  /**
   * Sent as the campaignID request parameter only while isCampaign is true.
   */
  public int campaignId;

  /**
   * Snackbar display time in milliseconds, passed directly to Snackbar.make.
   */
  public int snackbarDuration = 4000;
  /**
   * Set together with recommendationPosition and analyticsPath when the screen is opened from a
   * recommendation card, so both detail callbacks also send the recommended-view analytics event.
   */
  public Boolean fromRecommendation = false;
  public Integer recommendationPosition = 0;

  /**
   * Label sent with recommended-view analytics; it stays empty unless a recommendation card sets
   * it.
   */
  public String analyticsPath = "";

  /**
   * Last raw detail payload, kept so onSizeSelected can copy stock data for the chosen size
   * without a new request.
   */
  public com.telnedex.morhipo.service.response.productDetail productDetailResponse;
  @BindView(R.id.mainSV)
  ScrollView mainSV;
  @BindView(R.id.ll_favorite)
  LinearLayout ll_favorite;
  @BindView(R.id.ivFav)
  LikeButton ivFav;
  @BindView(R.id.thumbContainerLL)
  LinearLayout thumbContainerLL;
  @BindView(R.id.indicatorLL)
  LinearLayout indicatorLL;
  @BindView(R.id.productNameTV)
  TextView productNameTV;
  @BindView(R.id.productBrandTV)
  TextView productBrandTV;
  @BindView(R.id.productPriceTV)
  TextView productPriceTV;
  @BindView(R.id.productPreviousPriceTV)
  TextView productPreviousPriceTV;
  @BindView(R.id.sizeSelectedTV)
  TextView sizeSelectedTV;
  @BindView(R.id.colorSelectedTV)
  TextView colorSelectedTV;
  @BindView(R.id.txtAddToCartButton)
  TextView txtAddToCartButton;
  @BindView(R.id.relatedProductsLL)
  LinearLayout relatedProductsLL;
  @BindView(R.id.llMarketplace)
  LinearLayout llMarketplace;
  /**
   * Captured from imageSlider's width the first time it is non-zero, because the view reports 0
   * before layout.
   */
  Integer sliderWidth = 0;
  @BindView(R.id.txtIsInMyBasket)
  TextView txtIsInMyBasket;
  @BindView(R.id.txtIsInTheirBasket)
  TextView txtIsInTheirBasket;
  @BindView(R.id.txtHasNoStock)
  TextView txtHasNoStock;
  @BindView(R.id.txtDiscountAmount)
  TextView txtDiscountAmount;
  @BindView(R.id.txtDeliveryDate)
  TextView txtDeliveryDate;
  @BindView(R.id.productDetailNSV)
  NestedScrollView detailNSV;
  @BindView(R.id.relatedProductsLoadingBar)
  ProgressBarCircularIndeterminate relatedProductsLoadingBar;
  @BindView(R.id.imageSlider)
  LockableViewPager imageSlider;
  /**
   * Set once a detail response has been merged. A recreated view then rebinds from memory instead
   * of fetching again.
   */
  Boolean detailLoaded = false;
  /**
   * Cached recommendation result; while it is non-null, loadRecommendations redraws the cards
   * without another request.
   */
  ShopkrowdRecommendations recommendations = null;
  ProductImagePagerAdapter imageAdapter;
  /**
   * Kept so setupImageSlider can remove the previous listener before adding a new one; this stops
   * listeners stacking across rebinds.
   */
  ViewPager.OnPageChangeListener pageChangeListener;
  @BindView(R.id.commentRB)
  RatingBar commentRB;
  @BindView(R.id.commentsStartsLL)
  LinearLayout commentsStartsLL;
  @BindView(R.id.txtCommentCountTitle)
  TextView txtCommentCountTitle;
  @BindView(R.id.commentsLL)
  LinearLayout commentsLL;
  @BindView(R.id.btnSizeTable)
  LinearLayout btnSizeTable;
  @BindView(R.id.addReviewLL)
  LinearLayout addReviewLL;
  @BindView(R.id.commentsMainContainerLL)
  LinearLayout commentsMainContainerLL;
  @BindView(R.id.commentsContainerLL)
  LinearLayout commentsContainerLL;
  /**
   * Running index used while building recommendation cards; each card captures its own copy as the
   * analytics position.
   */
  int relatedProductCount;
  @BindView(R.id.txtDetail)
  TextView txtProductDetail;
  @BindView(R.id.txtReturnDetail)
  TextView txtReturnDetail;
  /**
   * Holds the open color or size chooser so the selection handlers can dismiss it.
   */
  MaterialDialog dialog;
  @BindView(R.id.sizeSelectLL)
  LinearLayout sizeSelectLL;
  @BindView(R.id.txt_low_stock_indicator)
  TextView txtLowStockIndicator;
  @BindView(R.id.addReviewTV)
  TextView addReviewTV;
  @BindView(R.id.tv_quick_cargo)
  TextView tv_quick_cargo;
  @BindView(R.id.layout_loyalty_banner)
  LinearLayout layout_loyalty_banner;
  @BindView(R.id.loyaltyInfoTV)
  TextView loyaltyInfoTV;
  @BindView(R.id.lookProductsLL)
  LinearLayout lookProductsLL;
  @BindView(R.id.thumbsHSV)
  HorizontalScrollView thumbsHSV;
  @BindView(R.id.lookContainer)
  LinearLayout lookContainer;
  @BindView(R.id.ivReturn)
  ImageView ivReturn;
  @BindView(R.id.relatedContainer)
  LinearLayout relatedContainer;
  @BindView(R.id.ivProductDetail)
  ImageView ivProductDetail;
  @BindView(R.id.tvMerchantInfo)
  TextView tvMerchantInfo;
  @BindView(R.id.animatedLinearLayout)
  AnimatedLinearLayout animatedLinearLayout;
  @BindView(R.id.ivComments)
  ImageView ivComments;
  WebView sizeTableWebView;
  @BindView(R.id.infoGroupLL)
  LinearLayout infoGroupLL;
  /**
   * Marks an add-to-cart that was interrupted to ask for a size. Choosing a size then resumes the
   * add, and dismissing the size dialog clears the flag.
   */
  Boolean pendingAddToCart = false;
  /**
   * when this controller is called from sign in page,
   * user is expected to be added to cart first.
   * this variable is used to check related flows *
   */
  private boolean pendingSignIn;

  /**
   * Static, so one value is shared by all instances. It is reset to 0 in onCreateView, and
   * onResume uses it as the page to restore when it rebuilds the slider.
   */
  public static int sliderPosition = 0;


  /**
   * Success path: creates the Product if only an ID was known, merges the detail, then adopts the
   * response's ProductID as productId so later requests use the server's ID. It then binds views,
   * syncs the favorite state, sends analytics and records the item as recently viewed.
   */
  ResponseCallback<GetProductDetailsResponse> productDetailCallback =
      new ResponseCallback<GetProductDetailsResponse>() {
        @Override
        public void onSuccess(GetProductDetailsResponse response) {
          LoadingHelper.hide();
          if (response.Success) {
            if (product == null) product = new Product(productId);
            product.updateWithProductDetailResponse(response.Result.ProductDetail);
            productId = response.Result.ProductDetail.ProductID;
            productDetailResponse = response.Result.ProductDetail;
            // Set before bindProduct so that a view recreated later takes the rebind branch in
            // onCreateView.
            detailLoaded = true;
            bindProduct();
            setupFavoriteButton();
            Analytics.trackProductDetailView(product, true);
            if (fromRecommendation)
              Analytics.trackRecommendedProductView(product, true, analyticsPath, recommendationPosition);
            addToRecentlyViewed();
          } else {
            // A response with Success false shows a non-cancelable dialog; its OK button navigates
            // back, so the user cannot stay on an empty detail screen.
            MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.instance)
                .title(MorhipoApp.getInstance().getString(R.string.error))
                .cancelable(false)
                .content(MorhipoApp.getInstance().getString(R.string.finished_product))
                .positiveText(MorhipoApp.getInstance().getString(R.string.ok))
                .onPositive(
                    new MaterialDialog.SingleButtonCallback() {
                      @Override
                      public void onClick(
                          MaterialDialog dialog, DialogAction which) {
                        FilterController.slidingMenuController.goBack();
                      }
                    })
                .show();
          }
        }
      };
  /**
   * Campaign variant of the detail callback. The success path matches productDetailCallback except
   * for the analytics flag. It does not hide the loader itself; bindProduct ends by hiding it.
   */
  ResponseCallback<GetCampaignProductDetailsResponse> campaignDetailCallback =
      new ResponseCallback<GetCampaignProductDetailsResponse>() {

        @Override
        public void onSuccess(GetCampaignProductDetailsResponse response) {
          if (response.Success) {
            if (product == null) product = new Product(productId);
            product.updateWithProductDetailResponse(response.Result.ProductDetail);
            productId = response.Result.ProductDetail.ProductID;
            productDetailResponse = response.Result.ProductDetail;
            detailLoaded = true;
            bindProduct();
            setupFavoriteButton();
            Analytics.trackProductDetailView(product, false);
            if (fromRecommendation)
              Analytics.trackRecommendedProductView(product, false, analyticsPath, recommendationPosition);
            addToRecentlyViewed();
          } else if (isCampaign) {
            isCampaign = false;
            HashMap<String, String> params = new HashMap<>();
            // Prefers the ID from product when it exists, because the regular-endpoint callback
            // may already have replaced it with the server's ID.
            params.put("productID", product != null ? product.ProductID : productId);
            params.put("bimg", "1");
            ApiClient.getInstance().service.getProductDetails(params).enqueue(productDetailCallback);
          } else {
            // Reached when the campaign endpoint fails and isCampaign was already false, for
            // example after an earlier fallback.
            LoadingHelper.hide();
            MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.instance)
                .title(MorhipoApp.getInstance().getString(R.string.error))
                .cancelable(false)
                .content(MorhipoApp.getInstance().getString(R.string.finished_product))
                .positiveText(MorhipoApp.getInstance().getString(R.string.ok))
                .onPositive(
                    new MaterialDialog.SingleButtonCallback() {
                      @Override
                      public void onClick(
                          MaterialDialog dialog, DialogAction which) {
                        FilterController.slidingMenuController.goBack();
                      }
                    })
                .show();
          }
        }
      };
  /**
   * True once the user picks a size. It tells updateColorSelection to keep the chosen size instead
   * of resetting it to the "please choose" state during a rebind.
   */
  private boolean sizeSelected;
  /**
   * ID used for the first request when product is null; each detail callback overwrites it with
   * the ID from the response.
   */
  public String productId;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_product_detail;
  }

  @Override
  public String getTitle() {
    return "";
  }

  /**
   * Builds the view, shows whatever partial data is already known, and then either requests
   * details or rebinds cached details. The loyalty banner is shown or hidden according to the
   * stored preference.
   */
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup collection, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_product_detail, collection, false);
    bindViews(v);
    // The slider restarts at the first image for every new view.
    sliderPosition = 0;
    // A caller that passes a Product with a model name gets the header, price and cart buttons
    // drawn right away, before the request returns.
    if (product != null && product.ModelName != null) {
      bindHeader();
    }
    // First creation sends a detail request. A recreated view (for example after returning from
    // sign-in) has detailLoaded set and skips the network.
    if (!detailLoaded) {
      LoadingHelper.show(true);
      if (!isCampaign) {
        HashMap<String, String> params = new HashMap<>();
        if (this.product == null) {
          params.put("productID", productId);
        } else {
          params.put("productID", product.ProductID);
        }
        params.put("bimg", "1");
        ApiClient.getInstance().service.getProductDetails(params).enqueue(productDetailCallback);
      } else {
        HashMap<String, String> params = new HashMap<>();
        if (this.product == null) {
          params.put("productID", productId);
        } else {
          params.put("productID", product.ProductID);
        }
        params.put("campaignID", String.valueOf(campaignId));
        params.put("bimg", "1");
        ApiClient.getInstance().service.getCampaignProductDetails(params).enqueue(campaignDetailCallback);
        // The look section is hidden at once on campaign items; bindProduct later shows or hides
        // it based on the loaded look products.
        lookContainer.setVisibility(View.GONE);
      }
    } else {
      // pendingSignIn is cleared only after this rebind, so that updateColorSelection inside
      // bindProduct still keeps the size chosen before the sign-in detour.
      bindProduct();
      pendingSignIn = false;
    }
    // Returns early while product is null; the detail callbacks call it again after data arrives.
    setupFavoriteButton();

    if (PreferenceStore.isLoyaltyActive()) {
      User.current()
          .setLoyaltyBanner(
              "ProductDetailFragment", layout_loyalty_banner, loyaltyInfoTV);
    } else {
      layout_loyalty_banner.setVisibility(View.GONE);
    }
    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    MainActivity.instance.updateToolbar();
  }

  /**
   * Partial bind from fields a caller may already know. Each field is written only when it is
   * non-null, so missing data does not blank out the layout's defaults.
   */
  void bindHeader() {
    if (product.ModelName != null) productNameTV.setText(product.ModelName);
    if (product.Brand != null) {
      productBrandTV.setText(product.Brand);
      EventBus.getDefault().post(new HeaderEvent(HeaderType.HEADER_DEFAULT_DETAILED, product.Brand));
    }
    if (product.IsQuickCargo != null) {
      tv_quick_cargo.setVisibility(product.IsQuickCargo ? View.VISIBLE : View.GONE);
    }
    updatePrice();
    updateCartButtons();
  }

  /**
   * Shows the discount price as the main price. When the sticker price differs, it also shows the
   * sticker price in the struck-through view (the strike flag is set in bindViews); for example,
   * 79.90 against 99.90 shows both prices. Equal prices hide the old price and turn the main price
   * black.
   */
  private void updatePrice() {
    if (product.DiscountPrice != null && product.PriceCur != null) {
      productPriceTV.setText(
          PriceFormatter.priceFormat.format(product.DiscountPrice) + " " + product.PriceCur);
    }
    if (product.DiscountPrice != null
        && product.StickerPrice != null
        && product.PriceCur != null) {
      if (!product.DiscountPrice.equals(product.StickerPrice)) {
        productPreviousPriceTV.setText(
            PriceFormatter.priceFormat.format(product.StickerPrice) + " " + product.PriceCur);
        productPreviousPriceTV.setVisibility(View.VISIBLE);
      } else {
        productPriceTV.setTextColor(MainActivity.instance.getResources().getColor(R.color.black));
        productPreviousPriceTV.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Campaign items hide the whole comments block. Otherwise, existing comments show the rating and
   * rows, and an empty or null list switches the prompt to the first-comment text.
   */
  private void updateComments() {
    commentsLL.setVisibility(isCampaign ? View.GONE : View.VISIBLE);
    if (product.comments != null && product.comments.size() > 0) {
      commentsStartsLL.setVisibility(View.VISIBLE);
      addReviewTV.setText(MorhipoApp.getInstance().getString(R.string.add_comment));
      updateCommentRating();
      showComments();
    } else {
      // INVISIBLE rather than GONE keeps the rating row's space in the layout.
      commentsStartsLL.setVisibility((View.INVISIBLE));
      addReviewTV.setText(MorhipoApp.getInstance().getString(R.string.add_first_comment));
    }
  }

  /**
   * Requires product, its ProductID and the bound button. The liked state is read from the user's
   * favorites by VariantID.
   */
  final void setupFavoriteButton() {
    if (product == null || product.ProductID == null || ivFav == null) {
      return;
    }
    ivFav.setLiked(User.current().hasInFavorites(product.VariantID));
    // Like and unlike events both call toggleFavorite. That method decides by checking favorites
    // membership, not by which event fired.
    ivFav.setOnLikeListener(
        new OnLikeListener() {
          @Override
          public void liked(LikeButton likeButton) {
            toggleFavorite();
          }

          @Override
          public void unLiked(LikeButton likeButton) {
            toggleFavorite();
          }
        });
  }

  /**
   * Signed-out users are sent to sign-in with this method as the callback, so the toggle runs
   * again after signing in. Signed-in users have the product added when it is not in favorites, or
   * removed otherwise, and each branch sends its own analytics event.
   */
  public void toggleFavorite() {
    if (!User.current().isLoggedIn) {
      SigninFragment signInController = new SigninFragment();
      signInController.signInCallback = this::toggleFavorite;

      FilterController.navigator.showFragment(signInController, false, TransitionType.DEFAULT);
      return;
    }

    if (!User.current().hasInFavorites(product.VariantID)) {
      User.current().addToMyFavorites(product);
      Analytics.trackEvent(
          MorhipoApp.getInstance().getString(R.string.ct_category_detail),
          MorhipoApp.getInstance().getString(R.string.ct_action_click),
          MorhipoApp.getInstance().getString(R.string.ct_favourite));
    } else {
      // The removal is followed by a 350 ms pulse; the heart is set to unliked only when the
      // animation ends.
      User.current().removeFromMyFavorites(product.ProductID, null);
      if (ivFav != null) {
        YoYo.with(Techniques.Pulse)
            .duration(350)
            .onEnd(
                new YoYo.AnimatorCallback() {
                  @Override
                  public void call(Animator animator) {
                    ivFav.setLiked(false);
                  }
                })
            .playOn(ivFav);
      }
      Analytics.trackEvent(
          MorhipoApp.getInstance().getString(R.string.ct_category_detail),
          MorhipoApp.getInstance().getString(R.string.ct_action_click),
          MorhipoApp.getInstance().getString(R.string.ct_remove_favourite));
    }
  }

  /**
   * Full redraw from product; it runs after every detail response and after each size pick. The
   * slider goes first, and color selection runs before the cart buttons and recommendations,
   * because it can reset the size state and is where the missing-color dialog is raised.
   */
  void bindProduct() {
    setupImageSlider(0);
    updatePrice();
    updateColorSelection();
    productNameTV.setText(product.Name);
    productBrandTV.setText(product.Brand);

    EventBus.getDefault().post(new HeaderEvent(HeaderType.HEADER_DEFAULT_DETAILED, product.Brand));

    txtDiscountAmount.setText("%" + String.valueOf(product.DiscountRate));
    // The badge reads "%" followed by the rate, e.g. "%25" for 25. It is hidden when the rate is 0
    // or lower, or when the item is out of stock and not already in the user's basket.
    txtDiscountAmount.setVisibility((product.IsInStock == false && (product.IsInMyBasket == null || !product.IsInMyBasket)) || product.DiscountRate <= 0 ? View.GONE : View.VISIBLE);
    txtDeliveryDate.setText(product.DeliveryDates);
    txtProductDetail.setText(PriceFormatter.formatHtml(Html.fromHtml(product.Description)));
    tv_quick_cargo.setVisibility(product.IsQuickCargo != null && product.IsQuickCargo ? View.VISIBLE : View.GONE);
    updateCartButtons();
    updateComments();

    // Only the first call per fragment sends a request; later rebinds reuse the cached result.
    loadRecommendations();
    if (product.completeTheLookProducts != null && product.completeTheLookProducts.size() > 0) {
      showLookProducts(product.completeTheLookProducts);
    } else {
      lookContainer.setVisibility(View.GONE);
    }
    updateMerchantInfo();
    // Final step, so the loader covers the whole rebind, including the campaign path whose
    // callback does not hide it.
    LoadingHelper.hide();
  }

  /**
   * Appends the product to the stored recently-viewed list unless an entry with the same ProductID
   * already exists. A null stored list starts a new one.
   */
  final void addToRecentlyViewed() {
    List<Product> recentProducts = PreferenceStore.getRecentlyViewed();
    if (recentProducts == null) {
      recentProducts = new ArrayList<>();
    }

    Boolean isInRecents = false;
    for (int i = 0; i < recentProducts.size(); i++) {
      if (product.ProductID.equals(recentProducts.get(i).ProductID)) {
        isInRecents = true;
        break;
      }
    }

    if (!isInRecents) recentProducts.add(product);
    PreferenceStore.saveRecentlyViewed(recentProducts);
  }

  /**
   * Same dedupe-by-ProductID rule as addToRecentlyViewed, applied to the added-to-cart history. An
   * existing entry is left as it was, not refreshed with the new snapshot.
   */
  final void addToCartHistory() {
    List<AddedCartProduct> recentProducts = PreferenceStore.getAddedCartProducts();
    if (recentProducts == null) {
      recentProducts = new ArrayList<>();
    }

    Boolean isInRecents = false;
    for (int i = 0; i < recentProducts.size(); i++) {
      if (product.ProductID.equals(recentProducts.get(i).ProductID)) {
        isInRecents = true;
        break;
      }
    }

    AddedCartProduct addedCartProduct = buildAddedCartProduct();
    if (!isInRecents) recentProducts.add(addedCartProduct);
    PreferenceStore.saveAddedCartProducts(recentProducts);
  }

  /**
   * Builds a snapshot of the product's display fields plus this fragment's campaign flag and ID.
   * ImageUrl comes from the first image whose MediaSizeID is 4; if there is none, it stays unset.
   */
  private AddedCartProduct buildAddedCartProduct() {
    AddedCartProduct ps = new AddedCartProduct();
    ps.ProductID = product.ProductID;
    ps.Brand = product.Brand;
    ps.CampaignThemeName = product.CampaignThemeName;
    ps.DiscountPrice = product.DiscountPrice;
    ps.StickerPrice = product.StickerPrice;
    ps.PriceCur = product.PriceCur;
    ps.ModelName = product.ModelName;
    ps.PSCampaignID = product.PSCampaignID;

    ps.isForCampaign = this.isCampaign;
    ps.CampaignID = this.campaignId;

    if (product.colorSizeInfo != null) {
      ps.colorSizeInfo = product.colorSizeInfo;
    }
    if (product.Images != null) {
      for (int i = 0; i < product.Images.size(); i++) {
        if (product.Images.get(i).MediaSizeID == 4) {
          ps.ImageUrl = product.Images.get(i).MediaPath;
          return ps;
        }
      }
    }
    return ps;
  }

  /**
   * Rebuilds the slider with the images whose MediaSizeID is 4 and passes the MediaSizeID 5 images
   * as the second list. It needs product.Images to be non-null. It returns early when the fragment
   * is not added, because async callbacks can call it after the fragment has been detached.
   */
  private void setupImageSlider(final Integer selectedPage) {
    if (!isAdded()) {
      return;
    }
    if (sliderWidth == null || sliderWidth == 0) sliderWidth = imageSlider.getWidth();
    final ArrayList<ProductImage> images = new ArrayList<>();
    final ArrayList<ProductImage> bigImages = new ArrayList<>();
    for (int i = 0; i < product.Images.size(); i++) {
      if (product.Images.get(i).MediaSizeID == 4) {
        images.add(product.Images.get(i));
      } else if (product.Images.get(i).MediaSizeID == 5) {
        bigImages.add(product.Images.get(i));
      }
    }
    imageAdapter =
        new ProductImagePagerAdapter(getChildFragmentManager(), images, bigImages, this);
    imageSlider.setAdapter(imageAdapter);

    // An offscreen limit equal to the image count keeps every page loaded, so swiping back does
    // not reload images.
    imageSlider.setOffscreenPageLimit(imageAdapter.images.size());
    // The start item is the image count times 1000 plus the page. With 3 images and page 1, that
    // is item 3001. Because 3001 % 3 = 1, updateIndicators and the thumbnail click map positions
    // back to image indexes with the same base.
    imageSlider.setCurrentItem(imageAdapter.images.size() * 1000 + selectedPage);
    // Removes the listener from a previous call; onResume and every bindProduct call this method
    // again.
    if (pageChangeListener != null) {
      imageSlider.removeOnPageChangeListener(pageChangeListener);
    }
    pageChangeListener =
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageSelected(int position) {
            updateIndicators();
            if (MorhipoApp.isTablet && imageAdapter.images.size() > 0 && thumbContainerLL != null) {
              int childCount = thumbContainerLL.getChildCount();
            }
            Analytics.trackEvent(
                MorhipoApp.getInstance().getString(R.string.ct_category_detail),
                MorhipoApp.getInstance().getString(R.string.ct_action_swipe),
                MorhipoApp.getInstance().getString(R.string.ct_image));
          }

          @Override
          public void onPageScrollStateChanged(int state) {
          }
        };
    imageSlider.addOnPageChangeListener(pageChangeListener);
    // With zero or one image the pager is locked, so there is nothing to swipe.
    if (images.size() < 2) {
      imageSlider.setLocked(true);
    }
    updateIndicators();
    // Thumbnails are built only on tablets and only while the container is empty, so later rebinds
    // keep the first thumbnail strip.
    if (MorhipoApp.isTablet && thumbContainerLL != null && thumbContainerLL.getChildCount() == 0) {
      showThumbnails(images);
    }
  }

  /**
   * Rebuilds the slider at sliderPosition only when a previous bind has created an adapter. It
   * then posts tab, navigation and header events so the shared toolbar and tabs match this item.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (imageAdapter != null) {
      setupImageSlider(sliderPosition);
    }
    EventBus.getDefault().post(new MainTabEvent(isCampaign ? MainTab.CAMPAIGNS : MainTab.PRODUCTS));
    EventBus.getDefault().post(new NavigationEvent(isCampaign ? NavigationIds.CAMPAIGNS : NavigationIds.PRODUCTS));
    if (product != null && product.Brand != null) {
      EventBus.getDefault().post(new HeaderEvent(HeaderType.HEADER_DEFAULT_DETAILED, product.Brand));
    }
  }

  /**
   * Draws one dot per slider image and makes the current one black. With no images, the old dots
   * are cleared and no visibility change is made.
   */
  final void updateIndicators() {
    indicatorLL.removeAllViews();
    if (imageAdapter.images.size() > 0) {
      Integer sliderCount = imageAdapter.images.size();
      // Maps the large pager position back to an image index; for example, item 3001 with 3 images
      // gives index 1.
      Integer selected = imageSlider.getCurrentItem() % sliderCount;
      for (Integer i = 0; i < sliderCount; i++) {
        ImageView v = new ImageView(MainActivity.instance);

        LinearLayout.LayoutParams lp =
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(6, 0, 6, 0);
        v.setLayoutParams(lp);

        // Integer.equals compares values; == on these boxed Integers would compare references.
        v.setImageResource(
            i.equals(selected) ? R.drawable.indicator_black_dot : R.drawable.indicator_white_dot);
        indicatorLL.addView(v);
      }
      indicatorLL.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Adds one tappable card per slider image. Only non-empty media paths are loaded into the card's
   * image.
   */
  private void showThumbnails(final ArrayList<ProductImage> images) {
    thumbContainerLL.removeAllViews();
    for (final ProductImage p : images) {
      View card = MainActivity.inflater.inflate(R.layout.card_detail_thumb, thumbContainerLL, false);
      ImageView img = ButterKnife.findById(card, R.id.productImage);
      if (p.MediaPath != null && p.MediaPath.length() > 0) {
        ac.a(MainActivity.instance).a(p.MediaPath).a(img);
      }

      card.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Scrolls smoothly to the same base used in setupImageSlider, so the selected dot
              // matches the tapped thumbnail.
              Integer selectedPage = images.indexOf(p);
              imageSlider.setCurrentItem(imageAdapter.images.size() * 1000 + selectedPage, true);
            }
          });

      thumbContainerLL.addView(card);
    }
  }

  /**
   * Hides all four cart views, then shows exactly one, by priority: already in my basket, in their
   * basket, explicitly out of stock, or the add button. Null flags count as false, so a product
   * with HasStock null still gets the add button.
   */
  private void updateCartButtons() {
    txtAddToCartButton.setVisibility(View.GONE);
    txtHasNoStock.setVisibility(View.GONE);
    txtIsInMyBasket.setVisibility(View.GONE);
    txtIsInTheirBasket.setVisibility(View.GONE);

    if (product.IsInMyBasket != null && product.IsInMyBasket) {
      txtIsInMyBasket.setVisibility(View.VISIBLE);
    } else if (product.IsInTheirBasket != null && product.IsInTheirBasket) {
      txtIsInTheirBasket.setVisibility(View.VISIBLE);
    } else if (product.HasStock != null && !product.HasStock) {
      txtHasNoStock.setVisibility(View.VISIBLE);
    } else {
      txtAddToCartButton.setVisibility(View.VISIBLE);
    }
  }

  /** Keeps color and size selection up to date */
  private void updateColorSelection() {
    // Finds the color whose size list contains the current ProductID and records it as the
    // selected color and index. If several match, the last match wins.
    if (product.colorSizeInfo != null) {
      for (ColorSizeInfo.ColorOption colorOption : product.colorSizeInfo.colorOptions) {
        for (ColorSizeInfo.SizeOption sizeOption : colorOption.sizeOptions) {
          if (sizeOption.productID.equals(product.ProductID)) {
            product.colorSizeInfo.selectedProductID = sizeOption.productID;
            product.colorSizeInfo.selectedColorOption = colorOption;
            product.colorSizeInfo.selectedColorIndex =
                product.colorSizeInfo.colorOptions.indexOf(colorOption);
          }
        }
      }
    }

    // If no color was matched (index -1), the product is reported as unavailable, and confirming
    // the dialog navigates back.
    if (product.colorSizeInfo != null) {
      if (product.colorSizeInfo.selectedColorIndex == -1) {
        MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.instance)
            .title(MorhipoApp.getInstance().getString(R.string.error))
            .cancelable(false)
            .content(MorhipoApp.getInstance().getString(R.string.no_color_product))
            .positiveText(MorhipoApp.getInstance().getString(R.string.ok))
            .onPositive(
                new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(
                      MaterialDialog dialog, DialogAction which) {
                    FilterController.slidingMenuController.goBack();
                  }
                })
            .show();
      } else {
        colorSelectedTV.setTextColor(Color.parseColor("#FF000000"));
        colorSelectedTV.setText(
            product
                .colorSizeInfo
                .colorOptions
                .get(product.colorSizeInfo.selectedColorIndex)
                .colorName);
        // Adds up stock across all sizes of the selected color for the low-stock label. A total of
        // 2 shows "Son 2"; a total of 0 for an item already in the user's basket shows "Son 1"; 3
        // or more, or 0 otherwise, hides the label.
        Integer stock =0;
        for (ColorSizeInfo.ColorOption colorOption:product.colorSizeInfo.colorOptions)
        {
          if(colorOption.equals(product.colorSizeInfo.selectedColorOption))
          {
            for (ColorSizeInfo.SizeOption sizeOption:colorOption.sizeOptions)
            {
              stock+=sizeOption.stockCount;
            }
          }
        }
        if(stock==0 && product.IsInMyBasket != null && product.IsInMyBasket)
        {
          txtLowStockIndicator.setVisibility(View.VISIBLE);
          txtLowStockIndicator.setText("Son 1");
        }
        else if(stock<3 &&  stock>0)
        {
          txtLowStockIndicator.setVisibility(View.VISIBLE);
          txtLowStockIndicator.setText("Son "+stock);
        }
        else
        {
          txtLowStockIndicator.setVisibility(View.GONE);
        }

        // A color whose first size is named "standart" (any case) has its size picked
        // automatically and hides the size controls, and the allowed quantity becomes that size's
        // stock. The selected color must have at least one size option.
        if (product
            .colorSizeInfo
            .colorOptions
            .get(product.colorSizeInfo.selectedColorIndex)
            .sizeOptions
            .get(0)
            .sizeName
            .equalsIgnoreCase("standart")) {
          product.colorSizeInfo.selectedSizeOption =
              product
                  .colorSizeInfo
                  .colorOptions
                  .get(product.colorSizeInfo.selectedColorIndex)
                  .sizeOptions
                  .get(0);
          product.colorSizeInfo.selectedSizeIndex = 0;
          product.colorSizeInfo.maxQuantity =
              product.colorSizeInfo.selectedSizeOption.stockCount;
          sizeSelectLL.setVisibility(View.GONE);
          btnSizeTable.setVisibility(View.GONE);
        } else {
          sizeSelectLL.setVisibility(View.VISIBLE);
          btnSizeTable.setVisibility(View.VISIBLE);
          // After a size pick or a sign-in detour the earlier size is kept. Otherwise the size
          // resets to index -1, the value canAddToCart checks before opening the size dialog.
          if (pendingSignIn || sizeSelected) {
            if (product.colorSizeInfo.selectedSizeOption != null) {
              sizeSelectedTV.setText(product.colorSizeInfo.selectedSizeOption.sizeName);
            }
          } else {
            sizeSelectedTV.setText(MorhipoApp.getInstance().getString(R.string.please_choose));
            product.colorSizeInfo.selectedSizeOption = null;
            product.colorSizeInfo.selectedSizeIndex = -1;
            sizeSelected = false;
          }
        }

        // Quantity goes back to 1 unless a chosen size is being kept.
        if (pendingSignIn || sizeSelected) {
        } else {
          product.colorSizeInfo.selectedQuantity = 1;
          sizeSelected = false;
        }
      }
    }
  }

  /**
   * Requires product.comments to be non-null; the count is shown in parentheses before the fixed
   * label.
   */
  public void updateCommentRating() {
    commentRB.setRating(product.productRating);
    txtCommentCountTitle.setText("(" + product.comments.size() + " yorum)");
  }

  /**
   * Rebuilds one row per comment. Rows show the user name when ShowName is set, and the gender
   * otherwise.
   */
  public void showComments() {
    commentsContainerLL.removeAllViews();
    for (final ProductComment comment : product.comments) {
      LayoutInflater inflater = MainActivity.inflater;
      View cartRow = inflater.inflate(R.layout.card_comment, commentsContainerLL, false);

      TextView txtNameGenderLocation = ButterKnife.findById(cartRow, R.id.txtNameGenderLocation);

      RatingBar commentRB = ButterKnife.findById(cartRow, R.id.commentRB);

      TextView txtDate = ButterKnife.findById(cartRow, R.id.txtDate);

      TextView txtComment = ButterKnife.findById(cartRow, R.id.txtComment);
      FrameLayout seperatorFL = ButterKnife.findById(cartRow, R.id.seperatorFL);

      if (comment.ShowName) {
        txtNameGenderLocation.setText(
            comment.UserName + " - " + comment.CityName + " - " + comment.Age);
      } else {
        txtNameGenderLocation.setText(
            comment.Gender + " - " + comment.CityName + " - " + comment.Age);
      }

      SimpleDateFormat simpleDateFormat =
          new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
      // Dates use the dd.MM.yyyy pattern in the device locale and come after a " / " separator.
      txtDate.setText(" / " + simpleDateFormat.format(comment.CreateDate));

      txtComment.setText(comment.Comment);
      commentRB.setRating((float) comment.ProductRate);

      // The separator is hidden only for the comment at the last index, so the list does not end
      // with a divider.
      seperatorFL.setVisibility(
          product.comments.indexOf(comment) == product.comments.size() - 1
              ? View.GONE
              : View.VISIBLE);

      commentsContainerLL.addView(cartRow);
    }
  }

  /** Loads recommended products, or shows them if they are already loaded. */
  public void loadRecommendations() {
    // The first call shows the section with its loading bar and asks for recommendations based on
    // the variant, the discount price and the first size name of the selected color.
    if (recommendations == null) {
      relatedContainer.setVisibility(View.VISIBLE);
      relatedProductsLoadingBar.setVisibility(View.VISIBLE);
      try {
        HashMap<String, String> map = new HashMap<>();
        map.put("variantId", product.VariantID);
        map.put("price", String.valueOf(product.DiscountPrice));
        map.put("size", getDefaultSizeName());

        // Identity parameters: a signed-in user sends userGuid; otherwise a non-empty visitor ID
        // is sent as userId. A non-empty visitor ID is sent as visitorId in both cases.
        if (User.current().isLoggedIn) {
          map.put("userGuid", User.current().guid);
        } else if (PreferenceStore.getVisitorId() != null && !PreferenceStore.getVisitorId().isEmpty()) {
          map.put("userId", PreferenceStore.getVisitorId());
        }
        if (PreferenceStore.getVisitorId() != null && !PreferenceStore.getVisitorId().isEmpty()) {
          map.put("visitorId", PreferenceStore.getVisitorId());
        }

        ApiClient.getInstance()
            .service.getRecommendedFromShopkrowd(map)
            .enqueue(
                new ResponseCallback<GetRecommendedShopkrowdResponse>() {
                  @Override
                  public void onSuccess(GetRecommendedShopkrowdResponse response) {
                    recommendations = new ShopkrowdRecommendations(response.Result);
                    showRecommendations();
                  }

                  @Override
                  public void onFailure(Call<GetRecommendedShopkrowdResponse> call,
                                        Throwable t) {
                    relatedContainer.setVisibility(View.GONE);
                    relatedProductsLoadingBar.setVisibility(View.GONE);
                  }
                });
      } catch (Exception ex) {
        // Any exception while building the request is logged and the section is hidden. The
        // request is not sent in that case.
        Crashlytics.log(Log.ASSERT, "Exception Reco", ex.getMessage());
        relatedContainer.setVisibility(View.GONE);
      }
    } else {
      showRecommendations();
    }
  }

  /**
   * Returns null whenever the lookup throws, for example when colorSizeInfo is null, the color
   * index is -1 or the size list is empty.
   */
  private String getDefaultSizeName() {
    try {
      return product.colorSizeInfo.colorOptions.get(product.colorSizeInfo.selectedColorIndex).sizeOptions.get(0).sizeName;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * An absent or empty result hides the section. Otherwise each card opens a new detail fragment
   * for that product, with a campaign flag, a campaign ID and an analytics path chosen by whether
   * the card has a campaign ID.
   */
  final void showRecommendations() {
    if (recommendations == null
        || recommendations.recommendedProducts == null
        || recommendations.recommendedProducts.size() == 0) {
      relatedContainer.setVisibility(View.GONE);
      return;
    }

    relatedProductsLL.removeAllViews();

    relatedProductCount = 0;
    for (final ShopkrowdRecommendations.ResultObject.Widget.Product recommendedProduct :
        recommendations.recommendedProducts) {
      View p = CardHelper.createRecommendationCard(recommendedProduct, relatedProductsLL);
      // A final copy of the counter, so each click listener reports its own card's position rather
      // than the count after the loop.
      final int position = relatedProductCount;
      p.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Analytics.trackRecommendationClick(recommendedProduct);
              ProductDetailFragment detailController = new ProductDetailFragment();
              if (recommendedProduct.getCampaignId() != null) {
                detailController.isCampaign = true;
                detailController.campaignId =
                    Integer.valueOf(recommendedProduct.getCampaignId());
                detailController.analyticsPath =
                    "Reco Shopkrowd Listing > PS Prod Detail > Bunlar\u0131 da Be\u011fenebilirsiniz.";
              } else {
                detailController.isCampaign = false;
                detailController.analyticsPath =
                    "Reco Shopkrowd Listing > Season Prod Detail > Bunlar\u0131 da Be\u011fenebilirsiniz.";
              }
              detailController.recommendationPosition = position;
              detailController.fromRecommendation = true;
              // The new screen gets only a product ID and the rapid-delivery flag; everything else
              // comes from its own detail request.
              detailController.product = new Product(recommendedProduct.getProductId());
              detailController.product.IsQuickCargo = recommendedProduct.isRapidDelivery();
              FilterController.navigator.showFragment(detailController, true, TransitionType.DEFAULT);
            }
          });
      relatedProductCount++;
      relatedProductsLL.addView(p);
    }
    relatedContainer.setVisibility(View.VISIBLE);
    relatedProductsLoadingBar.setVisibility(View.GONE);
  }

  /**
   * Opens the color chooser with the current color marked. Tapping the color that is already
   * selected does nothing, because the check is by reference.
   */
  @OnClick(R.id.colorSelectedTV)
  public void onSelectColorPressed() {
    if (product == null
        || product.colorSizeInfo == null
        || product.colorSizeInfo.colorOptions == null) {
      return;
    }
    ColorSelectAdapter adapter =
        new ColorSelectAdapter(
            product.colorSizeInfo.colorOptions, product.colorSizeInfo.selectedColorOption);
    adapter.setClickListener(
        new ColorClickListener() {
          @Override
          public void onColorClick(int position) {
            if (product.colorSizeInfo.selectedColorOption == null) {
              onColorSelected(product.colorSizeInfo.colorOptions.get(position));
            } else if (product.colorSizeInfo.selectedColorOption
                != product.colorSizeInfo.colorOptions.get(position)) {
              onColorSelected(product.colorSizeInfo.colorOptions.get(position));
            }
          }
        });

    // Stored in the field so onColorSelected can dismiss it.
    dialog =
        new MaterialDialog.Builder(MainActivity.instance)
            .title(MorhipoApp.getInstance().getString(R.string.choose_color))
            .adapter(adapter, null)
            .backgroundColor(Color.parseColor("#FFFFFFFF"))
            .show();
  }

  /**
   * Resets size, index and quantity for the new color and then requests the full detail of that
   * color's product ID. The callback replaces the product data, and because sizeSelected is false,
   * the rebind shows the size as "please choose".
   */
  private void onColorSelected(ColorSizeInfo.ColorOption colorOption) {
    sizeSelected = false;
    dialog.dismiss();
    Crashlytics.log(Log.ASSERT, "Selected Color", colorOption.colorName);

    product.colorSizeInfo.selectedColorOption = colorOption;
    product.colorSizeInfo.selectedColorIndex =
        product.colorSizeInfo.colorOptions.indexOf(colorOption);
    product.colorSizeInfo.selectedSizeOption = null;
    product.colorSizeInfo.selectedSizeIndex = -1;
    product.colorSizeInfo.selectedQuantity = 1;

    String productID = product.colorSizeInfo.getProductIDbyColor(colorOption);

    LoadingHelper.show(true);
    if (!isCampaign) {
      HashMap<String, String> params = new HashMap<>();
      params.put("productID", productID);
      params.put("bimg", "1");
      ApiClient.getInstance().service.getProductDetails(params).enqueue(productDetailCallback);
    } else {
      HashMap<String, String> params = new HashMap<>();
      params.put("productID", productID);
      params.put("campaignID", String.valueOf(campaignId));
      params.put("bimg", "1");
      ApiClient.getInstance().service.getCampaignProductDetails(params).enqueue(campaignDetailCallback);
    }
    // This runs before the new detail arrives, so it reflects the flag the product had before the
    // color change.
    if (product.IsQuickCargo != null) {
      tv_quick_cargo.setVisibility(product.IsQuickCargo ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Opens the size list for the selected color. It opens only when color data exists and both
   * prices are positive, the same price rule canAddToCart applies.
   */
  @OnClick(R.id.sizeSelectedTV)
  public void onSelectSizePressed() {
    if (product == null
        || product.colorSizeInfo == null
        || product.colorSizeInfo.colorOptions == null
        || product.colorSizeInfo.colorOptions.size() < product.colorSizeInfo.selectedColorIndex
        || product.StickerPrice == null
        || product.DiscountPrice == null
        || product.StickerPrice <= 0
        || product.DiscountPrice <= 0) {
      return;
    }
    final ColorSizeInfo.ColorOption option =
        product.colorSizeInfo.colorOptions.get(product.colorSizeInfo.selectedColorIndex);
    SizeSelectAdapter adapter =
        new SizeSelectAdapter(option.sizeOptions, product.colorSizeInfo.selectedSizeOption);
    adapter.setClickListener(
        new SizeClickListener() {
          @Override
          public void onSizeClick(int position) {
            // Sizes with a stock count below 1 cannot be chosen; tapping them leaves the dialog
            // open.
            if (option.sizeOptions.get(position).stockCount >= 1) {
              onSizeSelected(option, option.sizeOptions.get(position));
            }
          }
        });
    dialog =
        new MaterialDialog.Builder(MainActivity.instance)
            .title(MorhipoApp.getInstance().getString(R.string.choose_size))
            .adapter(adapter, null)
            .dismissListener(
                new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                    // Closing the dialog clears any pending add, so a later size pick does not add
                    // to the cart unexpectedly.
                    pendingAddToCart = false;
                  }
                })
            .backgroundColor(Color.parseColor("#FFFFFFFF"))
            .show();
  }

  /**
   * Makes the size's product ID the current ProductID and sets quantity to 1, with a maximum equal
   * to that size's stock. Delivery dates and quick-cargo state are taken from the size. A pending
   * cart add is then finished, and the rest of the screen is redrawn from the cached detail
   * response.
   */
  public void
  onSizeSelected(ColorSizeInfo.ColorOption colorOption, ColorSizeInfo.SizeOption sizeOption) {
    dialog.dismiss();
    Crashlytics.log(Log.ASSERT, "Selected Size", sizeOption.sizeName);

    sizeSelected = true;

    product.ProductID = sizeOption.productID;
    product.colorSizeInfo.selectedSizeOption = sizeOption;
    product.colorSizeInfo.selectedSizeIndex =
        product.colorSizeInfo.selectedColorOption.sizeOptions.indexOf(sizeOption);
    product.colorSizeInfo.selectedQuantity = 1;
    product.colorSizeInfo.maxQuantity = sizeOption.stockCount;
    sizeSelectedTV.setTextColor(Color.parseColor("#FF000000"));
    sizeSelectedTV.setText(sizeOption.sizeName);
    // The stored index is recomputed against the color at selectedColorIndex; this second
    // assignment is the one that stays.
    product.colorSizeInfo.selectedSizeIndex =
        product
            .colorSizeInfo
            .colorOptions
            .get(product.colorSizeInfo.selectedColorIndex)
            .sizeOptions
            .indexOf(sizeOption);

    if(sizeOption.deliveryDates != null) {
      product.DeliveryDates = sizeOption.deliveryDates;
      txtDeliveryDate.setText(product.DeliveryDates);
    }

    // The quick-cargo flag is copied from the size only when the product already had a non-null
    // value.
    if (product.IsQuickCargo != null) {
      product.IsQuickCargo = sizeOption.IsQuickCargo;
      tv_quick_cargo.setVisibility(product.IsQuickCargo ? View.VISIBLE : View.GONE);
    }

    // A pending add resumes here, after ProductID and quantity are set but before stock is copied
    // and bindProduct runs.
    if (pendingAddToCart) {
      pendingAddToCart = false;
      onAddToCartPressed();
    }

    // Copies stock for the chosen variant from the cached response. sizeSelected is already true,
    // so bindProduct keeps the chosen size.
    String productID = product.colorSizeInfo.getProductIDbyColorAndSize(colorOption, sizeOption);
    product.setProductStockByProductID(productID, productDetailResponse);
    bindProduct();
    setupFavoriteButton();
  }

  /**
   * Builds the size-table request from the model ID plus brand, gender and type values taken from
   * model properties with IDs "1059", "1057" and "1064". When a property is absent, its parameter
   * is omitted.
   */
  @OnClick(R.id.btnSizeTable)
  public void onSizeTablePressed() {
    HashMap<String, String> map = new HashMap<>();

    Crashlytics.log(Log.ASSERT, "Model ID: ", this.product.ModelID);

    map.put("modelId", this.product.ModelID);

    if (product != null && product.ModelProperties != null) {
      for (productDetail.ProductProperty p : product.ModelProperties) {
        if (p.PropertyID.equals("1059")) {
          map.put("brandId", String.valueOf(p.PropertyValueID));
        }
        if (p.PropertyID.equals("1057")) {
          map.put("genderId", String.valueOf(p.PropertyValueID));
        }
        if (p.PropertyID.equals("1064")) {
          map.put("type", String.valueOf(p.PropertyValueID));
        }
      }
    }

    Crashlytics.log(Log.ASSERT, "Brand Size Table Params: ", map.toString());

    LoadingHelper.show(true);
    ApiClient.getInstance()
        .service.getBrandSizeTable(map)
        .enqueue(
            new ResponseCallback<GetBrandSizeTableResponse>() {
              @Override
              public void onSuccess(GetBrandSizeTableResponse response) {
                LoadingHelper.hide();
                LayoutInflater layoutInflater =
                    (LayoutInflater) MainActivity.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = layoutInflater.inflate(R.layout.popup_html, null, false);
                sizeTableWebView = ButterKnife.findById(dialogView, R.id.htmlView);
                // The HTML is shown with JavaScript enabled, zoom controls, a wide viewport fitted
                // to the screen and a default font size of 6.
                sizeTableWebView.getSettings().setJavaScriptEnabled(true);
                sizeTableWebView.getSettings().setLoadWithOverviewMode(true);
                sizeTableWebView.getSettings().setUseWideViewPort(true);
                sizeTableWebView.getSettings().setBuiltInZoomControls(true);
                sizeTableWebView.getSettings().setDefaultFontSize(6);
                sizeTableWebView.loadData(
                    response.Result.BrandSizeTableHtml, "text/html; charset=utf-8", "UTF-8");
                new MaterialDialog.Builder(MainActivity.instance)
                    .positiveText(MorhipoApp.getInstance().getString(R.string.ok))
                    .customView(dialogView, false)
                    .show();
              }
            });
  }

  /**
   * The click analytics event is sent on every press, including presses that canAddToCart blocks.
   * Any exception while building or sending the request navigates back and shows an error dialog.
   */
  @OnClick(R.id.txtAddToCartButton)
  public void onAddToCartPressed() {
    Analytics.trackEvent(
        MorhipoApp.getInstance().getString(R.string.ct_category_detail),
        MorhipoApp.getInstance().getString(R.string.ct_action_click),
        MorhipoApp.getInstance().getString(R.string.added_to_cart));
    try {
      // When this returns false, canAddToCart has already started the follow-up step (error
      // dialog, size dialog or sign-in).
      if (canAddToCart()) {
        LoadingHelper.showWithMessage(MorhipoApp.getInstance().getString(R.string.adding_to_cart), false);
        HashMap<String, String> params = new HashMap<>();
        params.put("productID", product.ProductID);
        params.put("quantity", String.valueOf(product.colorSizeInfo.selectedQuantity));

        if (this.isCampaign) {
          params.put("campaignID", String.valueOf(this.campaignId));
        }

        ApiClient.getInstance()
            .service.addToCart(params)
            .enqueue(
                new ResponseCallback<AddToCartResponse>() {
                  @Override
                  public void onSuccess(AddToCartResponse response) {
                    // The snackbar and cart history are used only when the main activity exists.
                    // The cart is then refreshed, and the loader stays visible until that refresh
                    // returns.
                    if (response.Success) {
                      if (MainActivity.instance != null) {
                        showAddedToCartSnackbar();
                        addToCartHistory();
                      }
                      Analytics.trackAddToCart(product, !isCampaign);
                      User.updateCart(
                          new ResponseCallback<GetCartResponse>() {
                            @Override
                            public void onSuccess(GetCartResponse response) {
                              LoadingHelper.hide();
                            }
                          },
                          false,
                          null);
                    } else {
                      LoadingHelper.hide();
                      // A server-side refusal shows the server's message; the retry button runs
                      // the whole add flow again, gates included.
                      new MaterialDialog.Builder(MainActivity.instance)
                          .title(MorhipoApp.getInstance().getString(R.string.error))
                          .content(response.Message)
                          .positiveText(MorhipoApp.getInstance().getString(R.string.ok))
                          .negativeText(MorhipoApp.getInstance().getString(R.string.try_again))
                          .callback(
                              new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                  onAddToCartPressed();
                                }
                              })
                          .show();
                    }
                  }
                });
      }
    } catch (Exception e) {
      // Reached, for example, when colorSizeInfo is null during the gate checks.
      FilterController.slidingMenuController.goBack();
      new MaterialDialog.Builder(MainActivity.instance)
          .title(MorhipoApp.getInstance().getString(R.string.error))
          .content(MorhipoApp.getInstance().getString(R.string.detail_error1))
          .positiveText(MorhipoApp.getInstance().getString(R.string.ok))
          .show();
    }
  }

  /**
   * Checks three gates in order: positive sticker and discount prices, a chosen size, and a
   * signed-in user. A size of -1 opens the size dialog with pendingAddToCart set, so picking a
   * size completes the add. A signed-out user goes to sign-in with this add as the callback;
   * pendingSignIn keeps the chosen size when the view is rebuilt.
   */
  private Boolean canAddToCart() {
    if (product.StickerPrice == null
        || product.DiscountPrice == null
        || product.StickerPrice <= 0
        || product.DiscountPrice <= 0) {
      new MaterialDialog.Builder(MainActivity.instance)
          .title(MorhipoApp.getInstance().getString(R.string.error))
          .content(MorhipoApp.getInstance().getString(R.string.detail_error1))
          .positiveText(MorhipoApp.getInstance().getString(R.string.ok))
          .show();
      return false;
    }

    if (product.colorSizeInfo.selectedSizeIndex == -1) {
      pendingAddToCart = true;
      onSelectSizePressed();
      return false;
    }

    if (!User.current().isLoggedIn) {
      pendingSignIn = true;
      SigninFragment signInController = new SigninFragment();
      signInController.signInCallback = this::onAddToCartPressed;

      FilterController.navigator.showFragment(signInController, true, TransitionType.DEFAULT);
      return false;
    }

    return true;
  }

  /**
   * Expands or collapses the description and swaps the arrow to match; it starts from whatever
   * visibility the layout defines.
   */
  @OnClick(R.id.relativeProdDetail)
  public void toggleProductDetailVisibility() {
    if (txtProductDetail.getVisibility() == View.GONE) {
      ivProductDetail.setImageResource(R.drawable.up_arrow);
      txtProductDetail.setVisibility(View.VISIBLE);
    } else {
      ivProductDetail.setImageResource(R.drawable.down_arrow);
      txtProductDetail.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.relativeReturnDetail)
  public void toggleReturnVisibility() {
    if (txtReturnDetail.getVisibility() == View.GONE) {
      ivReturn.setImageResource(R.drawable.up_arrow);
      txtReturnDetail.setVisibility(View.VISIBLE);

    } else {
      ivReturn.setImageResource(R.drawable.down_arrow);
      txtReturnDetail.setVisibility(View.GONE);
    }
  }

  /**
   * Comment rows are built when the section opens and removed when it closes, so reopening always
   * redraws them from product.comments.
   */
  @OnClick(R.id.relativeComments)
  public void toggleCommentVisibility() {
    if (commentsMainContainerLL.getVisibility() == View.GONE) {
      ivComments.setImageResource(R.drawable.up_arrow);
      commentsMainContainerLL.setVisibility(View.VISIBLE);
      if (product.comments != null && product.comments.size() > 0) {
        showComments();
      }
    } else {
      ivComments.setImageResource(R.drawable.down_arrow);
      commentsMainContainerLL.setVisibility(View.GONE);
      commentsContainerLL.removeAllViews();
    }
  }

  /**
   * Signed-out users go to sign-in and this method runs again afterwards. Signed-in users trigger
   * a request keyed by ModelID. If that model already has a comment, a message with the returned
   * user name is shown; otherwise the review dialog opens.
   */
  @OnClick(R.id.addReviewLL)
  public void addReviewLL() {
    if (!User.current().isLoggedIn) {
      SigninFragment signInController = new SigninFragment();
      signInController.signInCallback = this::addReviewLL;

      FilterController.navigator.showFragment(signInController, false, TransitionType.DEFAULT);
      return;
    }
    LoadingHelper.show(true);
    HashMap<String, String> map = new HashMap<>();
    map.put("modelID", product.ModelID);
    ApiClient.getInstance()
        .service.getProductCommentPopupViewModel(map)
        .enqueue(
            new ResponseCallback<ProductCommentPopupViewModelResponse>() {
              @Override
              public void onSuccess(ProductCommentPopupViewModelResponse response) {
                LoadingHelper.hide();
                if (response.result.productCommentViewModel.isCommented) {
                  MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.instance)
                      .content(
                          MorhipoApp.getInstance().getString(R.string.mr)
                              + response.result.productCommentViewModel.userName
                              + MorhipoApp.getInstance().getString(R.string.mr2))
                      .positiveText(MorhipoApp.getInstance().getString(R.string.close))
                      .show();
                } else {
                  AddReviewFragment addReviewFragment = new AddReviewFragment();
                  addReviewFragment.product = product;
                  // Phones and tablets use different dialog styles; if neither flag is set, the
                  // fragment's default style stays.
                  if (MorhipoApp.isPhone) {
                    addReviewFragment.setStyle(
                        DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                  } else if (MorhipoApp.isTablet) {
                    addReviewFragment.setStyle(
                        DialogFragment.STYLE_NORMAL, R.style.CustomDialogForTablet);
                  }
                  addReviewFragment.show(getFragmentManager(), "addReviewFragment");
                }
              }
            });
  }

  /**
   * Sends the product URL as plain text through an ACTION_SEND intent, started directly without a
   * chooser.
   */
  @OnClick(R.id.btnShare)
  public void onSharePressed() {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, product.ProductUrl);
    intent.setType("text/plain");
    startActivity(intent);
  }

  /**
   * Binds the annotated views, then applies setup that does not depend on product data. It runs
   * before any product binding.
   */
  void bindViews(View v) {
    ButterKnife.bind(this, v);
    ScreenTracker.trackScreen("ProductDetailFragment");
    // The flag is set once here, so every later price update shows the old price struck through.
    productPreviousPriceTV.setPaintFlags(
        productPreviousPriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    txtReturnDetail.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            FAQMainFragment returnAndPolicyFragment = new FAQMainFragment();
            FilterController.navigator.showFragment(returnAndPolicyFragment, true, TransitionType.DEFAULT);
          }
        });
    // Favorites are hidden on campaign items; isCampaign must therefore be set before the view is
    // created.
    if (ll_favorite != null) {
      ll_favorite.setVisibility(isCampaign ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Adds one card per look product and shows the section; a null or empty list hides it.
   */
  void showLookProducts(ArrayList<LookProduct> products) {
    if (products != null && products.size() > 0) {
      lookProductsLL.removeAllViews();
      for (final LookProduct lookProduct : products) {
        View p = CardHelper.createLookProductCard(lookProduct, lookProductsLL);
        p.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Analytics.trackLookProductClick();
                // Look products always open as regular, non-campaign detail screens seeded only
                // with an ID.
                ProductDetailFragment oProductDetail = new ProductDetailFragment();
                oProductDetail.isCampaign = false;
                oProductDetail.product =
                    new Product(Integer.toString(lookProduct.ProductID));
                FilterController.navigator.showFragment(oProductDetail, true, TransitionType.DEFAULT);
              }
            });
        lookProductsLL.addView(p);
      }
      lookContainer.setVisibility(View.VISIBLE);
    } else {
      lookContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the marketplace row only for external products that have a merchant name. The merchant
   * name is inserted into a formatted string, and tvMerchantInfo receives that text before the
   * styling chain below runs on it.
   */
  private void updateMerchantInfo() {
    if (product.IsExternal && product.MerchantName != null) {
      llMarketplace.setVisibility(View.VISIBLE);
      String merchantName = String.format(MorhipoApp.getInstance().getString(R.string.detail_merchant_info), product.MerchantName);
      tvMerchantInfo.setText(merchantName);
      // The chain receives the merchant name, the black color resource, Fonts.highlightFont and
      // false, and is then applied to tvMerchantInfo.
      com.b.a.a.a_2 style =
          new com.b.a.a.a_2(product.MerchantName)
              .a(android.support.v4.a.a_2.c(MainActivity.instance, R.color.black))
              .a(Fonts.highlightFont)
              .a(false);
      com.b.a.a.d_2.a(tvMerchantInfo).a(style).a();
    } else {
      llMarketplace.setVisibility(View.GONE);
    }
  }

  /**
   * Does nothing when the activity has no snackbar anchor. The snackbar's action opens the cart.
   */
  void showAddedToCartSnackbar() {
    if (MainActivity.instance.snackbarAnchor != null) {
      Snackbar snackbar =
          Snackbar.make(MainActivity.instance.snackbarAnchor, R.string.added_to_cart, snackbarDuration);
      snackbar.setActionTextColor(getResources().getColor(R.color.dark_gray));
      if (MorhipoApp.isPhone) {
        FrameLayout.LayoutParams params =
            (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
        // The phone layout raises the snackbar by 60 dp plus 8 px, rounded from the display
        // density. At density 2.0 that is (int)(120.5) + 8 = 128 px, with 8 px side margins.
        params.setMargins(8, 0, 8, (int) (60 * getContext().getResources().getDisplayMetrics().density + 0.5f) + 8);
        snackbar.getView().setLayoutParams(params);
      }
      snackbar.getView().setBackgroundColor(getResources().getColor(R.color.snackbar_bg_color));
      ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
          .setTextColor(MorhipoApp.appContext.getColor(R.color.dark_gray));
      snackbar.setAction(
          R.string.goto_cart,
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              FilterController.navigator.showFragment(new CartFragment(), true, TransitionType.CART);
            }
          });
      snackbar.show();
    }
  }
}
