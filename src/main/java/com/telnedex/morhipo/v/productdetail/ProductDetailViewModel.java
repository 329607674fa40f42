/*
 * Loads product detail data for one screen and reads and writes all request state through the
 * shared factory object. The first call to either response getter creates both LiveData holders
 * and starts one request. The factory's isForCampaign flag picks a campaign or regular fetch,
 * which is then rerouted by whether the product URL contains a campaign detail path. Success posts
 * to the matching holder and stores the result on the factory as the current detail. Failure shows
 * a non-cancelable error dialog whose OK pops the back stack. The class also toggles the product
 * in the user's favorites.
 */
package com.telnedex.morhipo.v.productdetail;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetCampaignProductDetailsResponse;
import com.telnedex.morhipo.service.response.GetFavoritesResponse;
import com.telnedex.morhipo.service.response.GetProductDetailsResponse;
import com.telnedex.morhipo.service.response.productDetail;
import com.telnedex.morhipo.utilities.MivetraTracker;

import java.util.HashMap;

public class ProductDetailViewModel extends ViewModel {

    /**
     * Shared mutable state: the request methods read product, IDs and URL from it and write
     * ProductUrl and currentProductDetail back, so this model and its factory stay paired.
     */
    private ProductDetailViewModelFactory productDetailViewModelFactory;
    /**
     * Created lazily by the first response getter; the callbacks write to it directly, so it has
     * to exist before a response arrives.
     */
    private MutableLiveData<GetProductDetailsResponse> productDetailResponseLiveData;
    private MutableLiveData<GetCampaignProductDetailsResponse> campaignProductDetailResponseLiveData;
    private MutableLiveData<GetFavoritesResponse> getFavoritesResponseLiveData;

    public ProductDetailViewModel(ProductDetailViewModelFactory productDetailViewModelFactory) {
        this.productDetailViewModelFactory = productDetailViewModelFactory;
    }

    /**
     * Stock entry for the factory's current product ID in the last loaded detail; null before any
     * detail is loaded.
     */
    private productDetail.ProductStock currentProductStock() {
        return getProductStockByProductID(productDetailViewModelFactory.currentProductID);
    }

    /**
     * Linear scan returning the first stock whose ProductID equals the argument; null when the
     * detail, its stock list or a match is missing.
     */
    private productDetail.ProductStock getProductStockByProductID(String ProductID) {
        productDetail currentProductDetail = productDetailViewModelFactory.currentProductDetail;
        if (currentProductDetail != null && currentProductDetail.ProductStocks != null) {
            for (productDetail.ProductStock ps : currentProductDetail.ProductStocks) {
                if (ps.ProductID.equals(ProductID)) {
                    return ps;
                }
            }
        }
        return null;
    }

