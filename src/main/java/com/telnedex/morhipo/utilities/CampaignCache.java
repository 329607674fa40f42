/*
 * Keeps a single process-wide cache that maps department ids to campaigns and to slider items,
 * plus a flag that blocks refreshes for five minutes. indexCampaignsByDepartment rebuilds the
 * campaign map from a flat list, and indexSliderItemsByDepartment fills the slider map. The
 * getters return the live maps, not copies. startRefreshCountdown makes isRefreshAllowed false
 * until its timer finishes.
 */
package com.telnedex.morhipo.utilities;

import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;

import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.models.RelatedDepartment;
import com.telnedex.morhipo.models.SliderItems;

import java.util.ArrayList;
import java.util.Collections;

public class CampaignCache {

    private static CampaignCache instance;
    private boolean refreshAllowed = true;
    private SparseArray<ArrayList<Campaign>> departmentCampaigns = new SparseArray<ArrayList<Campaign>>();

    public static synchronized CampaignCache getInstance() {

        if(instance == null) {
            instance = new CampaignCache();
        }

        return instance;

    }

    public SparseArray<ArrayList<Campaign>> getDepartmentCampaigns() {
        return departmentCampaigns;
    }

    private SparseArray<SliderItems> sliderItemsByDepartment;

    public SparseArray<SliderItems> getSliderItemsByDepartment() { return sliderItemsByDepartment; }
    public boolean isRefreshAllowed() {
        return refreshAllowed;
    }

    /**
     * Replaces the whole map on every call, so departments missing from the new list disappear.
     * Each campaign is copied once per related department, taking that department's Index and
     * ImageUrl (as Banner). A campaign linked to departments 3 and 7 therefore appears in both
     * lists, possibly with a different position and banner in each. A null ImageUrl is rewritten
     * to an empty string on the input object itself.
     */
    public void indexCampaignsByDepartment(ArrayList<Campaign> campaigns) {

        departmentCampaigns = new SparseArray<>();

        if(campaigns != null && campaigns.size() > 0) {

            for(int j = 0; j < campaigns.size(); j++) {
                Campaign campaign = campaigns.get(j);
                if(campaign.RelatedDepartments != null && campaign.RelatedDepartments.size() > 0) {
                    for(int k = 0; k < campaign.RelatedDepartments.size(); k++) {

                        Campaign c = new Campaign();

                        RelatedDepartment relatedDepartment = campaign.RelatedDepartments.get(k);
                        if (relatedDepartment.ImageUrl == null) {
                            relatedDepartment.ImageUrl = "";
                        }

                        String banner = relatedDepartment.ImageUrl;
                        int index = relatedDepartment.Index;
                        c.RelatedDepartments = null;
                        c.CampaignName = campaign.CampaignName;
                        c.BeginDate = campaign.BeginDate;
                        c.CampaignID = campaign.CampaignID;
                        c.DiscountText = campaign.DiscountText;
                        c.Description = campaign.Description;
                        c.EndDate = campaign.EndDate;
                        c.UIRedirectType = campaign.UIRedirectType;
                        c.uiRedirectTypeKeyValue = campaign.uiRedirectTypeKeyValue;
                        c.Index = index;
                        c.Banner = banner;
                        c.MerchantCode = campaign.MerchantCode;

                        ArrayList<Campaign> departmentCampaignList = departmentCampaigns.get(relatedDepartment.DepartmentId);

                        if (departmentCampaignList == null) {
                            departmentCampaignList = new ArrayList<Campaign>();
                        }

                        departmentCampaignList.add(c);
                        departmentCampaigns.put(relatedDepartment.DepartmentId, departmentCampaignList);

                    }
                }
            }
        }


        if (departmentCampaigns != null) {
            // Sorts each department's list ascending by that department's Index.
            for (int i = 0, nsize = departmentCampaigns.size(); i < nsize; i++) {
                ArrayList<Campaign> sortList = departmentCampaigns.get(departmentCampaigns.keyAt(i));
                Collections.sort(sortList, new CampaignIndexComparator());
            }
        } else {
            departmentCampaigns = new SparseArray<>();
        }
        Log.i("Sorted SparseArray: ", departmentCampaigns.toString());
    }

    /**
     * Only the first element is used: every department id it lists maps to that same SliderItems
     * object. A null or empty list, or one with no departments, leaves the previous map unchanged,
     * and that map is null until the first successful call.
     */
    public void indexSliderItemsByDepartment(ArrayList<SliderItems> sliderItems) {
        if(sliderItems != null && sliderItems.size() > 0) {
            SliderItems items = sliderItems.get(0);
            if(items.Departments != null && items.Departments.size() > 0) {
                sliderItemsByDepartment = new SparseArray<>();
                for (int i = 0; i < items.Departments.size(); i++) {
                    sliderItemsByDepartment.put(items.Departments.get(i), items);
                }
                Log.i("hmSlider", "defdfs");
            }
        }
    }

    /**
     * Blocks refreshes for 300000 ms (five minutes), and onTick does nothing. Each call starts its
     * own timer, so the flag turns true when the earliest running timer finishes.
     */
    public void startRefreshCountdown() {

        refreshAllowed = false;
        new CountDownTimer(300000, 1000) {

            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                Log.i("PS Cache Counter", "Counter finished. PS will be refreshed on the first call");
                refreshAllowed = true;
            }
        }.start();

    }

}
