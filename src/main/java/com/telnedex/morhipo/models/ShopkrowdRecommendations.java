/*
 * Parses a recommendation JSON payload with Gson, through New Relic's instrumented wrapper, into
 * nested widget, product and tag classes. Only the first widget's products are kept in
 * recommendedProducts. Product helpers find tags by name while ignoring underscores, surrounding
 * spaces and case. A product ID is taken from a position in the product URL, and that position
 * depends on whether a campaign tag is present. Parse failures are logged to Crashlytics instead
 * of being thrown.
 */
package com.telnedex.morhipo.models;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Instrumented
public class ShopkrowdRecommendations {

    /**
     * Empty when the payload has no widgets or the first widget has no products; it stays null if
     * parsing throws.
     */
    public ArrayList<ResultObject.Widget.Product> recommendedProducts;

    public class ResultObject {
        @SerializedName("widgets")
        public ArrayList<Widget> widgets;

        public class Widget {
            @SerializedName("name")
            public String name;
            @SerializedName("products")
            public ArrayList<Product> products;

            public class Product {

                @SerializedName("tags")
                public ArrayList<Tag> tags;
                @SerializedName("id")
                public String id;
                @SerializedName("url")
                public String url;
                @SerializedName("name")
                public String name;
                @SerializedName("regularPrice")
                public String regularPrice;
                @SerializedName("salesPrice")
                public String salesPrice;
                @SerializedName("thumbUrl")
                public String thumbUrl;

                public class Tag {
                    @SerializedName("name")
                    public String name;
                    @SerializedName("value")
                    public String value;
                }

                /**
                 * Returns the value of the first tag whose normalized name is "brandname", such as
                 * "brand_name" or "BRAND_NAME". It returns null when there are no tags or no
                 * match.
                 */
                public String getBrandName() {

                    if (tags == null) return null;

                    for (Tag tag : tags) {
                        if (tag.name.replaceAll("_", "").trim().equalsIgnoreCase("brandname")) {
                            return tag.value;
                        }
                    }
                    return null;
                }

                public String getCampaignId() {

                    if (tags == null) return null;

                    for (Tag tag : tags) {
                        if (tag.name.replaceAll("_", "").trim().equalsIgnoreCase("campaignidonstore")) {
                            return tag.value;
                        }
                    }
                    return null;
                }

                /**
                 * The first tag with a matching name decides, and only the exact, case-sensitive
                 * value "true" yields true.
                 */
                public Boolean isRapidDelivery() {

                    if (tags == null) return false;

                    for (Tag tag : tags) {
                        if (tag.name.replaceAll("_", "").trim().equalsIgnoreCase("rapiddelivery")) {
                            return (tag.value.equals("true"));
                        }
                    }
                    return false;
                }

                /**
                 * Splits the URL on "/", which drops trailing empty segments. Without a campaign
                 * tag the ID is the second-from-last segment: "/p/123/slug" gives ["", "p", "123",
                 * "slug"] and index 2 is "123". With a campaign tag it is the third-from-last, so
                 * "/p/123/77/slug" also gives "123". Too few segments make the index negative, and
                 * the catch returns null.
                 */
                public String getProductId() {

                    List<String> urlParts = Arrays.asList(this.url.split("/"));

                    if (getCampaignId() != null) {
                        try {
                            return urlParts.get(urlParts.size() - 3);
                        } catch (java.lang.Exception ex) {
                            return null;
                        }

                    } else {
                        try {
                            return urlParts.get(urlParts.size() - 2);
                        } catch (java.lang.Exception ex) {
                            return null;
                        }
                    }

                }
            }

        }
    }

    /**
     * Builds the product list from a raw JSON string. Callers must handle recommendedProducts
     * still being null after a failed parse.
     */
    public ShopkrowdRecommendations(String jsonString) {

        try {
            ResultObject rp = GsonInstrumentation.fromJson(new Gson(), jsonString, ResultObject.class);

            // Only the first widget is used; any further widgets are ignored.
            if (rp.widgets != null && rp.widgets.size() > 0 && rp.widgets.get(0).products != null) {
                recommendedProducts = rp.widgets.get(0).products;
            }else{
                recommendedProducts=new ArrayList<>();
            }

        } catch (java.lang.Exception ex) {
            // Any exception, including a malformed payload or a null parse result, ends up here
            // and is only logged, so the constructor never throws.
            FirebaseCrashlytics.getInstance().log("E/Exception in creating skProduct: probably parsing json: " + ex.toString());
        }
    }
}
