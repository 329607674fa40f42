/*
 * Handles a tap on a campaign card in a DiscountsAdapter list. It finds the campaign by turning
 * the adapter position into an index in the department's cached campaign list. It then resets the
 * shared ProductSearch state to that campaign plus the department's gender filters, and records
 * analytics and the banner channel. Last, it navigates according to the campaign's redirect type,
 * and each handled type reports a promotion click with the campaign's index in that list. An
 * unknown type, or one whose needed key values are null, navigates nowhere and sends no click
 * event.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.analytics.EcommerceTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.utilities.CampaignCache;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import app.util.AppUtils;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

class CampaignClickListener implements View.OnClickListener {

    /**
     * Supplies the department, the header offset and the search text used for lookups and
     * analytics.
     */
    final DiscountsAdapter adapter;
    /**
     * Adapter position, which counts the header row when the adapter has one.
     */
    final int position;


    CampaignClickListener(DiscountsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Subtracting headerCount skips the header row, e.g. position 3 with a header reads
        // campaign index 2.
        Campaign campaign =
                CampaignCache.getInstance().getDepartmentCampaigns().get(adapter.department.DepartmentId).get(position - adapter.headerCount);

        ProductSearch.setCampaign(campaign);
        ProductSearch.resetFilters();

        // Gender filters are appended only after resetFilters has run, so they are added onto the
        // freshly reset search state.
        DiscountsAdapter.addGenderFilters(adapter);

        AnalyticsTracker.currentCampaign = campaign;
        (EcommerceTracker.currentCampaign) = campaign;

        // This event gets the raw adapter position, header included, unlike the list index passed
        // to trackPromotionClick below.
        AnalyticsTracker.trackPromotionSelect(campaign, position, adapter.department.DepartmentName);

        ChannelTracker.setChannel(Channel.BANNER, String.valueOf(campaign.CampaignID));

        switch (campaign.UIRedirectType) {
            case "ProductList":
                // With the old category tree the campaign's DepartmentId picks the destination.
                // With the new tree its CategoryId goes to the same switch call, and the search is
                // tagged as a category search.
                if (!RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {
                    if (campaign.uiRedirectTypeKeyValue.DepartmentId != null) {
                        // parseInt throws NumberFormatException if the id is not a plain integer.
                        Integer departmentId = Integer.parseInt(campaign.uiRedirectTypeKeyValue.DepartmentId);
                        MainActivity.activity.switchToDepartmentWithID(departmentId, FALSE);

                        AnalyticsTracker.enhancedTracker.trackPromotionClick(campaign, CampaignCache.getInstance().getDepartmentCampaigns().get(adapter.department.DepartmentId).indexOf(campaign), adapter.searchText);
                    }
                } else {
                    if (campaign.uiRedirectTypeKeyValue.CategoryId != null) {
                        Integer categoryId = Integer.parseInt(campaign.uiRedirectTypeKeyValue.CategoryId);

                        // The category id, search method and merchant code are stored in
                        // ProductSearch before the switch call.
                        ProductSearch.methodId = campaign.uiRedirectTypeKeyValue.CategoryId;
                        ProductSearch.methodName = "Category";
                        ProductSearch.merchantCode = campaign.MerchantCode;

                        MainActivity.activity.switchToDepartmentWithID(categoryId, FALSE);

                        // After the switch the merchant code is written again, with null turned
                        // into "", e.g. a campaign without a MerchantCode leaves "".
                        ProductSearch.merchantCode = campaign.MerchantCode != null && !campaign.MerchantCode.equals("") ? campaign.MerchantCode : "";

                        AnalyticsTracker.enhancedTracker.trackPromotionClick(campaign, CampaignCache.getInstance().getDepartmentCampaigns().get(adapter.department.DepartmentId).indexOf(campaign), adapter.searchText);
                    }
                }

                break;
            case "ProductListByBrand":

                // Both brand name and id are needed; if either is missing, the tap does nothing
                // beyond the shared setup above.
                if (campaign.uiRedirectTypeKeyValue.BrandName != null && campaign.uiRedirectTypeKeyValue.BrandId != null) {
                    // A Brand is built from the key values alone, only to carry the name and id
                    // into the search and the brand page.
                    BrandsList.Brand brand = new BrandsList.Brand();
                    brand.Name = campaign.uiRedirectTypeKeyValue.BrandName;
                    brand.PropertyValueID = campaign.uiRedirectTypeKeyValue.BrandId;

                    ProductSearch.methodId = campaign.uiRedirectTypeKeyValue.BrandId;
                    ProductSearch.methodName = "Brand";
                    // Searches with the current gender list, which already holds any filters added
                    // by addGenderFilters.
                    ProductSearch.searchByBrandAndGender(brand, ProductSearch.searchFilters.GenderList);

                    ProductListFragment productListFragment = new ProductListFragment();
                    productListFragment.isDepartmentPage = FALSE;
                    productListFragment.isBrandPage = TRUE;
                    productListFragment.brand = brand;

                    FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true, 1);
                    AnalyticsTracker.enhancedTracker.trackPromotionClick(campaign, CampaignCache.getInstance().getDepartmentCampaigns().get(adapter.department.DepartmentId).indexOf(campaign), adapter.searchText);
                }
                break;
            case "CustomUrl":
                if (campaign.uiRedirectTypeKeyValue.CustomUrl != null) {
                    // For this type the click event is recorded before navigating, unlike the
                    // other types.
                    AnalyticsTracker.enhancedTracker.trackPromotionClick(campaign, CampaignCache.getInstance().getDepartmentCampaigns().get(adapter.department.DepartmentId).indexOf(campaign), adapter.searchText);

                    // URLs containing "shop.example" are passed on as they are. Others are treated
                    // as paths and prefixed with the base_url string, e.g. "/sale" becomes
                    // base_url followed by "/sale".
                    if (campaign.uiRedirectTypeKeyValue.CustomUrl.contains("shop.example"))
                        DeepLinkHandler.handleIncomingUri(campaign.uiRedirectTypeKeyValue.CustomUrl);
                    else {
                        String targetUrl = AppUtils.newBuilderWith(v.getContext().getString(R.string.base_url)).append(campaign.uiRedirectTypeKeyValue.CustomUrl).toString();
                        DeepLinkHandler.handleIncomingUri(targetUrl);
                    }
                }
                break;
            case "NoRedirection":
                // Opens the campaign's own product list; no brand or category fields are set.
                ProductListFragment productListFragment = new ProductListFragment();
                productListFragment.isDepartmentPage = FALSE;
                productListFragment.campaign = campaign;

                FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true, 1);

                AnalyticsTracker.enhancedTracker.trackPromotionClick(campaign, CampaignCache.getInstance().getDepartmentCampaigns().get(adapter.department.DepartmentId).indexOf(campaign), adapter.searchText);
                break;
        }
    }
}
