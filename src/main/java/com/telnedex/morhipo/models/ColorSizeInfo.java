/*
 * Builds a color-then-size selection tree for one product from a product detail response, and
 * looks up variant product IDs in that tree. initWithProductDetailResponse must run first. It
 * collects the variant product IDs, indexes stock and color data by product ID, and then groups
 * the variants into ColorOption entries, each holding the SizeOption entries of its variants. The
 * lookup methods walk colorOptions matching on colorID and return an empty string when nothing
 * matches. The selected fields and maxQuantity only store the user's current choice; none of the
 * methods here change them.
 */
package com.telnedex.morhipo.models;

import android.graphics.Color;

import com.telnedex.morhipo.service.response.productDetail;

import java.util.ArrayList;
import java.util.HashMap;

public class ColorSizeInfo {

    /**
     * An index of -1 with a null option means no color is chosen yet; the size pair below follows
     * the same rule.
     */
    public Integer selectedColorIndex = -1;
    public ColorOption selectedColorOption = null;
    public Integer selectedSizeIndex = -1;
    public SizeOption selectedSizeOption = null;

    public String selectedProductID = "";
    public Integer selectedQuantity = 1;

    public Integer maxQuantity;

    /**
     * Filled by initWithProductDetailResponse, in the order in which each color first appears
     * among the variant IDs.
     */
    public ArrayList<ColorOption> colorOptions;


    /**
     * One color shared by one or more variants. productId is the first variant seen with this
     * color, and sizeOptions gathers the size entries of every variant that has it.
     */
    public class ColorOption {
        public Integer colorID;
        public String colorName;
        public String productId;
        public String Hex;
        public productDetail.rgb RGB;
        public String ImagePath;
        public Integer colorCode;
        public ArrayList<SizeOption> sizeOptions;
        public Boolean isCheck = false;

    }
    /**
     * Finds the stored option with the same colorID and returns, in order of preference: its first
     * in-stock size's product ID, its first size's product ID, then productId read from the
     * argument rather than from the stored option. Returns an empty string when no color matches.
     */
    public String getProductIDbyColor(ColorOption colorOption)
    {
        for (ColorOption currentColorOption : colorOptions){
            if (currentColorOption.colorID.equals(colorOption.colorID))
            {
                for(SizeOption size : currentColorOption.sizeOptions)
                {
                    if(size.inStock)
                        return size.productID;
                }

                if(currentColorOption.sizeOptions.size()>0){
                    return currentColorOption.sizeOptions.get(0).productID;
                }

                return colorOption.productId;
            }
        }
        return "";
    }

    /**
     * "fff" and "000", in any case, map to white and black, and any other string shorter than six
     * characters maps to white. Otherwise the first six characters are read as red, green and blue
     * hex pairs, so "FF8000" gives 255, 128, 0. Non-hex characters make Integer.valueOf throw
     * NumberFormatException.
     */
    public static int hex2Rgb(String colorStr) {
        if (colorStr.toLowerCase().equals("fff"))
            return Color.rgb(255, 255, 255);
        if (colorStr.toLowerCase().equals("000"))
            return Color.rgb(0, 0, 0);

        if (colorStr.length() < 6)
            return Color.rgb(255, 255, 255);

        int r = Integer.valueOf(colorStr.substring(0, 2), 16);
        int g = Integer.valueOf(colorStr.substring(2, 4), 16);
        int b = Integer.valueOf(colorStr.substring(4, 6), 16);
        return Color.rgb(r, g, b);
    }
    /**
     * Returns the product ID of the size with a matching sizeID under the color with a matching
     * colorID, or an empty string when either is absent.
     */
    public String getProductIDbyColorAndSize(ColorOption colorOption, SizeOption sizeOption)
    {
        for (ColorOption currentColorOption : colorOptions){
            if (currentColorOption.colorID.equals(colorOption.colorID))
            {
                for(SizeOption size : currentColorOption.sizeOptions)
                {
                    if(size.sizeID.equals(sizeOption.sizeID))
                        return size.productID;
                }
            }
        }
        return "";
    }

    /**
     * One size of one variant: inStock means a stock record exists for that variant, and
     * stockCount carries that record's Quantity.
     */
    public class SizeOption {
        public String sizeName;
        public Boolean inStock;
        public Integer stockCount;
        public Integer sizeID;
        public String productID;
        public Boolean IsQuickCargo;
        public String deliveryDates;
        public Boolean isCheck = false;

        public Boolean isCheck() {
            return isCheck;
        }
    }

