/*
 * Holds one process-wide product-list query as static state and sends it to the server. Setters
 * such as searchKeyword, setCampaign, setDepartment, searchByBrand and searchMerchant choose the
 * listing context and reset paging, and most of them also reset the filters. loadProducts then
 * turns that state into query parameters plus lists of selected filter IDs and picks one of
 * several API calls. Responses reach searchCallback, either directly or through the section
 * callbacks, and it fills productList, the filters, the title and the totals, then notifies the
 * ProductsListener handed to loadProducts. Every field is static, so every caller reads and writes
 * the same query state.
 */
package com.telnedex.morhipo.utilities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.SearchFilter;
import com.telnedex.morhipo.models.SearchFilters;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SearchResponse;
import com.telnedex.morhipo.service.response.productDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ProductSearch {
    /**
     * Sent as searchExpression. resetFilters sets it to null, so the keyword setters assign it
     * only after resetting.
     */
    public static String searchExpression;
    public static SortType sortType;
    public static SearchFilters searchFilters;
    /**
     * campaignId may be null and is passed as-is to getProducts; setCampaign (with no campaign)
     * and searchMerchant set it to null. totalProductQuantity is the server's total, while
     * loadedProductCount counts only the products of the last page.
     */
    public static Integer campaignId,totalProductQuantity , loadedProductCount;
    public static Campaign currentCampaign;
    public static Department currentDepartment;
    /**
     * methodName picks the merchant branch in loadProducts (matched case-insensitively to
     * merchant) and the campaign section (matched to campaign); methodId and groupParam are sent
     * as id and gp.
     */
    public static String title, methodName, methodId, groupParam;
    public static String merchantCode;
    /**
     * Page number sent with each request; the setters and resetFilters put it back to 0.
     */
    public static int pageIndex;
    public static Boolean keywordSearchActive;
    public static SearchResponse lastResponse;
    public static productDetail.ProductMerchantInfo merchantInfo;


    public static String studioNote = null;

    /**
     * Receives every load result. loadProducts sets it, and searchCallback calls it without a null
     * check, so loadProducts must have run before a response is handled.
     */
    public static ProductsListener productsListener;
    public static ArrayList<Product> productList;
    /**
     * When true, searchCallback replaces productList with the new page instead of adding to it.
     */
    public static Boolean appendMode;



    static {
        // The counts start at 0 and appendMode at false; every other field, sortType and
        // searchFilters included, stays null until a setter or resetFilters runs.
        loadedProductCount = totalProductQuantity = 0; appendMode = false;
    }


    /**
     * Returns the IDs of the selected filters as integers. For example, filters with IDs "4"
     * (selected) and "7" (not selected) give [4]. A null list gives an empty list, and an ID that
     * is not a decimal integer makes Integer.parseInt throw NumberFormatException.
     */
    public static ArrayList<Integer> getSelectedFilterIds(ArrayList<SearchFilter> filters) {
        ArrayList<Integer> filterIds = new ArrayList<>();
        if (filters == null) return filterIds;
        for (SearchFilter filter : filters) {
            if (filter.isSelected) filterIds.add(Integer.parseInt(filter.ID));
        }
        return filterIds;
    }
    /**
     * Starts a brand-only search and clears methodName. methodId and campaignId keep whatever
     * earlier calls set.
     */
    public static void searchByBrand(BrandsList.Brand brand) {
        currentCampaign = null;
        currentDepartment = null;
        methodName = null;

        pageIndex = 0;
        productList = new ArrayList<>();

        // resetFilters must come first: it replaces searchFilters, so a brand added before it
        // would be discarded.
        resetFilters();
        SearchFilter filter = new SearchFilter();
        filter.ID = brand.PropertyValueID;
        filter.Value = brand.Name;
        filter.isSelected = true;
        searchFilters.BrandList.add(filter);

        keywordSearchActive = false;
    }
    /**
     * Works like searchByBrand but keeps methodName. It installs the caller's gender list itself
     * rather than a copy, so selection changes made through searchFilters.GenderList also show in
     * the caller's list.
     */
    public static void searchByBrandAndGender(BrandsList.Brand brand, ArrayList<SearchFilter> genderFilters) {
        currentCampaign = null;
        currentDepartment = null;

        pageIndex = 0;
        productList = new ArrayList<>();

        resetFilters();
        searchFilters.GenderList = genderFilters;
        SearchFilter filter = new SearchFilter();
        filter.ID = brand.PropertyValueID;
        filter.Value = brand.Name;
        filter.isSelected = true;
        searchFilters.BrandList.add(filter);

        keywordSearchActive = false;
    }

    /**
     * Switches to a campaign listing. campaignId follows the campaign and becomes null for a null
     * campaign, and the filters are always reset.
     */
    public static void setCampaign(Campaign campaign) {
        currentCampaign = campaign;
        currentDepartment = null;
        methodName = null;

        pageIndex = 0;
        productList = new ArrayList<>();

        if (currentCampaign != null) campaignId = currentCampaign.CampaignID;
        else campaignId = null;
        resetFilters();
    }

    /**
     * Switches to a department listing. With cleanUp false the current filters, keyword and
     * methodName stay, so the next load combines them with the department; cleanUp is unboxed, so
     * it must not be null.
     */
    public static void setDepartment(Department department, Boolean cleanUp) {
        currentCampaign = null;
        currentDepartment = department;

        pageIndex = 0;
        productList = new ArrayList<>();

        if (cleanUp) resetFilters();
    }

    public static void searchKeyword(String keyword) {
        currentCampaign = null;
        currentDepartment = null;
        methodName = null;

        pageIndex = 0;
        productList = new ArrayList<>();

        // resetFilters sets searchExpression to null and keywordSearchActive to false, so both are
        // set only after it.
        resetFilters();
        searchExpression = keyword;
        keywordSearchActive = true;
    }

    /**
     * The merchant code comes from merchant.Code when a merchant is given and from the
     * merchantCode argument otherwise, and it becomes "" when that source is null. For example, a
     * merchant whose Code is null gives "" even if the argument is set. The "Merchant" methodName
     * sends loadProducts into its merchant branch, provided no department is set.
     */
    public static void searchMerchant(productDetail.ProductMerchantInfo merchant, String merchantCode) {
        resetFilters();

        ProductSearch.methodName = "Merchant";
        ProductSearch.methodId = "";
        if (merchant != null) ProductSearch.merchantCode = merchant.Code != null ? merchant.Code : "";
        else ProductSearch.merchantCode = merchantCode == null ? "" : merchantCode;
        ProductSearch.currentCampaign = null;
        ProductSearch.currentDepartment = null;

        ProductSearch.pageIndex = 0;
        ProductSearch.productList = new ArrayList<Product>();

        ProductSearch.campaignId = null;
    }

    /**
     * Clears every filter and the search fields and puts pageIndex back to 0. Both the full and
     * the selected price range go to 0 to 100000. currentCampaign, currentDepartment, methodName,
     * campaignId and productList are left untouched.
     */
    public static void resetFilters() {
        keywordSearchActive=false;
        searchFilters = new SearchFilters();
        searchFilters.GenderList = new ArrayList<>();
        searchFilters.CollectionList = new ArrayList<>();
        searchFilters.BrandList = new ArrayList<>();
        searchFilters.ColorList = new ArrayList<>();
        searchFilters.SizeList = new ArrayList<>();
        searchFilters.PriceList = new ArrayList<>();
        searchFilters.minPriceSelected = searchFilters.minPriceAll = 0.0f;
        searchFilters.maxPriceSelected = searchFilters.maxPriceAll = 100000.0f;
        searchFilters.inStockOnly = false;
        searchFilters.isFastDelivery = false;
        searchFilters.isMobileProduct = false;
        searchFilters.filterPricePos = -1;

        sortType = SortType.SORT_NONE;
        searchExpression = null;
        lastResponse = null;
        merchantInfo=null;
        studioNote = null;
        pageIndex = 0;
    }


    /**
     * Builds the query from the static state and sends one request; results arrive only through
     * the callbacks and the listener. appendMode true restarts at page 0, and searchCallback then
     * replaces productList instead of extending it. Branch order matters: a department wins over a
     * merchant methodName, which wins over a campaign, and only when none of these applies is the
     * season/campaign section search used.
     */
    public static void loadProducts(Boolean appendMode, ProductsListener listener) {
        ProductSearch.appendMode = appendMode;
        ProductSearch.productsListener = listener;
        if (appendMode) pageIndex = 0;
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("getproduct", "true");
        queryParams.put("ver", "1.1");
        queryParams.put("pageIndex", String.valueOf(pageIndex));
        queryParams.put("pageSize", "20");
        if (searchExpression != null && !searchExpression.isEmpty()) {
            queryParams.put("searchExpression", searchExpression);
            // title takes the keyword only when no title is set yet; searchCallback may later
            // replace it with the server's title.
            if (title == null) title = searchExpression;
        }
        // The sort is sent as its numeric value, so SORT_PRICE_DESC gives sortExpression=2;
        // SORT_NONE and null send nothing.
        if (sortType != null && sortType != SortType.SORT_NONE)
            queryParams.put("sortExpression", String.valueOf(sortType.getValue()));

        // Creates default filters when none exist yet, so the filter reads below never meet a null
        // searchFilters.
        if (searchFilters == null) resetFilters();
        if (searchFilters.isFastDelivery) queryParams.put("fastDelivery", "1");
        if (searchFilters.isMobileProduct) queryParams.put("isMobileProduct", "true");
        if (searchFilters.inStockOnly) queryParams.put("inStockOnly", "true");
        // With the defaults of 0 and 100000 the condition holds, so priceLower=0 and
        // priceUpper=100000 are sent. Math.round turns a bound of 149.6 into 150.
        if (searchFilters.minPriceSelected >= searchFilters.minPriceAll
                || searchFilters.maxPriceSelected <= searchFilters.maxPriceAll) {
            queryParams.put("priceLower", String.valueOf(Math.round(searchFilters.minPriceSelected)));
            queryParams.put("priceUpper", String.valueOf(Math.round(searchFilters.maxPriceSelected)));
        }

        if (currentDepartment != null) {

            // Under the new category tree the department goes through getProducts with methodName,
            // id and merchantCode; otherwise only parentDepartmentID is added for
            // searchWithDepartment.
            if(RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {

                queryParams.put("methodName", ProductSearch.methodName);
                queryParams.put("id", ProductSearch.methodId);
                queryParams.put("merchantCode", merchantCode != null ? merchantCode : "");
                queryParams.put("parentDepartmentID", String.valueOf(currentDepartment.DepartmentId));
                if(ProductSearch.groupParam!=null && !ProductSearch.groupParam.isEmpty()){
                    queryParams.put("gp", ProductSearch.groupParam);
                }

                ApiClient.getInstance().shortApi.getProducts(
                        queryParams,
                        getSelectedFilterIds(searchFilters.GenderList),
                        getSelectedFilterIds(searchFilters.CollectionList),
                        getSelectedFilterIds(searchFilters.BrandList),
                        getSelectedFilterIds(searchFilters.ColorList),
                        getSelectedFilterIds(searchFilters.SizeList),
                        campaignId).enqueue(searchCallback);
            }
            else {

                queryParams.put("parentDepartmentID", String.valueOf(currentDepartment.DepartmentId));
                ApiClient.getInstance().shortApi.searchWithDepartment(
                        queryParams,
                        getSelectedFilterIds(searchFilters.GenderList),
                        getSelectedFilterIds(searchFilters.CollectionList),
                        getSelectedFilterIds(searchFilters.BrandList),
                        getSelectedFilterIds(searchFilters.ColorList),
                        getSelectedFilterIds(searchFilters.SizeList)).enqueue(searchCallback);
            }

        } else if (methodName!=null && (methodName.toLowerCase(Locale.ENGLISH).equals("merchant"))) {

            // Merchant listing, with methodName matched regardless of case (for example
            // "MERCHANT"). It sends department 0 plus the merchant code through getProducts,
            // together with the current campaignId.
            queryParams.put("parentDepartmentID", "0");
            queryParams.put("methodName", ProductSearch.methodName);
            queryParams.put("id", ProductSearch.methodId);
            queryParams.put("merchantCode", merchantCode != null ? merchantCode : "");
            if(ProductSearch.groupParam!=null && !ProductSearch.groupParam.isEmpty()){
                queryParams.put("gp", ProductSearch.groupParam);
            }
            ApiClient.getInstance().shortApi.getProducts(
                    queryParams,
                    getSelectedFilterIds(searchFilters.GenderList),
                    getSelectedFilterIds(searchFilters.CollectionList),
                    getSelectedFilterIds(searchFilters.BrandList),
                    getSelectedFilterIds(searchFilters.ColorList),
                    getSelectedFilterIds(searchFilters.SizeList),
                    campaignId).enqueue(searchCallback);

        } else if (currentCampaign != null) {
            // Campaign listing; userId is added only for a logged-in user.
            queryParams.put("campaignID", String.valueOf(currentCampaign.CampaignID));
            queryParams.put("merchantCode", currentCampaign.MerchantCode != null ? currentCampaign.MerchantCode : "");
            if (User.current().isLoggedIn) {
                queryParams.put("userId", String.valueOf(User.current().userID));
            }
            ApiClient.getInstance().shortApi.searchWithCampaign(
                    queryParams,
                    getSelectedFilterIds(searchFilters.GenderList),
                    getSelectedFilterIds(searchFilters.CollectionList),
                    getSelectedFilterIds(searchFilters.BrandList),
                    getSelectedFilterIds(searchFilters.ColorList),
                    getSelectedFilterIds(searchFilters.SizeList)).enqueue(searchCallback);
        } else {

            // parameter sets for the season and campaign sections; each callback may retry with the other one
            final HashMap<String, String> queryParamsSeason = new HashMap<>(queryParams);
            // Both maps start as copies of queryParams, so the keys added for one section never
            // appear in the other.
            queryParamsSeason.put("ParentDepartmentID", "0");

            final HashMap<String, String> queryParamsCampaign = new HashMap<>(queryParams);
            queryParamsCampaign.put("campaignId", "-2");

            // In a campaign context the campaign section is queried first; CampaignSearchCallback
            // receives both maps, with the season map first.
            if (methodName != null && methodName.equalsIgnoreCase("campaign")) {

                FirebaseCrashlytics.getInstance().log("A/User is in: CAMPAIGNS");

                ApiClient.getInstance().shortApi.searchWithCampaign(
                        queryParamsCampaign,
                        getSelectedFilterIds(searchFilters.GenderList),
                        getSelectedFilterIds(searchFilters.CollectionList),
                        getSelectedFilterIds(searchFilters.BrandList),
                        getSelectedFilterIds(searchFilters.ColorList),
                        getSelectedFilterIds(searchFilters.SizeList)).enqueue(new CampaignSearchCallback(queryParamsSeason,queryParamsCampaign));
            } else {

                FirebaseCrashlytics.getInstance().log("A/User is in: SEASON");

                if(RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()){

                    // A non-empty keyword overwrites the static methodName and methodId, so they
                    // stay "search" and "" for later loads until a setter changes them.
                    if(ProductSearch.searchExpression!=null && !ProductSearch.searchExpression.isEmpty()){
                        methodName = "search";
                        methodId = "";
                    }

                    queryParamsSeason.put("methodName", ProductSearch.methodName);
                    queryParamsSeason.put("id", ProductSearch.methodId);
                    if(ProductSearch.groupParam!=null && !ProductSearch.groupParam.isEmpty()){
                        queryParamsSeason.put("gp", ProductSearch.groupParam);
                    }
                    // This path reports to PassThroughSearchCallback rather than to a section
                    // callback, and it also sends campaignId.
                    ApiClient.getInstance().shortApi.getProducts(
                            queryParamsSeason,
                            getSelectedFilterIds(searchFilters.GenderList),
                            getSelectedFilterIds(searchFilters.CollectionList),
                            getSelectedFilterIds(searchFilters.BrandList),
                            getSelectedFilterIds(searchFilters.ColorList),
                            getSelectedFilterIds(searchFilters.SizeList),
                            campaignId).enqueue(new PassThroughSearchCallback());


                }
                else{
                    // SeasonSearchCallback receives the maps in the opposite order to
                    // CampaignSearchCallback: campaign first, then season.
                    ApiClient.getInstance().shortApi.searchWithDepartment(
                            queryParamsSeason,
                            getSelectedFilterIds(searchFilters.GenderList),
                            getSelectedFilterIds(searchFilters.CollectionList),
                            getSelectedFilterIds(searchFilters.BrandList),
                            getSelectedFilterIds(searchFilters.ColorList),
                            getSelectedFilterIds(searchFilters.SizeList)).enqueue(new SeasonSearchCallback(queryParamsCampaign,queryParamsSeason));

                }
            }
        }
    }

    /**
     * Shared handler for the final results. A null response is ignored and leaves both the state
     * and the listener untouched.
     */
    static BaseCallback<SearchResponse> searchCallback = new BaseCallback<SearchResponse>() {
        @Override
        public void onSuccess(SearchResponse searchResponse) {
            if (searchResponse != null) {
                if (searchResponse.Success) {

                    //	load-actions =  sure-search-has-result

                    if(ChannelTracker.getChannel() != Channel.BANNER) {
                        SearchResponse.result result = searchResponse.Result;
                        MivetraTracker.trackProductList(result, true, ProductSearch.searchExpression, result.ProductQuantity.toString());
                    } else {
                        SearchResponse.result result = searchResponse.Result;
                        MivetraTracker.trackProductList(result, false, "", result.ProductQuantity.toString());
                    }

                    // With appendMode true and a filled list, the list is cleared so this page
                    // replaces the earlier ones; otherwise the page is added after them.
                    if (productList != null) {
                        if (appendMode && productList.size() > 0) productList.clear();
                    } else {
                        productList = new ArrayList<>();
                    }
                    lastResponse = searchResponse;

                    // Filter options and selections are refreshed from every successful response.
                    searchFilters.initFilters(searchResponse.Result.searchFilters);
                    searchFilters.updateSelectedFilters(searchResponse.Result.selectedFilters);

                    // Counts only this page's products, for example 20 for a full page, not the
                    // size of the whole list.
                    loadedProductCount = 0;
                    for (Product newProduct : searchResponse.Result.ProductList) {
                        productList.add(newProduct);
                        loadedProductCount ++;
                    }

                    AnalyticsTracker.trackCriteoProductList(searchResponse.Result.ProductList);

                    //get extra info from response result
                    String BadgeBaseUrl = searchResponse.Result.BadgeBaseUrl;
                    String methodName = ProductSearch.methodName;
                    // totalProductQuantity takes the server's total. The title is replaced only by
                    // a non-empty server title, studioNote is cleared and then set, and
                    // merchantInfo is kept when the response carries none.
                    ProductSearch.totalProductQuantity = searchResponse.Result.ProductQuantity;
                    if (searchResponse.Result.Title != null && !searchResponse.Result.Title.isEmpty()) ProductSearch.title = searchResponse.Result.Title;
                    ProductSearch.studioNote = null;
                    if (searchResponse.Result.StudioInformationNote != null && !searchResponse.Result.StudioInformationNote.isEmpty())
                        ProductSearch.studioNote = searchResponse.Result.StudioInformationNote;
                    if (searchResponse.Result.productMerchantInfo != null)
                        ProductSearch.merchantInfo = searchResponse.Result.productMerchantInfo;

                    // The listener gets this page's count and the current appendMode flag.
                    ProductSearch.productsListener.onProductsLoaded(loadedProductCount, appendMode,false);

                    if (ProductSearch.searchExpression != null)
                        AnalyticsTracker.trackSearch(ProductSearch.searchExpression, true);

                    //load-actions = end

                } else {

                    // An unsuccessful response on the first page drops every loaded product.
                    // On later pages the earlier pages are kept.
                    if (pageIndex == 0) productList = new ArrayList<>();

                    //	query-product-not-found
                    if (ProductSearch.searchExpression != null)
                        AnalyticsTracker.trackSearch(ProductSearch.searchExpression, false);

                    // On the first page the total is set to zero and the listener is told to
                    // replace the list with nothing (appendMode true); on later pages it is told 0
                    // new products arrived, without replacing.
                    if (pageIndex == 0) {
                        totalProductQuantity = 0;
                        ProductSearch.productsListener.onProductsLoaded(0, true,false);
                    } else {
                        ProductSearch.productsListener.onProductsLoaded(0, false,false);
                    }
                }
                // Stored for both outcomes, so lastResponse can also hold a failed response.
                lastResponse = searchResponse;
            }
        }

    };

    /**
     * Unselects each filter in place and keeps the entries in the list; a null list throws
     * NullPointerException.
     */
    public static void clearSelectedFilters(ArrayList<SearchFilter> filters) {
        for (SearchFilter filter : filters) {
            filter.isSelected = false;
        }
    }
    public interface ProductsListener {
        void onProductsLoaded(Integer loadedProductCount, Boolean appendMode, Boolean showMessage);
    }

    /**
     * These numeric values are what loadProducts sends as sortExpression.
     */
    public enum SortType {
        SORT_NONE(0),
        SORT_PRICE_ASC(1),
        SORT_PRICE_DESC(2),
        SORT_NEW(3),
        SORT_DISCOUNT_ASC(4),
        SORT_DISCOUNT_DESC(5),
        SORT_TOP_SELLING(6);

        private final int value;

        SortType(int value) {
            this.value = value;
        }

        /**
         * Maps a number back to a sort type, so 3 gives SORT_NEW and an unknown value gives
         * SORT_NONE. A null argument throws NullPointerException when it is unboxed for the
         * comparison.
         */
        public static SortType getSortType(Integer value) {
            for (SortType sortType : SortType.values()) {
                if (sortType.getValue() == value) return sortType;
            }
            return SORT_NONE;
        }

        public int getValue() {
            return value;
        }

    }
}
