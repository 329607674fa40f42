/*
 * ViewModel factory that also holds the mutable state for product detail loading: the product,
 * IDs, campaign flag and URL. It hands itself to every view model it creates.
 */
package com.telnedex.morhipo.v.productdetail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.service.response.productDetail;

public class ProductDetailViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Not set by the constructor; the view model replaces it with a stock's detail URL whenever
     * one is present.
     */
    public String ProductUrl;
    public Product product;
    public String currentProductID;
    public productDetail currentProductDetail;
    public int campaignID;
    public boolean isForCampaign;

    public ProductDetailViewModelFactory(Product product, String currentProductID, int campaignID, boolean isForCampaign) {
        this.product = product;
        this.currentProductID = currentProductID;
        this.campaignID = campaignID;
        this.isForCampaign = isForCampaign;
    }

    /**
     * Ignores modelClass and always builds a ProductDetailViewModel around this factory, so the
     * unchecked cast fails when a caller asks for any other class.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new ProductDetailViewModel(this);
    }
}
