/*
 * Holds the option lists for a product search filter screen, read from JSON by Gson under the
 * serialized names, together with the user's current choices: stock, delivery and price range.
 * initFilters merges a newly received filter set into these lists. updateSelectedFilters then
 * marks options selected by matching IDs from a SelectedFilters model, and applies its flags and
 * price bounds. Those bounds are checked against minPriceAll and maxPriceAll, which initFilters
 * may set, so calling initFilters first affects the price result. The counting and string helpers
 * read back the isSelected flags, while getGenderString reads the shared static
 * ProductSearch.searchFilters rather than this instance.
 */
package com.telnedex.morhipo.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.response.SelectedFilters;
import com.telnedex.morhipo.utilities.ProductSearch;

import java.util.ArrayList;

public class SearchFilters {
    @SerializedName("GenderList")
    public ArrayList<SearchFilter> GenderList;
    @SerializedName("CollectionList")
    public ArrayList<SearchFilter> CollectionList;
    @SerializedName("BrandList")
    public ArrayList<SearchFilter> BrandList;
    @SerializedName("ColorList")
    public ArrayList<SearchFilter> ColorList;
    @SerializedName("SizeList")
    public ArrayList<SearchFilter> SizeList;
    @SerializedName("PriceList")
    public ArrayList<SearchFilter> PriceList;

    public Boolean inStockOnly = false;
    public Boolean isFastDelivery = false;
    public Boolean isMobileProduct = false;
    /**
     * The selected price defaults equal the full-range defaults, so getTotalSelectedCount counts
     * no price filter until one side is narrowed.
     */
    public Float minPriceSelected = 0f;
    public Float maxPriceSelected = 100000f;
    public Float minPriceAll = 0f;
    public Float maxPriceAll = 100000f;
    public Integer filterPricePos = -1;

    /**
     * Joins the IDs of every gender option with commas, whether selected or not; for example, IDs
     * "1" and "2" give "1,2". It returns an empty string when the static filters or their gender
     * list are null or empty.
     */
    public static String getGenderString() {

        String result = "";

        if (ProductSearch.searchFilters != null)
            if (ProductSearch.searchFilters.GenderList != null)
                if (ProductSearch.searchFilters.GenderList.size() > 0) {
                    ArrayList<String> IDs = new ArrayList<String>();
                    int i = 0;
                    while (i < ProductSearch.searchFilters.GenderList.size()) {
                        IDs.add(ProductSearch.searchFilters.GenderList.get(i).ID);
                        i++;
                    }
                    result = TextUtils.join(",", IDs);
                }
        return result;
    }

