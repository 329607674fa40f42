/*
 * Shows a department's story banners and turns a tap into a product search or a navigation. Each
 * tap first points ProductSearch at the story's campaign and resets its filters. It then adds
 * preset gender filters chosen by the department id. Finally it acts on the story's
 * UIRedirectType: a campaign product list, a department or category switch, a brand product list,
 * or a deep link. ProductSearch is shared static state, so the order of these writes decides what
 * the next screen searches for.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.SearchFilter;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Department.StoryItems> storyItems;
    public Department department;

    public StoryAdapter(ArrayList<Department.StoryItems> storyItems, Department department) {
        this.storyItems = storyItems;
        this.department = department;
    }

    class StoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public StoryViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.psStoryItem);
        }
    }

    @Override
    public int getItemCount() {

        return storyItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StoryViewHolder viewHolder = (StoryViewHolder) holder;
        final Department.StoryItems storyItem = storyItems.get(position);

        // The banner image is optional. Without it, the recycled view is cleared.
        if (storyItem.StoryBannerImage != null) {
            Picasso.get().load(AppHelpers.toValidNetworkUrl(storyItem.StoryBannerImage)).into(viewHolder.image, null);
        } else {
            // Cancelling stops an earlier request for this recycled view from arriving after the
            // image is cleared.
            Picasso.get().cancelRequest(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only CampaignID is set on this new Campaign, so the MerchantCode read further
                // down is whatever a freshly built Campaign holds.
                final Campaign campaign = new Campaign();
                // The campaign id is read from storyItems by the bound position, while the
                // redirect fields come from the captured storyItem. The two agree only if the list
                // has not changed since binding.
                campaign.CampaignID = storyItems.get(position).CampaignID;

                ProductSearch.setCampaign(campaign);
                // resetFilters runs before the gender filters below are added to GenderList, so
                // the reset cannot discard them.
                ProductSearch.resetFilters();

                int departmentId = department.DepartmentId;
                // Department id 1 adds one gender filter, 2 adds one, 3 adds four, and any other
                // id adds none. Every filter added is marked both available and selected.
                if (departmentId == 1) {
                    SearchFilter filter = new SearchFilter();
                    filter.ID = "31885";
                    filter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_female);
                    filter.isAvailable = filter.isSelected = true;
                    ProductSearch.searchFilters.GenderList.add(filter);
                } else if (departmentId == 2) {
                    SearchFilter filter = new SearchFilter();
                    filter.ID = "32418";
                    filter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_male);
                    filter.isAvailable = filter.isSelected = true;
                    ProductSearch.searchFilters.GenderList.add(filter);
                } else if (departmentId == 3) {
                    {
                        SearchFilter filter = new SearchFilter();
                        filter.ID = "33377";
                        filter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_female_baby);
                        filter.isAvailable = filter.isSelected = true;
                        ProductSearch.searchFilters.GenderList.add(filter);
                    }
                    {
                        SearchFilter filter = new SearchFilter();
                        filter.ID = "33289";
                        filter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_female_child);
                        filter.isAvailable = filter.isSelected = true;
                        ProductSearch.searchFilters.GenderList.add(filter);
                    }

                    {
                        SearchFilter filter = new SearchFilter();
                        filter.ID = "33371";
                        filter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_male_baby);
                        filter.isAvailable = filter.isSelected = true;
                        ProductSearch.searchFilters.GenderList.add(filter);
                    }

                    {
                        SearchFilter filter = new SearchFilter();
                        filter.ID = "33324";
                        filter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_male_child);
                        filter.isAvailable = filter.isSelected = true;
                        ProductSearch.searchFilters.GenderList.add(filter);
                    }
                }

                // A String switch compares with equals. It throws NullPointerException if
                // UIRedirectType is null and does nothing for a value not listed.
                switch (storyItem.UIRedirectType) {
                    case "NoRedirection":
                        ProductListFragment productListFragment = new ProductListFragment();
                        productListFragment.isDepartmentPage = false;
                        productListFragment.campaign = campaign;
                        FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true, 1);
                        break;
                    case "ProductList":
                        // With the new category tree off, DepartmentId chooses the department.
                        // With it on, CategoryId is recorded as the search method and also passed
                        // to switchToDepartmentWithID.
                        if (RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled() == false) {
                            if (storyItem.UIRedirectTypeKeyValue.DepartmentId != null) {
                                // The null check only covers an absent id. A non-numeric id makes
                                // parseInt throw NumberFormatException.
                                Integer targetDepartmentId = Integer.parseInt(storyItem.UIRedirectTypeKeyValue.DepartmentId);
                                MainActivity.activity.switchToDepartmentWithID(targetDepartmentId, false);
                            }
                        } else {
                            if (storyItem.UIRedirectTypeKeyValue.CategoryId != null) {
                                Integer categoryId = Integer.parseInt(storyItem.UIRedirectTypeKeyValue.CategoryId);

                                ProductSearch.methodId = storyItem.UIRedirectTypeKeyValue.CategoryId;
                                ProductSearch.methodName = "Category";
                                ProductSearch.merchantCode = campaign.MerchantCode;

                                MainActivity.activity.switchToDepartmentWithID(categoryId, false);
                                // merchantCode is written twice. Before the switch it may be null.
                                // Afterwards a null MerchantCode is replaced with an empty string,
                                // and any other value is kept.
                                ProductSearch.merchantCode = campaign.MerchantCode != null && !campaign.MerchantCode.equals("") ? campaign.MerchantCode : "";
                            }
                        }
                        break;
                    case "ProductListByBrand":
                        // The brand name and the brand id are both required. If either is missing,
                        // the tap leaves only the campaign and filter changes made above.
                        if (storyItem.UIRedirectTypeKeyValue.BrandName != null && storyItem.UIRedirectTypeKeyValue.BrandId != null) {
                            BrandsList.Brand brand = new BrandsList.Brand();
                            brand.Name = storyItem.UIRedirectTypeKeyValue.BrandName;
                            brand.PropertyValueID = storyItem.UIRedirectTypeKeyValue.BrandId;

                            // The search method is recorded before searchByBrandAndGender runs
                            // with the gender filters just added for this department.
                            ProductSearch.methodId = brand.PropertyValueID;
                            ProductSearch.methodName = "Brand";

                            ProductSearch.searchByBrandAndGender(brand, ProductSearch.searchFilters.GenderList);

                            ProductListFragment fragment = new ProductListFragment();
                            fragment.isDepartmentPage = false;
                            fragment.isBrandPage = true;
                            fragment.brand = brand;
                            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
                        }
                        break;
                    case "CustomUrl":
                        if (storyItem.UIRedirectTypeKeyValue.CustomUrl != null) {
                            // A URL containing "shop.example" goes to the deep-link handler
                            // unchanged. Any other URL is treated as a path and appended to the
                            // base_url string resource.
                            if (storyItem.UIRedirectTypeKeyValue.CustomUrl.contains("shop.example")) {
                                DeepLinkHandler.handleIncomingUri(storyItem.UIRedirectTypeKeyValue.CustomUrl);
                            } else {
                                DeepLinkHandler.handleIncomingUri(new StringBuilder(MorhipoApp.requireInstance().getString(R.string.base_url)).append(storyItem.UIRedirectTypeKeyValue.CustomUrl).toString());
                            }
                        }
                        break;
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through the activity's shared inflater with attachToRoot false, because
        // RecyclerView adds the view itself.
        View view = MainActivity.inflater.inflate(R.layout.ps_story, parent, false);

        return new StoryAdapter.StoryViewHolder(view);
    }
}
