/*
 * Fills a department's discounts page from cached data: an optional header row, one card per
 * cached campaign of the department, and a closing USP row. headerCount, fixed at 0 or 1 in the
 * constructor, offsets every campaign position, and CampaignClickListener uses the same offset.
 * The header is built in full in onCreateViewHolder with stories, a selected-category image and a
 * slider banner, while binding only loads campaign banners. The department id also picks the story
 * action id for the Visilabs story strip, and addGenderFilters maps it to the gender filters that
 * a campaign tap adds to the shared product search.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.SearchFilter;
import com.telnedex.morhipo.models.SliderItems;
import com.telnedex.morhipo.utilities.AppCache;
import com.telnedex.morhipo.utilities.CampaignCache;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.squareup.picasso.Picasso;
import com.visilabs.story.VisilabsRecyclerView;
import com.visilabs.story.model.StoryItemClickListener;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.lang.Boolean.TRUE;

public class DiscountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * CampaignClickListener passes this to promotion-click analytics.
     */
    public String searchText = "";
    Department department;
    /**
     * 1 when the page has a header row at position 0, else 0.
     */
    int headerCount;
    /**
     * Holds the story adapter of the most recently created header.
     */
    StoryAdapter storyAdapter;

    /**
     * Chosen by department id in the constructor and handed to the Visilabs story strip.
     */
    private String storyActionId = "";

    public DiscountsAdapter(Department department) {
        this.department = department;

        // The header is shown when any of three holds: the cache has a slider item for this
        // department, a non-empty selected category is cached, or the new loyalty flag is on. The
        // ternary binds more loosely than ||, so the whole chain is its condition.
        this.headerCount = (CampaignCache.getInstance()
                .getSliderItemsByDepartment() != null && CampaignCache.getInstance().getSliderItemsByDepartment().size() > 0 &&
                CampaignCache.getInstance()
                        .getSliderItemsByDepartment().get(department.DepartmentId) != null) ||
                (AppCache.getInstance().getSelectedCategory() != null &&
                        !AppCache.getInstance().getSelectedCategory().isEmpty())|| RemoteConfigManager.INSTANCE.getInitData().getEnableNewLoyalty()?
                1 : 0;

        // Each listed department id maps to a fixed story action id; any other id, such as 6,
        // falls to the default.
        switch (department.DepartmentId){
            case 0:
                storyActionId = "15";
                break;
            case 1:
                storyActionId = "18";
                break;
            case 2:
                storyActionId = "16";
                break;
            case 3:
                storyActionId = "20";
                break;
            case 4:
                storyActionId = "21";
                break;
            case 5:
                storyActionId = "17";
                break;
            case 7:
                storyActionId = "19";
                break;
            case 8:
                storyActionId = "23";
                break;
            case 9:
                storyActionId = "24";
                break;
            case 10:
                storyActionId = "22";
                break;
            default:
                storyActionId = "";
                break;
        }

    }

    /**
     * Appends preset gender filters to the shared search filters: one for department 1, one for 2,
     * four for 3, and none for any other id. Each is added already selected and available, and
     * nothing is removed first. CampaignClickListener calls it right after resetting the filters.
     */
    static void addGenderFilters(DiscountsAdapter adapter) {

        switch (adapter.department.DepartmentId) {
            case 1:
                SearchFilter femaleFilter = new SearchFilter();
                femaleFilter.ID = "31885";
                femaleFilter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_female);
                femaleFilter.isSelected = TRUE;
                femaleFilter.isAvailable = TRUE;
                ProductSearch.searchFilters.GenderList.add(femaleFilter);
                break;
            case 2:
                SearchFilter maleFilter = new SearchFilter();
                maleFilter.ID = "32418";
                maleFilter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_male);
                maleFilter.isSelected = TRUE;
                maleFilter.isAvailable = TRUE;
                ProductSearch.searchFilters.GenderList.add(maleFilter);
                break;
            case 3:
                SearchFilter femaleBebekFilter = new SearchFilter();
                femaleBebekFilter.ID = "33377";
                femaleBebekFilter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_female_baby);
                femaleBebekFilter.isSelected = TRUE;
                femaleBebekFilter.isAvailable = TRUE;
                ProductSearch.searchFilters.GenderList.add(femaleBebekFilter);

                SearchFilter femaleCocukFilter = new SearchFilter();
                femaleCocukFilter.ID = "33289";
                femaleCocukFilter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_female_child);
                femaleCocukFilter.isSelected = TRUE;
                femaleCocukFilter.isAvailable = TRUE;
                ProductSearch.searchFilters.GenderList.add(femaleCocukFilter);

                SearchFilter maleBebekFilter = new SearchFilter();
                maleBebekFilter.ID = "33371";
                maleBebekFilter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_male_baby);
                maleBebekFilter.isSelected = TRUE;
                maleBebekFilter.isAvailable = TRUE;
                ProductSearch.searchFilters.GenderList.add(maleBebekFilter);

                SearchFilter maleCocukFilter = new SearchFilter();
                maleCocukFilter.ID = "33324";
                maleCocukFilter.Value = MorhipoApp.requireInstance().getString(R.string.gender_filter_male_child);
                maleCocukFilter.isSelected = TRUE;
                maleCocukFilter.isAvailable = TRUE;
                ProductSearch.searchFilters.GenderList.add(maleCocukFilter);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null campaign list gives no rows. An empty list gives the header (if any) and the USP
        // row. Otherwise it is campaigns + header + USP, e.g. 5 campaigns with a header
        // gives 7 rows.
        if (CampaignCache.getInstance().getDepartmentCampaigns().get(department.DepartmentId) == null)
            return 0;
        else if (CampaignCache.getInstance().getDepartmentCampaigns().get(department.DepartmentId).size() == 0)
            return headerCount + 1;
        else
            return CampaignCache.getInstance().getDepartmentCampaigns().get(department.DepartmentId).size() + headerCount + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Types are 0 for the header, 1 for a campaign card and 2 for the USP row. With a header
        // and 5 campaigns, position 0 is type 0, positions 1 to 5 are type 1, and position 6,
        // equal to 5 + 1, is type 2.
        if (headerCount > 0 && position == 0)
            return 0;
        else if (CampaignCache.getInstance().getDepartmentCampaigns().get(department.DepartmentId) != null && position == CampaignCache.getInstance().getDepartmentCampaigns().get(department.DepartmentId).size() + headerCount)
            return 2;
        else
            return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and USP rows need no binding; only campaign cards are filled here.
        if (holder instanceof CardHelper.CampaignViewHolder) {
            final CardHelper.CampaignViewHolder campaignHolder = (CardHelper.CampaignViewHolder) holder;

            // Position minus headerCount gives the campaign's index in the cached list.
            Campaign campaign = CampaignCache.getInstance().getDepartmentCampaigns().get(department.DepartmentId).get(position - headerCount);

            // The spinner is shown on each bind and hidden by HideOnLoadCallback once Picasso
            // finishes or fails.
            campaignHolder.progressBar.setVisibility(VISIBLE);

            if (campaign.Banner != null && campaign.Banner.length() > 0) {
                Picasso.get().load(AppHelpers.toValidNetworkUrl(campaign.Banner))
                        .into(campaignHolder.campaignImage, new HideOnLoadCallback(this, campaignHolder));
            }

            // Each bind sets a new listener holding the current position, so a recycled card opens
            // the campaign it now shows.
            campaignHolder.rootView.setOnClickListener(new CampaignClickListener(this, position));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // Header content is set only when the holder is created; binding does not refresh it.
        if (viewType == 0) {
            View discountHeader = MainActivity.inflater.inflate(R.layout.fragment_discounts_header, parent, false);
            ImageView discountHeaderIV = (ImageView) discountHeader.findViewById(R.id.discountHeaderIV);
            CardView headerCardView = (CardView) discountHeader.findViewById(R.id.headerCardView);
            // The slider image and its card start hidden and are shown only when the cache holds a
            // slider item for this department.
            discountHeaderIV.setVisibility(GONE);
            headerCardView.setVisibility(GONE);

            ImageView headerInfoImage = discountHeader.findViewById(R.id.header_info_image);

            // Visilabs stories come first. The in-app story list is used only when Visilabs is
            // off, the other story flag is on and the department has story items.
            if (RemoteConfigManager.INSTANCE.getInitData().isVisilabsStoryEnabled()) {
                VisilabsRecyclerView recyclerView = discountHeader.findViewById(R.id.visilabsStories);
                // Story taps go through the deep-link handler.
                StoryItemClickListener storyItemClickListener = DeepLinkHandler::handleIncomingUri;
                recyclerView.setStoryActionId(recyclerView.getContext(), storyActionId, storyItemClickListener);
            }else if (RemoteConfigManager.INSTANCE.getInitData().isPsStoryEnabled() && department.StoryItems != null){

                RecyclerView storyList = discountHeader.findViewById(R.id.storyList);

                storyAdapter = new StoryAdapter(department.StoryItems, department);

                storyList.setAdapter(storyAdapter);
                storyList.setLayoutManager(new LinearLayoutManager(MainActivity.activity, LinearLayoutManager.HORIZONTAL, false));

            }

            if (AppCache.getInstance().getSelectedCategory() != null && !AppCache.getInstance().getSelectedCategory().isEmpty()) {

                // If the category image fails to load, HideImageCallback hides it.
                Picasso.get().load(AppHelpers.toValidNetworkUrl(AppCache.getInstance().getSelectedCategory()))
                        .into(headerInfoImage, new HideImageCallback(this, headerInfoImage));
            }else
                headerInfoImage.setVisibility(GONE);

            // Show the slider banner on headers
            if (CampaignCache.getInstance().getSliderItemsByDepartment() != null && CampaignCache.getInstance().getSliderItemsByDepartment().size() > 0 &&
                    CampaignCache.getInstance().getSliderItemsByDepartment().get(department.DepartmentId) != null) {
                discountHeaderIV.setVisibility(VISIBLE);
                headerCardView.setVisibility(VISIBLE);

                SliderItems item = CampaignCache.getInstance().getSliderItemsByDepartment()
                        .get(department.DepartmentId);

                if (item.Banner != null && !item.Banner.isEmpty()) {
                    Picasso.get().load(AppHelpers.toValidNetworkUrl(item.Banner))
                            .into(discountHeaderIV, null);
                }

                // Tapping the banner opens the slider item's redirect link through
                // SliderClickListener.
                discountHeaderIV.setOnClickListener(new SliderClickListener(this, item));

            }

            viewHolder = new SimpleViewHolder(discountHeader);
        } else if (viewType == 2) {

            View uspView = MainActivity.inflater.inflate(R.layout.layout_usp, parent, false);
            viewHolder = new SimpleViewHolder(uspView);
        } else if (viewType == 1) {
            View campaign = MainActivity.inflater.inflate(R.layout.card_discount_campaign, parent, false);
            viewHolder = new CardHelper.CampaignViewHolder(campaign);
        } else {
            // Any view type other than 0, 1 or 2 gets an empty placeholder view.
            View loading_view = new View(parent.getContext());
            viewHolder = new PlaceholderViewHolder(loading_view);
        }

        return viewHolder;
    }

    /**
     * Wraps rows that need no per-position binding.
     */
    private static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