    /**
     * Distinct variant product IDs in response order, rebuilt on each init call.
     */
    public ArrayList<String> allProductIDs;

    /**
     * Linear search of colorOptions by colorID; returns null when the color has no option yet.
     */
    private ColorOption getExistingColorOption(Integer colorID) {
        for (ColorOption option : colorOptions) {
            if (option.colorID.equals(colorID)) {
                return option;
            }
        }
        return null;
    }

    /**
     * Initializes and fills colorOptions with productDetail.
     *
     * @param productDetailResponse ProductDetail of item
     */
    public void initWithProductDetailResponse(productDetail productDetailResponse) {
        // fill all products
        allProductIDs = new ArrayList<String>();

        // Adds each product ID once, keeping the order of its first matching property.
        for (productDetail.ProductProperty property : productDetailResponse.ProductProperties) {
            if (!allProductIDs.contains(property.ProductID) && property.PropertyLevel.equals(2)) { // 2 means varyant
                allProductIDs.add(property.ProductID);
            }
        }
        // set colorOption with sizeOption
        colorOptions = new ArrayList<ColorOption>();

        // Keeps only the first stock record for each product ID. A missing ProductStocks list
        // leaves the map empty, so every size ends up out of stock with a count of 0.
        HashMap<String, productDetail.ProductStock> stocks = new HashMap();

        if (productDetailResponse.ProductStocks != null) {
            for (productDetail.ProductStock stock : productDetailResponse.ProductStocks) {
                if (!stocks.containsKey(stock.ProductID)) {
                    stocks.put(stock.ProductID, stock);
                }
            }
        }

        // Color details are indexed the same first-wins way, by product ID.
        HashMap<String, productDetail.productColorV2> colors = new HashMap<>();
        for (productDetail.productColorV2 color : productDetailResponse.ProductColors) {
            if (!colors.containsKey(color.ProductID)) {
                colors.put(color.ProductID, color);
            }
        }


        // For each variant, every color-level property either creates a ColorOption or reuses the
        // one with the same PropertyValueID, so variants that share a color merge into one option.
        for (String ID : this.allProductIDs) {
            for (productDetail.ProductProperty variantProperty : productDetailResponse.ProductProperties) {
                if (variantProperty.ProductID.equals(ID)) {
                    if (variantProperty.PropertyLevel.equals(1)) {// 1 means color
                        ColorOption colorOption = getExistingColorOption(variantProperty.PropertyValueID);
                        if (colorOption == null) {
                            colorOption = new ColorOption();
                            colorOption.colorID = variantProperty.PropertyValueID;
                            colorOption.productId = variantProperty.ProductID;
                            colorOption.colorName = variantProperty.PropertyValueName;
                            colorOption.sizeOptions = new ArrayList<SizeOption>();

                            // When color details exist for the variant, their ColorName replaces
                            // the property's value name and Hex, RGB and ImagePath are filled;
                            // otherwise those three stay null.
                            if(colors.containsKey(ID)){
                                colorOption.RGB = colors.get(ID).productColor.RGB;
                                colorOption.Hex = colors.get(ID).productColor.Hex;
                                colorOption.colorName = colors.get(ID).productColor.ColorName;
                                colorOption.ImagePath = colors.get(ID).productColor.ImagePath;
                            }

                            colorOptions.add(colorOption);
                        }

                        // Scans the variant's properties again. Every property builds a
                        // SizeOption, but only size-level ones are added, so the color property
                        // itself is dropped here.
                        for (productDetail.ProductProperty sizeProperty : productDetailResponse.ProductProperties) {
                            if (sizeProperty.ProductID.equals(ID)) {
                                SizeOption sizeOption = new SizeOption();
                                sizeOption.sizeName = sizeProperty.PropertyValueName;
                                sizeOption.sizeID = sizeProperty.PropertyValueID;
                                sizeOption.productID = variantProperty.ProductID;
                                sizeOption.inStock = false;
                                sizeOption.stockCount = 0;
                                // Stock data is keyed by the variant ID, so all sizes built for
                                // one variant share the same count, quick-cargo flag and delivery
                                // text.
                                if (stocks.containsKey(ID)) {
                                    sizeOption.stockCount = stocks.get(ID).Quantity;
                                    sizeOption.inStock = true;
                                    sizeOption.IsQuickCargo = stocks.get(ID).IsQuickCargo;
                                    sizeOption.deliveryDates = stocks.get(ID).CargoDeliveredText;
                                }

                                if (sizeProperty.PropertyLevel.equals(2)) {// 2 means size
                                    colorOption.sizeOptions.add(sizeOption);
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
