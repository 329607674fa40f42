/*
 * Part of the stand-in shop server: the catalogue read from stubs/server/data/catalog.json (products with their
 * colours and size variants and stock, brands, departments, private-shopping campaigns, merchants, reviews) and the
 * lookups the route classes share.
 *
 * Ids: a catalogue product ("ProductID" in the shared per-user keys) is what the app calls a model (ModelID); each
 * colour+size variant ("VariantID" in the shared keys) is what the app calls a product in its detail, cart and
 * favourite calls (its "productID" parameter, Product.ProductID, ProductStock.VariantId). Prices are per product.
 * A product with a CampaignID belongs to that private-shopping campaign and is on sale only while it runs.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Catalog {
    public static final String IMG = "http://localhost:8088/img/";
    public static final String CURRENCY = "TL";
    public static final Locale TR = new Locale("tr", "TR");
    private static final long DAY = 24L * 3600 * 1000;
    private static Catalog shared;

    public final JsonObject data;
    /** When the server started: campaign dates, review dates and "new" are relative to it. */
    public final long startedAt = System.currentTimeMillis();
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    /** Variant id -> variant, each with "ProductID" and "ColorID" added. */
    private final Map<Integer, JsonObject> variants = new LinkedHashMap<>();
    private final Map<String, JsonObject> barcodes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> brands = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> colours = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> sizes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> genders = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> collections = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> campaigns = new LinkedHashMap<>();
    private final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    /** Department id -> department (tree node); parents by id. */
    private final Map<Integer, JsonObject> departments = new LinkedHashMap<>();
    private final Map<Integer, Integer> parents = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> reviews = new LinkedHashMap<>();

    private Catalog(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(p.get("ProductID").getAsInt(), p);
            for (JsonElement c : p.getAsJsonArray("Colors")) {
                for (JsonElement s : c.getAsJsonObject().getAsJsonArray("Sizes")) {
                    JsonObject v = s.getAsJsonObject();
                    v.addProperty("ProductID", p.get("ProductID").getAsInt());
                    v.addProperty("ColorID", c.getAsJsonObject().get("ColorID").getAsInt());
                    variants.put(v.get("VariantID").getAsInt(), v);
                    barcodes.put(v.get("Barcode").getAsString(), v);
                }
            }
        }
        index("brands", "ID", brands);
        index("colors", "ID", colours);
        index("sizes", "ID", sizes);
        index("genders", "ID", genders);
        index("collections", "ID", collections);
        index("campaigns", "CampaignId", campaigns);
        for (JsonElement e : data.getAsJsonArray("merchants")) merchants.put(e.getAsJsonObject().get("Code").getAsString(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("departments")) indexDepartment(e.getAsJsonObject(), 0);
        for (JsonElement e : data.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("CreatedAt", startedAt - r.get("DaysAgo").getAsLong() * DAY);
            reviews(r.get("ProductID").getAsInt()).add(r);
        }
    }

    public static synchronized Catalog get() {
        if (shared == null) shared = new Catalog(ShopServer.readJson("/catalog.json"));
        return shared;
    }

    private void index(String key, String idKey, Map<Integer, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(key)) into.put(e.getAsJsonObject().get(idKey).getAsInt(), e.getAsJsonObject());
    }

    private void indexDepartment(JsonObject d, int parent) {
        int id = d.get("DepartmentId").getAsInt();
        departments.put(id, d);
        parents.put(id, parent);
        if (!d.has("InnerItems")) d.add("InnerItems", new JsonArray());
        for (JsonElement c : d.getAsJsonArray("InnerItems")) indexDepartment(c.getAsJsonObject(), id);
    }

    // ---- lookups ----

    public JsonObject product(int productId) {
        return products.get(productId);
    }

    public JsonObject variant(int variantId) {
        return variants.get(variantId);
    }

    public JsonObject productOfVariant(int variantId) {
        JsonObject v = variants.get(variantId);
        return v == null ? null : products.get(v.get("ProductID").getAsInt());
    }

    public JsonObject variantByBarcode(String barcode) {
        return barcode == null ? null : barcodes.get(barcode.trim());
    }

    public List<JsonObject> products() {
        return new ArrayList<>(products.values());
    }

    public List<JsonObject> variantsOf(JsonObject product) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : product.getAsJsonArray("Colors")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("Sizes")) out.add(s.getAsJsonObject());
        }
        return out;
    }

    /** The variant the product opens with: the first one in stock, else the first one. */
    public JsonObject defaultVariant(JsonObject product) {
        List<JsonObject> all = variantsOf(product);
        for (JsonObject v : all) if (stock(v) > 0) return v;
        return all.get(0);
    }

    /** A variant id, or a product id (then its default variant); null when neither. */
    public JsonObject resolveVariant(String id) {
        int n = toInt(id, -1);
        if (variants.containsKey(n)) return variants.get(n);
        if (products.containsKey(n)) return defaultVariant(products.get(n));
        return null;
    }

    public JsonObject brand(int id) {
        return brands.get(id);
    }

    public List<JsonObject> brands() {
        return new ArrayList<>(brands.values());
    }

    public JsonObject colour(int id) {
        return colours.get(id);
    }

    public JsonObject size(int id) {
        return sizes.get(id);
    }

    public JsonObject gender(int id) {
        return genders.get(id);
    }

    public JsonObject collection(int id) {
        return collections.get(id);
    }

    public JsonObject merchant(String code) {
        return code == null ? null : merchants.get(code);
    }

    public JsonObject department(int id) {
        return departments.get(id);
    }

    public JsonObject campaign(int id) {
        return campaigns.get(id);
    }

    public List<JsonObject> departments() {
        return new ArrayList<>(departments.values());
    }

    public List<JsonObject> merchants() {
        return new ArrayList<>(merchants.values());
    }

    public List<JsonObject> campaigns() {
        return new ArrayList<>(campaigns.values());
    }

    public String brandName(JsonObject product) {
        return brands.get(product.get("BrandID").getAsInt()).get("Name").getAsString();
    }

    public String colourName(JsonObject variant) {
        return colours.get(variant.get("ColorID").getAsInt()).get("Name").getAsString();
    }

    public String sizeName(JsonObject variant) {
        return sizes.get(variant.get("SizeID").getAsInt()).get("Name").getAsString();
    }

    /** Top-level department of a product's department (e.g. Kadın for Elbise). */
    public JsonObject topDepartment(int departmentId) {
        int id = departmentId;
        while (parents.getOrDefault(id, 0) != 0) id = parents.get(id);
        return departments.get(id);
    }

    /** True when the department is the given one or lies under it. */
    public boolean inDepartment(int departmentId, int ancestorId) {
        for (int id = departmentId; id != 0; id = parents.getOrDefault(id, 0)) {
            if (id == ancestorId) return true;
        }
        return false;
    }

    // ---- campaigns, prices and stock ----

    public long campaignBegin(JsonObject c) {
        return startedAt - c.get("StartedDaysAgo").getAsLong() * DAY;
    }

    public long campaignEnd(JsonObject c) {
        return startedAt + c.get("DaysLeft").getAsLong() * DAY;
    }

    public boolean campaignActive(JsonObject c) {
        long now = System.currentTimeMillis();
        return c != null && campaignBegin(c) <= now && now < campaignEnd(c);
    }

    /** 0 for a season product. */
    public int campaignId(JsonObject product) {
        return product.has("CampaignID") ? product.get("CampaignID").getAsInt() : 0;
    }

    /** A season product is always on sale; a campaign product only while its campaign runs. */
    public boolean onSale(JsonObject product) {
        int c = campaignId(product);
        return c == 0 || campaignActive(campaigns.get(c));
    }

    public double stickerPrice(JsonObject product) {
        return product.get("StickerPrice").getAsDouble();
    }

    public double salePrice(JsonObject product) {
        return product.has("DiscountPrice") ? product.get("DiscountPrice").getAsDouble() : stickerPrice(product);
    }

    public int discountRate(JsonObject product) {
        double s = stickerPrice(product);
        return s <= 0 ? 0 : (int) Math.round((s - salePrice(product)) * 100 / s);
    }

    /**
     * Stock is held only in the loaded catalogue objects. takeStock and returnStock change those
     * objects in memory and write nothing back to catalog.json.
     */
    public synchronized int stock(JsonObject variant) {
        return variant.get("Stock").getAsInt();
    }

    public int stock(int variantId) {
        JsonObject v = variants.get(variantId);
        return v == null ? 0 : stock(v);
    }

    public int totalStock(JsonObject product) {
        int n = 0;
        for (JsonObject v : variantsOf(product)) n += stock(v);
        return n;
    }

    /** Takes stock for an order; false (and nothing taken) when there is not enough. */
    public synchronized boolean takeStock(int variantId, int quantity) {
        JsonObject v = variants.get(variantId);
        if (v == null || quantity <= 0 || v.get("Stock").getAsInt() < quantity) return false;
        v.addProperty("Stock", v.get("Stock").getAsInt() - quantity);
        return true;
    }

    /** Puts stock back (a cancelled or returned order line). */
    public synchronized void returnStock(int variantId, int quantity) {
        JsonObject v = variants.get(variantId);
        if (v != null && quantity > 0) v.addProperty("Stock", v.get("Stock").getAsInt() + quantity);
    }

    /** At most this many of one variant go into one cart line. */
    public int maxSalable(JsonObject variant) {
        return Math.min(10, stock(variant));
    }

    public List<String> images(JsonObject product, int colourId) {
        List<String> out = new ArrayList<>();
        for (JsonElement c : product.getAsJsonArray("Colors")) {
            if (c.getAsJsonObject().get("ColorID").getAsInt() != colourId) continue;
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("Images")) out.add(IMG + i.getAsString());
        }
        return out;
    }

    /** The first picture of the variant's colour. */
    public String image(JsonObject variant) {
        List<String> all = images(productOfVariant(variant.get("VariantID").getAsInt()), variant.get("ColorID").getAsInt());
        return all.isEmpty() ? "" : all.get(0);
    }

    // ---- reviews ----

    public synchronized List<JsonObject> reviews(int productId) {
        return reviews.computeIfAbsent(productId, k -> new ArrayList<>());
    }

    public synchronized void addReview(JsonObject review) {
        reviews(review.get("ProductID").getAsInt()).add(0, review);
    }

    // ---- the app's shapes ----

    /** One product card of a product list (the app's models/Product), opening on the given variant. */
    public JsonObject listItem(JsonObject product, JsonObject variant, Store.Account user) {
        JsonObject brand = brands.get(product.get("BrandID").getAsInt());
        int pid = product.get("ProductID").getAsInt();
        String vid = variant.get("VariantID").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("ProductID", vid);
        o.addProperty("VariantID", vid);
        o.addProperty("ModelID", String.valueOf(pid));
        o.addProperty("Name", product.get("Name").getAsString());
        o.addProperty("ModelName", product.get("Name").getAsString());
        o.addProperty("Description", product.get("Description").getAsString());
        o.addProperty("Brand", brand.get("Name").getAsString());
        o.add("BrandLogo", brand.get("Logo"));
        o.add("Images", imageList(images(product, variant.get("ColorID").getAsInt())));
        o.addProperty("PictureUrl", image(variant));
        o.addProperty("StickerPrice", stickerPrice(product));
        o.addProperty("DiscountPrice", salePrice(product));
        o.addProperty("DiscountRate", discountRate(product));
        o.addProperty("StickerPriceFormatted", money(stickerPrice(product)));
        o.addProperty("DiscountPriceFormatted", money(salePrice(product)));
        o.addProperty("PriceCur", CURRENCY);
        boolean inStock = totalStock(product) > 0 && onSale(product);
        o.addProperty("HasStock", inStock);
        o.addProperty("IsInStock", inStock);
        o.addProperty("StockQuantity", totalStock(product));
        o.addProperty("HasColour", product.getAsJsonArray("Colors").size() > 1);
        o.addProperty("IsQuickCargo", product.get("FastDelivery").getAsBoolean());
        int campaign = campaignId(product);
        o.addProperty("IsPrivate", campaign != 0);
        if (campaign != 0) {
            o.addProperty("PSCampaignID", campaign);
            o.addProperty("CampaignThemeName", campaigns.get(campaign).get("CampaignName").getAsString());
        }
        String merchant = product.get("MerchantCode").getAsString();
        o.addProperty("MerchantCode", merchant);
        o.addProperty("MerchantName", merchant.isEmpty() ? "Morhipo" : merchants.get(merchant).get("Name").getAsString());
        o.addProperty("IsExternal", false);
        o.addProperty("OnDeliveryPayment", merchant.isEmpty());
        o.addProperty("IsInMyBasket", inCart(user, pid));
        o.addProperty("IsInTheirBasket", false);
        JsonArray badges = new JsonArray();
        if (product.get("AddedDaysAgo").getAsInt() <= 7) {
            JsonObject b = new JsonObject();
            b.addProperty("Type", "New");
            b.addProperty("Text", "Yeni");
            b.addProperty("Position", "TopLeft");
            b.addProperty("Order", "1");
            badges.add(b);
        }
        o.add("NewBadgeList", badges);
        o.add("BadgeFlagList", new JsonArray());
        o.addProperty("ProductUrl", "http://localhost:8088/" + detailUrl(product, variant));
        return o;
    }

    /** The relative URL the app may load the detail from (ProductStock.ProductDetailUrl, favourites). */
    public String detailUrl(JsonObject product, JsonObject variant) {
        int campaign = campaignId(product);
        String vid = variant.get("VariantID").getAsString();
        return campaign != 0 ? "product/CampaignProductDetail?productID=" + vid + "&campaignID=" + campaign + "&bimg=1"
                : "product/productdetail?productID=" + vid + "&bimg=1";
    }

    /** ProductImage entries: each picture as a slide (MediaSizeID 4) and as the big picture (5). */
    public static JsonArray imageList(List<String> urls) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (int size : new int[]{4, 5}) {
            for (String url : urls) {
                JsonObject i = new JsonObject();
                i.addProperty("ID", String.valueOf(++n));
                i.addProperty("MediaSizeID", size);
                i.addProperty("MediaPath", url);
                out.add(i);
            }
        }
        return out;
    }

    public boolean inCart(Store.Account user, int productId) {
        if (user == null) return false;
        synchronized (user) {
            for (JsonElement l : user.list("cart")) if (l.getAsJsonObject().get("ProductID").getAsInt() == productId) return true;
        }
        return false;
    }

    /** Delivery estimate shown for a variant: next day with fast delivery, else three days. */
    public String deliveryText(JsonObject product) {
        // The estimate is always one day ahead with fast delivery and three days otherwise,
        // counted from the moment of the call. No carrier or cut-off time is consulted, and the
        // result is shown in Turkish and GMT+3.
        long when = System.currentTimeMillis() + (product.get("FastDelivery").getAsBoolean() ? 1 : 3) * DAY;
        SimpleDateFormat f = new SimpleDateFormat("d MMMM EEEE", TR);
        f.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        return f.format(new Date(when)) + " tarihinde kargoda";
    }

    public long deliveryDate(JsonObject product) {
        return System.currentTimeMillis() + (product.get("FastDelivery").getAsBoolean() ? 1 : 3) * DAY;
    }

    // ---- formatting ----

    /** 1299.9 -> "1.299,90" */
    public static String money(double amount) {
        return String.format(TR, "%,.2f", amount);
    }

    public static String dotNetDate(long epochMs) {
        return "/Date(" + epochMs + ")/";
    }

    /** Campaign dates as the app's DateDeserializer reads them: dd-MM-yyyy HH:mm in GMT+3. */
    public static String campaignDate(long epochMs) {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy HH:mm", TR);
        f.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        return f.format(new Date(epochMs));
    }

    /** Lower case without Turkish letters and accents, for matching typed text. */
    public static String normalize(String s) {
        if (s == null) return "";
        String t = s.toLowerCase(TR).replace('ı', 'i');
        t = Normalizer.normalize(t, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return t.replaceAll("[^a-z0-9%]+", " ").trim();
    }

    public static int toInt(String s, int fallback) {
        try {
            return s == null || s.trim().isEmpty() ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Words a product is found by: its name, brand, departments, colours, gender and merchant. */
    public String searchText(JsonObject product) {
        StringBuilder b = new StringBuilder(product.get("Name").getAsString()).append(' ').append(brandName(product));
        int dep = product.get("DepartmentID").getAsInt();
        for (int id = dep; id != 0; id = parents.getOrDefault(id, 0)) b.append(' ').append(departments.get(id).get("DepartmentName").getAsString());
        for (JsonElement c : product.getAsJsonArray("Colors")) b.append(' ').append(colours.get(c.getAsJsonObject().get("ColorID").getAsInt()).get("Name").getAsString());
        JsonObject g = genders.get(product.get("GenderID").getAsInt());
        if (g != null) b.append(' ').append(g.get("Name").getAsString());
        JsonObject m = merchants.get(product.get("MerchantCode").getAsString());
        if (m != null) b.append(' ').append(m.get("Name").getAsString());
        return normalize(b.toString());
    }
}
