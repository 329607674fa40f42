/*
 * Holds app-wide cached data in two forms: static fields filled by asynchronous loaders, and a
 * lazily created singleton whose fields are plain getters and setters for department, menu, slider
 * and story state. The loaders loadAboutUs, loadBrands and loadCities each check their cache
 * first. When they must fetch, they show a progress dialog, enqueue a request on ApiClient's
 * shortApi and report back through a caller-supplied callback from the response handler. Deep-link
 * navigation stores a raw department id with setPendingDepartmentId. resolveDeeplinkDepartment
 * later turns it into selectedDepartmentIndex, which needs filteredDepartments to be set first.
 */
package com.telnedex.morhipo.utilities;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.MenuItem;
import com.telnedex.morhipo.models.SliderItems;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetAboutUsResponse;
import com.telnedex.morhipo.service.response.GetBrandListResponse;
import com.telnedex.morhipo.service.response.GetCitiesResponse;
import com.telnedex.morhipo.service.response.SeasonResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class AppCache {

    /**
     * Starts empty, so the first loadAboutUs call treats the text as not loaded; the response
     * handler replaces it with the server text.
     */
    public static String aboutUs="";

    public static interface AboutUsCallback {

        void onDone();
    }

    /**
     * When text is already cached the callback runs at once and no progress dialog is shown; the
     * request is still enqueued in both cases, and the callback is invoked again when it
     * completes.
     */
    public static void loadAboutUs(final AboutUsCallback cb) {

        Boolean flgDone = false;
        if (aboutUs != null && aboutUs.length() > 0) {

            flgDone = true;
            cb.onDone();
        }

        if (!flgDone)
            ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getAboutUs().enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                GetAboutUsResponse resp = (GetAboutUsResponse) response;
                ProgressDialogs.dismissProgress();

                aboutUs = resp.Result.AboutUs;

                cb.onDone();
            }
        });
    }

    public static interface BrandsCallback {
        void onReady();
    }


    /**
     * Returns straight away through onReady when BrandsList.Brands already holds entries, so
     * brands are fetched only while the shared list is empty.
     */
    public static void loadBrands(final BrandsCallback cb) {
        Log.i("Deeplink:", "AppCache line 165");
        if (BrandsList.Brands.size() > 0) {
            Log.i("Deeplink:", "AppCache line 171");
            cb.onReady();
            return;
        }

        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getBrandList().enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                GetBrandListResponse resp = (GetBrandListResponse) response;
                Log.i("Deeplink:", "AppCache line 185");
                ProgressDialogs.dismissProgress();
                // A null or empty response resets the shared list to a new empty list and does not
                // call onReady.
                if (resp != null && resp.Result != null && resp.Result.BrandList != null && resp.Result.BrandList.size() != 0) {
                    Log.i("Deeplink:", "AppCache line 194");
                    ArrayList<BrandsList.Brand> list = resp.Result.BrandList;
                    // A size change means the list differs, so it is replaced and onReady fires
                    // without the per-name comparison; with equal sizes the loop below can index
                    // both lists by the same position.
                    if (list.size() != BrandsList.Brands.size()) {
                        if (cb != null) {
                            Log.i("Deeplink:", "AppCache line 199");
                            BrandsList.Brands = list;
                            cb.onReady();
                            return;
                        }
                    }
                    // Compares names position by position, ignoring case, and the first mismatch
                    // replaces the list and fires onReady. If every name matches, the list is
                    // replaced silently and onReady is not called.
                    for (Integer i = 0; i < list.size(); i++) {
                        Log.i("Deeplink:", "AppCache line 207");
                        if (!list.get(i).Name.equalsIgnoreCase(BrandsList.Brands.get(i).Name)) {
                            if (cb != null) {
                                Log.i("Deeplink:", "AppCache line 210");
                                BrandsList.Brands = list;
                                cb.onReady();
                                return;
                            }
                        }
                    }

                    BrandsList.Brands = list;

                } else {
                    Log.i("Deeplink:", "AppCache line 190");
                    BrandsList.Brands = new ArrayList<BrandsList.Brand>();
                }

            }
        });
    }


    /**
     * Filled by the first getCities response; after that every loadCities call is answered from
     * here without a request.
     */
    private static GetCitiesResponse cachedCities;

    /**
     * A cached response is delivered synchronously through cb.onSuccess. Otherwise the form sends
     * CountryID "1", and the response is cached before being passed on.
     */
    public static void loadCities(final BaseCallback<GetCitiesResponse> cb) {
        if (cachedCities != null) {
            cb.onSuccess(cachedCities);

            return;
        }

        ProgressDialogs.showProgress();
        HashMap<String, String> form = new HashMap<>();
        form.put("CountryID", "1");
        ApiClient.getInstance().shortApi.getCities(form).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                GetCitiesResponse resp = (GetCitiesResponse) response;
                cachedCities = resp;
                cb.onSuccess(resp);
            }
        });
    }

    /**
     * Lazily created by getInstance; the synchronized method keeps two concurrent first calls from
     * creating two instances.
     */
    private static AppCache instance;

    /**
     * Public and read or written directly; no accessor wraps it.
     */
    public ArrayList<SeasonResponse.SeasonShowcase> seasonShowcases;

    /**
     * A position in filteredDepartments, not a department id; resolveDeeplinkDepartment maps an id
     * to this index.
     */
    private int selectedDepartmentIndex = 0;
    private ArrayList<Department> filteredDepartments;
    private String selectedCategory;

    private ArrayList<Department> departments;
    private String storeTitle;
    private ArrayList<MenuItem> menuItems;
    private ArrayList<SliderItems> sliderItems;
    private ArrayList<Department.StoryItems> storyItems;
    /**
     * Raw department id from a deep link, kept until resolveDeeplinkDepartment finds a matching
     * department and clears it to an empty string.
     */
    private String pendingDepartmentId;

    public static synchronized AppCache getInstance() {

        if (instance == null) {
            instance = new AppCache();
        }

        return instance;
    }

    public int getSelectedDepartmentIndex() {
        return selectedDepartmentIndex;
    }

    public ArrayList<Department> getFilteredDepartments() {
        return filteredDepartments;
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    public ArrayList<Department> getDepartments() {
        return departments;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public ArrayList<MenuItem> getMenuItems() {
        return menuItems;
    }

    public ArrayList<SliderItems> getSliderItems() {
        return sliderItems;
    }

    public ArrayList<Department.StoryItems> getStoryItems() {
        return storyItems;
    }

    public void setPendingDepartmentId(String pendingDepartmentId) {
        this.pendingDepartmentId = pendingDepartmentId;
    }

    /**
     * Parses the pending id and scans filteredDepartments for that DepartmentId. On a match it
     * sets selectedDepartmentIndex and clears the pending id, so later calls do nothing. For
     * example, pending "42" with department ids 10, 42, 7 sets the index to 1. With no match, or
     * when filteredDepartments is null or empty, the pending id is kept, so a call after
     * setFilteredDepartments can still resolve it.
     */
    public void resolveDeeplinkDepartment() {
        try {
            if (pendingDepartmentId != null && !pendingDepartmentId.isEmpty()) {
                int psDepID = Integer.valueOf(pendingDepartmentId);

                if (getInstance().filteredDepartments != null && getInstance().filteredDepartments.size() > 0) {
                    for (int i = 0; i < getInstance().filteredDepartments.size(); i++) {
                        if (getInstance().filteredDepartments.get(i).DepartmentId == psDepID) {
                            getInstance().selectedDepartmentIndex = i;
                            pendingDepartmentId = "";
                            break;
                        }
                    }
                } else {
                    return;
                }
            }
        } catch (NumberFormatException ex) {
            FirebaseCrashlytics.getInstance().log("E/Deeplink Error: PS Department Id is not valid");
        }

    }

    public void setSelectedDepartmentIndex(int selectedDepartmentIndex) {
        this.selectedDepartmentIndex = selectedDepartmentIndex;
    }

    public void setFilteredDepartments(ArrayList<Department> filteredDepartments) {
        this.filteredDepartments = filteredDepartments;
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public void setDepartments(ArrayList<Department> departments) {
        this.departments = departments;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public void setMenuItems(ArrayList<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    public void setSliderItems(ArrayList<SliderItems> sliderItems) {
        this.sliderItems = sliderItems;
    }

    public void setStoryItems(ArrayList<Department.StoryItems> storyItems) {
        this.storyItems = storyItems;
    }
}