    /**
     * Matches by the ID string alone and stops at the first hit.
     */
    private Boolean searchFilterArrayContainsItem(SearchFilter itemToCheck, ArrayList<SearchFilter> itemArray) {
        for (SearchFilter item : itemArray) {
            if (item.ID.equals(itemToCheck.ID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares each option's ID string with the integer's text form, so option "12" matches 12. It
     * only ever sets isSelected to true, never clears it, and does nothing when either list is
     * null.
     */
    private void selectItemsInArray(ArrayList<SearchFilter> arr1, ArrayList<Integer> arr2) {
        if (arr1 == null || arr2 == null) return;
        for (int i = 0; i < arr1.size(); i++) {
            for (int j = 0; j < arr2.size(); j++) {
                if (arr1.get(i).ID.equals(arr2.get(j).toString())) {
                    arr1.get(i).isSelected = true;
                }

            }
        }
    }

    public Integer getSelectedCount(ArrayList<SearchFilter> arrayList) {
        Integer selectedCount = 0;
        for (SearchFilter filterItem : arrayList) {
            if (filterItem.isSelected) {
                selectedCount += 1;
            }
        }
        return selectedCount;
    }

    /**
     * Joins the Value of selected options with ", ", giving for example "Red, Blue", or an empty
     * string when nothing is selected.
     */
    public String getSelectedString(ArrayList<SearchFilter> arrayList) {
        String selectedStr = "";
        for (SearchFilter filterItem : arrayList) {
            if (filterItem.isSelected) {
                if (selectedStr.length() == 0) {
                    selectedStr = selectedStr + filterItem.Value;
                } else {
                    selectedStr = selectedStr + ", " + filterItem.Value;
                }

            }
        }
        return selectedStr;
    }

    /**
     * Marks each existing option available only if its ID appears in the incoming list, and copies
     * the incoming Count onto available ones. Incoming options with no existing counterpart are
     * not added.
     */
    private void updateArrayWithResponseArray(ArrayList<SearchFilter> initialItems, ArrayList<SearchFilter> updateItems) {

        for (SearchFilter initialItem : initialItems) {
            initialItem.isAvailable = searchFilterArrayContainsItem(initialItem, updateItems);
            if (initialItem.isAvailable) {
                updateFilteredCount(initialItem, updateItems);
            }
        }
    }

    /**
     * If several incoming entries share the ID, the last one's Count is kept.
     */
    private void updateFilteredCount(SearchFilter updatedItem, ArrayList<SearchFilter> filteredItems) {

        for (SearchFilter filteredItem : filteredItems) {
            if (filteredItem.ID.equals(updatedItem.ID)) {
                updatedItem.Count = filteredItem.Count;
            }
        }
    }

    /**
     * Sums the selected options across the five option lists, adding one more when the price range
     * is narrowed on either side. For example, minPriceSelected 50 against minPriceAll 0 adds 1,
     * while PriceList entries themselves are not counted.
     */
    public Integer getTotalSelectedCount() {

        Integer total = 0;
        total += getSelectedCount(GenderList);
        total += getSelectedCount(CollectionList);
        total += getSelectedCount(BrandList);
        total += getSelectedCount(ColorList);
        total += getSelectedCount(SizeList);
        if (minPriceSelected > minPriceAll || maxPriceSelected < maxPriceAll) {
            total += 1;
        }

        return total;
    }

    /**
     * For each option list, a current list at least as long as the incoming one keeps its own
     * objects, so existing isSelected flags survive, and only availability and counts are updated.
     * A shorter current list is replaced by the incoming list object. Every list on both sides
     * must be non-null, since size() is called on each.
     */
    public void initFilters(SearchFilters mainFilters) {

        if (GenderList.size() >= mainFilters.GenderList.size()) {
            updateArrayWithResponseArray(GenderList, mainFilters.GenderList);
        } else {
            GenderList = mainFilters.GenderList;
        }

        // Runs the gender merge again. After the replacement branch, GenderList is the same object
        // as mainFilters.GenderList, so each item finds itself and is marked available.
        if (GenderList.size() >= mainFilters.GenderList.size()) {
            updateArrayWithResponseArray(GenderList, mainFilters.GenderList);
        }
        if (CollectionList.size() >= mainFilters.CollectionList.size()) {
            updateArrayWithResponseArray(CollectionList, mainFilters.CollectionList);
        } else {
            CollectionList = mainFilters.CollectionList;
        }

        if (BrandList.size() >= mainFilters.BrandList.size()) {
            updateArrayWithResponseArray(BrandList, mainFilters.BrandList);
        } else {
            BrandList = mainFilters.BrandList;
        }

        if (ColorList.size() >= mainFilters.ColorList.size()) {
            updateArrayWithResponseArray(ColorList, mainFilters.ColorList);
        } else {
            ColorList = mainFilters.ColorList;
        }

        if (SizeList.size() >= mainFilters.SizeList.size()) {
            updateArrayWithResponseArray(SizeList, mainFilters.SizeList);
        } else {
            SizeList = mainFilters.SizeList;
        }

        // The price range is only taken from the incoming filters when the current list has fewer
        // than two entries. Entry 0 is parsed as the minimum and entry 1 as the maximum; for
        // example, "0" and "2500" give minPriceAll 0 and maxPriceAll 2500. Non-numeric values make
        // Float.parseFloat throw.
        if (PriceList.size() < 2) {
            PriceList = mainFilters.PriceList;
            if (mainFilters.PriceList.size() >= 2) {
                minPriceAll = Float.parseFloat(mainFilters.PriceList.get(0).Value);
                maxPriceAll = Float.parseFloat(mainFilters.PriceList.get(1).Value);
            }
        }
    }

    public void updateSelectedFilters(SelectedFilters fromSearchModel) {

        if (fromSearchModel == null) return;
        selectItemsInArray(GenderList, fromSearchModel.Gender);
        selectItemsInArray(CollectionList, fromSearchModel.Collections);
        selectItemsInArray(BrandList, fromSearchModel.Brand);
        selectItemsInArray(ColorList, fromSearchModel.Color);
        selectItemsInArray(SizeList, fromSearchModel.Size);

        // Flags are only switched on here, never reset to false.
        if (fromSearchModel.InStockOnly != null) {
            if (fromSearchModel.InStockOnly) {
                inStockOnly = true;
            }
        }

        if (fromSearchModel.FastDelivery == 1) {
            isFastDelivery = true;
        }

        // Each bound is accepted only inside the full range. With a range of 0 to 2500, PriceLower
        // 100 sets minPriceSelected to 100, while PriceUpper 3000 is ignored and the previous
        // maximum stays.
        if (fromSearchModel.PriceLower != null) {
            if (fromSearchModel.PriceLower >= minPriceAll)
                minPriceSelected = (float) fromSearchModel.PriceLower;
        }
        if (fromSearchModel.PriceUpper != null) {
            if (fromSearchModel.PriceUpper <= maxPriceAll)
                maxPriceSelected = (float) fromSearchModel.PriceUpper;
        }
    }
}