    private void getCampaignProductDetail() {
        productDetail.ProductStock currentProductStock = currentProductStock();
        // Prefers the current stock's own non-empty detail URL and otherwise keeps the URL already
        // on the factory, writing the choice back. A stock URL of
        // "/mobile/v3/CampaignProductDetail/5" replaces it, while a null or empty one leaves it
        // unchanged.
        productDetailViewModelFactory.ProductUrl = currentProductStock != null && currentProductStock.ProductDetailUrl != null && !currentProductStock.ProductDetailUrl.equals("") ? currentProductStock.ProductDetailUrl : productDetailViewModelFactory.ProductUrl;
        // Case-insensitive test: a URL without the campaign detail path goes to the regular route.
        // getProductDetail recomputes the same URL, finds no campaign path and requests directly,
        // so the two methods do not bounce back and forth.
        if (productDetailViewModelFactory.ProductUrl != null && productDetailViewModelFactory.ProductUrl.toLowerCase().indexOf("campaignproductdetail") < 0) {
            getProductDetail();
            return;
        }
        // A non-empty URL is requested with every "/mobile/v3/" removed, so
        // "/mobile/v3/CampaignProductDetail/5" becomes "CampaignProductDetail/5"; a null URL also
        // falls to the else branch.
        if (productDetailViewModelFactory.ProductUrl != null && !productDetailViewModelFactory.ProductUrl.equals("")) {
            ApiClient.getInstance().shortApi.CampaignProductDetailsWithURL(productDetailViewModelFactory.ProductUrl.replace("/mobile/v3/", "")).enqueue(new BaseCallback<GetCampaignProductDetailsResponse>() {
                @Override
                public void onSuccess(GetCampaignProductDetailsResponse response) {
                    // The response is posted before it is stored, so observers active when
                    // setValue runs still see the previous currentProductDetail.
                    if(response.Success) {
                        campaignProductDetailResponseLiveData.setValue(response);
                        productDetailViewModelFactory.currentProductDetail = response.Result.ProductDetail;
                    } else {
                        // The error dialog is built on the main activity and cannot be dismissed
                        // by back or an outside tap; its OK button pops the back stack, leaving
                        // the screen.
                        AppUtils.setMessageAndCancelable(R.string.finished_product,AppUtils.setTitleFromResource(R.string.error,new MaterialAlertDialogBuilder(MainActivity.activity)), false)
                                .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                FragmentNavigator.instance.popBackStack();
                            }
                        }).show();
                    }
                }
            });
        } else {
            // Without a URL the request is built from query parameters. It takes the passed
            // product's ID if there is one, otherwise the current product ID. It adds the campaign
            // ID as text (42 becomes "42"), bimg fixed to "1", and an empty merchant code when
            // none is known.
            HashMap<String, String> options = new HashMap<>();
            options.put("productID", productDetailViewModelFactory.product == null ? productDetailViewModelFactory.currentProductID : productDetailViewModelFactory.product.ProductID);
            options.put("campaignID", String.valueOf(productDetailViewModelFactory.campaignID));
            options.put("bimg", "1");
            options.put("merchantCode", productDetailViewModelFactory.product == null || productDetailViewModelFactory.product.MerchantCode == null ? "" : productDetailViewModelFactory.product.MerchantCode);
            ApiClient.getInstance().shortApi.getCampaignProductDetails(options).enqueue(new BaseCallback<GetCampaignProductDetailsResponse>() {
                @Override
                public void onSuccess(GetCampaignProductDetailsResponse response) {
                    if(response.Success) {
                        campaignProductDetailResponseLiveData.setValue(response);
                        productDetailViewModelFactory.currentProductDetail = response.Result.ProductDetail;
                    } else {
                        AppUtils.setMessageAndCancelable(R.string.finished_product,AppUtils.setTitleFromResource(R.string.error,new MaterialAlertDialogBuilder(MainActivity.activity)), false)
                                .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                FragmentNavigator.instance.popBackStack();
                            }
                        }).show();
                    }
                }
            });
        }
    }

    /**
     * Regular-product counterpart of getCampaignProductDetail: the same URL choice, the opposite
     * redirect test, and the same query fallback without a campaign ID.
     */
    private void getProductDetail() {
        productDetail.ProductStock currentProductStock = currentProductStock();
        productDetailViewModelFactory.ProductUrl = currentProductStock != null && currentProductStock.ProductDetailUrl != null && !currentProductStock.ProductDetailUrl.equals("") ? currentProductStock.ProductDetailUrl : productDetailViewModelFactory.ProductUrl;
        // A URL containing the campaign detail path is sent to the campaign route, which
        // recomputes the same URL and so issues the request itself.
        if (productDetailViewModelFactory.ProductUrl != null && productDetailViewModelFactory.ProductUrl.toLowerCase().indexOf("campaignproductdetail") >= 0) {
            getCampaignProductDetail();
            return;
        }
        if (productDetailViewModelFactory.ProductUrl != null && !productDetailViewModelFactory.ProductUrl.equals("")) {
            ApiClient.getInstance().shortApi.productDetailsWithURL(productDetailViewModelFactory.ProductUrl.replace("/mobile/v3/", "")).enqueue(new BaseCallback<GetProductDetailsResponse>() {
                @Override
                public void onSuccess(GetProductDetailsResponse response) {
                    if(response.Success) {
                        productDetailResponseLiveData.setValue(response);
                        productDetailViewModelFactory.currentProductDetail = response.Result.ProductDetail;
                    } else {
                        AppUtils.setMessageAndCancelable(R.string.finished_product,AppUtils.setTitleFromResource(R.string.error,new MaterialAlertDialogBuilder(MainActivity.activity)), false)
                                .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                FragmentNavigator.instance.popBackStack();
                            }
                        }).show();
                    }
                }
            });
        } else {
            HashMap<String, String> options = new HashMap<>();
            options.put("productID", productDetailViewModelFactory.product == null ? productDetailViewModelFactory.currentProductID : productDetailViewModelFactory.product.ProductID);
            options.put("bimg", "1");
            options.put("merchantCode", productDetailViewModelFactory.product == null || productDetailViewModelFactory.product.MerchantCode == null ? "" : productDetailViewModelFactory.product.MerchantCode);
            ApiClient.getInstance().shortApi.getProductDetails(options).enqueue(new BaseCallback<GetProductDetailsResponse>() {
                @Override
                public void onSuccess(GetProductDetailsResponse response) {
                    if (response.Success) {
                        productDetailResponseLiveData.setValue(response);
                        productDetailViewModelFactory.currentProductDetail = response.Result.ProductDetail;
                    } else {
                        // Unlike the other failure paths, any exception while building or showing
                        // the dialog is swallowed here, leaving the screen with no message.
                        try {
                            new MaterialAlertDialogBuilder(MainActivity.activity)
                                    .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                                    .setMessage(MorhipoApp.requireInstance().getString(R.string.finished_product))
                                    .setCancelable(false)
                                    .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            FragmentNavigator.instance.popBackStack();
                                        }
                                    }).show();
                        } catch (Exception ignore) {
                        }
                    }
                }
            });
        }
    }

    /**
     * The null check on the regular holder gates both getters, so whichever is called first
     * creates both holders and fires the single request; later calls return the existing holder.
     */
    public LiveData<GetProductDetailsResponse> getProductDetailsResponseLiveData() {
        if (productDetailResponseLiveData == null) {
            productDetailResponseLiveData = new MutableLiveData<>();
            campaignProductDetailResponseLiveData = new MutableLiveData<>();
            if(productDetailViewModelFactory.isForCampaign){
                getCampaignProductDetail();
            } else {
                getProductDetail();
            }
        }
        return productDetailResponseLiveData;
    }

    /**
     * Same guard as the regular getter, so calling both in any order starts one fetch; which
     * holder gets data depends on the route finally taken, not on the getter called.
     */
    public LiveData<GetCampaignProductDetailsResponse> getCampaignProductDetailsResponseLiveData() {
        if (productDetailResponseLiveData == null) {
            productDetailResponseLiveData = new MutableLiveData<>();
            campaignProductDetailResponseLiveData = new MutableLiveData<>();
            if(productDetailViewModelFactory.isForCampaign){
                getCampaignProductDetail();
            } else {
                getProductDetail();
            }
        }
        return campaignProductDetailResponseLiveData;
    }

    /**
     * The first call toggles the favorite once while creating the holder; later calls return it
     * without toggling again.
     */
    public LiveData<GetFavoritesResponse> getFavoritesResponseLiveData() {
        if (getFavoritesResponseLiveData == null) {
            getFavoritesResponseLiveData = new MutableLiveData<>();
            addToFavorite();
        }
        return getFavoritesResponseLiveData;
    }

    /**
     * Toggles membership by product ID: adds the whole product when absent, removes by ID when
     * present, and logs the matching analytics event and tracker call each way. The factory's
     * product must be non-null.
     */
    public void addToFavorite() {
        if (!User.current().hasInFavorites(productDetailViewModelFactory.product.ProductID)) {
            User.current().addToMyFavorites(productDetailViewModelFactory.product);
            AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_detail), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_favourite));
            MivetraTracker.trackAddFavorite();
        } else {
            User.current().removeFromMyFavorites(productDetailViewModelFactory.product.ProductID, null);
            AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_detail), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_remove_favourite));
            MivetraTracker.trackRemoveFavorite();
        }
    }

    /**
     * Only the argument's isForCampaign flag is read; the request uses the factory held since
     * construction and posts to the existing holders, so a response getter must have run first.
     */
    public void updateProductDetail(ProductDetailViewModelFactory newProductDetailViewModelFactory) {
        if (newProductDetailViewModelFactory.isForCampaign){
            getCampaignProductDetail();
        } else {
            getProductDetail();
        }
    }
}
