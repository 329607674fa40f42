/*
 * Stand-in shop server: the Morhipo Market SDK's calls (shop/api/network/ApiClient.kt, base path "market/", signed in
 * by the x-mrhp-token header), seeded from stubs/server/data/market.json. Serves main categories, products by
 * category, by search and by id, cities/counties/districts, the user's market addresses, delivery slots and the chosen
 * slot, and the user's market cart with stock checks. Every answer is the SDK's ApiResponse envelope
 * {isSuccessful, result, error {code, message, details}}.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MarketRoutes {
    private static final JsonObject DATA = ShopServer.readJson("/market.json");
    private static final Locale TR = new Locale("tr", "TR");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DATE_STR = DateTimeFormatter.ofPattern("d MMMM", TR);
    private static final DateTimeFormatter DAY_NAME = DateTimeFormatter.ofPattern("EEEE", TR);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    /** Per-user keys: "marketCart" (CartProduct lines plus name, salePrice, image), "marketAddresses" (Address), "marketSlot" (SlotItem). */
    public static final String CART = "marketCart";
    static final String ADDRESSES = "marketAddresses";
    static final String SLOT = "marketSlot";
    private static int nextAddressId = 5000;

    private MarketRoutes() {
    }

    static void register(ShopServer server) {
        server.on("GET", "market/categories", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : DATA.getAsJsonArray("categories")) list.add(mainCategory(c.getAsJsonObject()));
            return ok(list);
        });
        server.on("GET", "market/categories/{categoryId}/products", MarketRoutes::productsOfCategory);
        server.on("GET", "market/products/search", MarketRoutes::search);
        server.on("GET", "market/products/{productId}", call -> {
            JsonObject p = product(call.param("productId"));
            if (p == null) return fail(call, 404, "PRODUCT_NOT_FOUND", "Ürün bulunamadı.");
            return ok(marketProduct(p, call.user));
        });
        server.on("GET", "market/cities", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : DATA.getAsJsonArray("cities")) list.add(place(c.getAsJsonObject()));
            return ok(list);
        });
        server.on("GET", "market/cities/{cityId}/counties", call -> {
            JsonObject city = byId(DATA.getAsJsonArray("cities"), call.intParam("cityId", -1));
            if (city == null) return fail(call, 404, "CITY_NOT_FOUND", "İl bulunamadı.");
            JsonArray list = new JsonArray();
            for (JsonElement c : city.getAsJsonArray("counties")) list.add(place(c.getAsJsonObject()));
            return ok(list);
        });
        server.on("GET", "market/cities/{cityId}/counties/{countyId}/districts", call -> {
            JsonObject city = byId(DATA.getAsJsonArray("cities"), call.intParam("cityId", -1));
            JsonObject county = city == null ? null : byId(city.getAsJsonArray("counties"), call.intParam("countyId", -1));
            if (county == null) return fail(call, 404, "COUNTY_NOT_FOUND", "İlçe bulunamadı.");
            JsonArray list = new JsonArray();
            for (JsonElement d : county.getAsJsonArray("districts")) list.add(place(d.getAsJsonObject()));
            return ok(list);
        });
        server.on("GET", "market/addresses", call -> {
            Store.Account user = user(call);
            if (user == null) return signedOut();
            synchronized (user) {
                return ok(user.list(ADDRESSES).deepCopy());
            }
        });
        server.on("POST", "market/addresses", MarketRoutes::saveAddress);
        server.on("PUT", "market/addresses/{addressId}/select", MarketRoutes::selectAddress);
        server.on("GET", "market/slots", MarketRoutes::slots);
        server.on("GET", "market/slot", MarketRoutes::chosenSlot);
        server.on("POST", "market/slot", MarketRoutes::chooseSlot);
        server.on("GET", "market/cart", call -> {
            Store.Account user = user(call);
            if (user == null) return signedOut();
            synchronized (user) {
                return ok(cartItems(user));
            }
        });
        server.on("POST", "market/cart", MarketRoutes::changeQuantity);
    }

    // ---------------------------------------------------------------- catalogue

    private static Object productsOfCategory(ShopServer.Call call) {
        JsonObject category = byId(DATA.getAsJsonArray("categories"), call.intParam("categoryId", -1));
        if (category == null) return fail(call, 404, "CATEGORY_NOT_FOUND", "Kategori bulunamadı.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("mainCategoryId").getAsInt() == category.get("id").getAsInt()) found.add(p);
        }
        return ok(productList(found, mainCategory(category), call.user));
    }

    /** Matches a barcode exactly, or every word of the query in the name, brand or category names (Turkish letters folded). */
    private static Object search(ShopServer.Call call) {
        String query = call.param("query") == null ? "" : call.param("query").trim();
        if (query.isEmpty()) return fail(call, 400, "QUERY_REQUIRED", "Lütfen aramak istediğiniz ürünü yazın.");
        String[] words = fold(query).split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("barcode").getAsString().equals(query)) {
                found.add(0, p);
                continue;
            }
            StringBuilder text = new StringBuilder(p.get("name").getAsString()).append(' ')
                    .append(brand(p.get("brandId").getAsString()).get("nameTr").getAsString()).append(' ')
                    .append(byId(DATA.getAsJsonArray("categories"), p.get("mainCategoryId").getAsInt()).get("name").getAsString());
            for (JsonElement c : categories(p)) text.append(' ').append(c.getAsJsonObject().get("name").getAsString());
            String haystack = fold(text.toString());
            boolean all = true;
            for (String w : words) all &= haystack.contains(w);
            if (all) found.add(p);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", 0);
        info.addProperty("name", "\"" + query + "\" için sonuçlar");
        info.add("imageUrl", null);
        return ok(productList(found, info, call.user));
    }

    private static JsonObject productList(List<JsonObject> products, JsonObject categoryInfo, Store.Account user) {
        JsonArray items = new JsonArray();
        JsonArray subcategories = new JsonArray();
        for (JsonObject p : products) {
            items.add(marketProduct(p, user));
            for (JsonElement c : categories(p)) if (!subcategories.contains(c)) subcategories.add(c);
        }
        JsonObject filters = new JsonObject();
        filters.add("categories", subcategories);
        JsonObject list = new JsonObject();
        list.add("products", items);
        list.add("filters", filters);
        list.add("categoryInfo", categoryInfo);
        return list;
    }

    /** MarketProduct: quantity is the stock, qty what the user has in the market cart. */
    private static JsonObject marketProduct(JsonObject p, Store.Account user) {
        double list = p.get("listPrice").getAsDouble();
        double sale = p.get("salePrice").getAsDouble();
        JsonObject m = new JsonObject();
        m.addProperty("productId", p.get("productId").getAsString());
        m.addProperty("barcode", p.get("barcode").getAsString());
        m.addProperty("name", p.get("name").getAsString());
        m.add("brand", brand(p.get("brandId").getAsString()).deepCopy());
        m.add("categories", categories(p));
        m.addProperty("description", p.get("description").getAsString());
        m.addProperty("quantity", p.get("stock").getAsInt());
        m.addProperty("listPrice", list);
        m.addProperty("salePrice", sale);
        m.addProperty("discountPrice", round2(list - sale));
        m.addProperty("discountRate", list > 0 ? Math.round((list - sale) * 100 / list) : 0.0);
        m.addProperty("taxRate", p.get("taxRate").getAsDouble());
        m.add("images", p.getAsJsonArray("images").deepCopy());
        int qty = 0;
        if (user != null) {
            synchronized (user) {
                JsonObject line = line(user, p.get("productId").getAsString());
                if (line != null) qty = line.get("qty").getAsInt();
            }
        }
        m.addProperty("qty", qty);
        return m;
    }

    private static JsonObject mainCategory(JsonObject c) {
        JsonObject m = new JsonObject();
        m.add("id", c.get("id"));
        m.add("name", c.get("name"));
        m.add("imageUrl", c.get("imageUrl"));
        return m;
    }

    private static JsonArray categories(JsonObject p) {
        JsonArray result = new JsonArray();
        JsonObject main = byId(DATA.getAsJsonArray("categories"), p.get("mainCategoryId").getAsInt());
        for (JsonElement id : p.getAsJsonArray("categoryIds")) {
            for (JsonElement sub : main.getAsJsonArray("subcategories")) {
                if (sub.getAsJsonObject().get("categoryId").equals(id)) result.add(sub.deepCopy());
            }
        }
        return result;
    }

    private static JsonObject brand(String id) {
        for (JsonElement b : DATA.getAsJsonArray("brands")) {
            if (b.getAsJsonObject().get("brandId").getAsString().equals(id)) return b.getAsJsonObject();
        }
        JsonObject none = new JsonObject();
        none.addProperty("brandId", id);
        none.addProperty("nameTr", "");
        return none;
    }

    /** The market product with this id, or null. */
    public static JsonObject product(String productId) {
        if (productId == null) return null;
        for (JsonElement e : DATA.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("productId").getAsString().equalsIgnoreCase(productId.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- places and addresses

    private static JsonObject place(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("name", p.get("name"));
        o.add("externalName", p.get("externalName"));
        return o;
    }

    /**
     * AddressRequest, checked as the SDK's address form does (AddressBottomSheetFragment / validateInput): name and
     * title required, address text 10..140 characters, phone at least 10 digits, and a district of the county of the
     * city. With addressId the user's address is updated; isDefault (or being the first) makes it the selected one.
     */
    private static Object saveAddress(ShopServer.Call call) {
        Store.Account user = user(call);
        if (user == null) return signedOut();
        JsonObject body = call.json();
        String name = str(body, "nameAndSurname");
        String title = str(body, "addressName");
        String text = str(body, "addressText");
        String phone = str(body, "phoneNumber").replaceAll("[^0-9]", "");
        if (phone.startsWith("0")) phone = phone.substring(1);
        JsonArray details = new JsonArray();
        if (name.isEmpty()) details.add(error("nameAndSurname", "Lütfen ad ve soyadınızı girin.", null));
        if (title.isEmpty()) details.add(error("addressName", "Lütfen adres başlığı girin.", null));
        if (text.isEmpty()) details.add(error("addressText", "Lütfen adresinizi girin.", null));
        else if (text.length() < 10) details.add(error("addressText", "Adresiniz en az 10 karakter olmalıdır.", null));
        else if (text.length() > 140) details.add(error("addressText", "Adresiniz en fazla 140 karakter olabilir.", null));
        if (phone.isEmpty()) details.add(error("phoneNumber", "Lütfen telefon numaranızı girin.", null));
        else if (phone.length() != 10) details.add(error("phoneNumber", "Lütfen geçerli bir telefon numarası girin.", null));
        JsonObject city = byId(DATA.getAsJsonArray("cities"), num(body, "cityId"));
        JsonObject county = city == null ? null : byId(city.getAsJsonArray("counties"), num(body, "countyId"));
        JsonObject district = county == null ? null : byId(county.getAsJsonArray("districts"), num(body, "districtId"));
        if (city == null) details.add(error("cityId", "Lütfen il seçin.", null));
        else if (county == null) details.add(error("countyId", "Lütfen ilçe seçin.", null));
        else if (district == null) details.add(error("districtId", "Lütfen mahalle seçin.", null));
        if (details.size() > 0) {
            return fail(call, 400, "VALIDATION_ERROR", "Adres bilgileri eksik veya hatalı.", details);
        }
        synchronized (user) {
            JsonArray addresses = user.list(ADDRESSES);
            JsonObject address;
            if (body.has("addressId") && !body.get("addressId").isJsonNull()) {
                address = byAddressId(addresses, body.get("addressId").getAsInt());
                if (address == null) return fail(call, 404, "ADDRESS_NOT_FOUND", "Adres bulunamadı.");
            } else {
                address = new JsonObject();
                address.addProperty("isDefault", false);
                synchronized (MarketRoutes.class) {
                    address.addProperty("addressId", ++nextAddressId);
                }
                addresses.add(address);
            }
            address.addProperty("cityId", city.get("id").getAsInt());
            address.addProperty("cityName", city.get("name").getAsString());
            address.addProperty("countyId", county.get("id").getAsInt());
            address.addProperty("countyName", county.get("name").getAsString());
            address.addProperty("districtId", district.get("id").getAsInt());
            address.addProperty("districtName", district.get("name").getAsString());
            address.addProperty("nameAndSurname", name);
            address.addProperty("addressName", title);
            address.addProperty("phoneNumber", phone);
            address.addProperty("addressText", text);
            boolean isDefault = body.has("isDefault") && body.get("isDefault").getAsBoolean();
            if (isDefault || addresses.size() == 1) makeDefault(user, address.get("addressId").getAsInt());
            return ok(address.deepCopy());
        }
    }

    private static Object selectAddress(ShopServer.Call call) {
        Store.Account user = user(call);
        if (user == null) return signedOut();
        synchronized (user) {
            int id = call.intParam("addressId", -1);
            if (byAddressId(user.list(ADDRESSES), id) == null) return fail(call, 404, "ADDRESS_NOT_FOUND", "Adres bulunamadı.");
            makeDefault(user, id);
            JsonObject result = new JsonObject();
            result.addProperty("selected", true);
            return ok(result);
        }
    }

    /** Only one address is the default; a delivery slot chosen for another address no longer holds. */
    private static void makeDefault(Store.Account user, int addressId) {
        for (JsonElement a : user.list(ADDRESSES)) {
            a.getAsJsonObject().addProperty("isDefault", a.getAsJsonObject().get("addressId").getAsInt() == addressId);
        }
        if (user.own.has(SLOT) && user.own.getAsJsonObject(SLOT).get("addressId").getAsInt() != addressId) user.own.remove(SLOT);
    }

    private static JsonObject defaultAddress(Store.Account user) {
        for (JsonElement a : user.list(ADDRESSES)) if (a.getAsJsonObject().get("isDefault").getAsBoolean()) return a.getAsJsonObject();
        return null;
    }

    private static JsonObject byAddressId(JsonArray addresses, int id) {
        for (JsonElement a : addresses) if (a.getAsJsonObject().get("addressId").getAsInt() == id) return a.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- delivery slots

    private static Object slots(ShopServer.Call call) {
        Store.Account user = user(call);
        if (user == null) return signedOut();
        synchronized (user) {
            String id = call.param("addressId");
            if (id == null || id.isEmpty()) return fail(call, 400, "ADDRESS_REQUIRED", "Lütfen bir teslimat adresi seçin.");
            if (byAddressId(user.list(ADDRESSES), call.intParam("addressId", -1)) == null) {
                return fail(call, 404, "ADDRESS_NOT_FOUND", "Adres bulunamadı.");
            }
        }
        return ok(days());
    }

    /** The next days from today (Istanbul time), each with its slots; a slot closes lastOrderMinutesBefore its start. */
    private static JsonArray days() {
        JsonObject conf = DATA.getAsJsonObject("slots");
        ZoneId zone = ZoneId.of(conf.get("timeZone").getAsString());
        LocalDateTime now = LocalDateTime.now(zone);
        int before = conf.get("lastOrderMinutesBefore").getAsInt();
        List<String> closed = new ArrayList<>();
        for (JsonElement d : conf.getAsJsonArray("closedDays")) closed.add(d.getAsString());
        JsonArray days = new JsonArray();
        for (int i = 0; i < conf.get("days").getAsInt(); i++) {
            LocalDate date = now.toLocalDate().plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("date", date.format(DATE));
            day.addProperty("dateStr", date.format(DATE_STR));
            String dayName = date.format(DAY_NAME);
            day.addProperty("dayName", dayName.substring(0, 1).toUpperCase(TR) + dayName.substring(1));
            JsonArray slots = new JsonArray();
            DayOfWeek dow = date.getDayOfWeek();
            if (!closed.contains(dow.name())) {
                for (JsonElement t : conf.getAsJsonArray("times")) {
                    JsonObject time = t.getAsJsonObject();
                    LocalTime start = LocalTime.parse(time.get("timeStart").getAsString(), TIME);
                    LocalDateTime lastOrder = date.atTime(start).minusMinutes(before);
                    JsonObject slot = new JsonObject();
                    slot.add("slotId", time.get("slotId"));
                    slot.add("timeStart", time.get("timeStart"));
                    slot.add("timeFinish", time.get("timeFinish"));
                    slot.addProperty("lastOrderTime", lastOrder.format(TIME));
                    slot.add("serviceFee", time.get("serviceFee"));
                    slot.addProperty("available", now.isBefore(lastOrder));
                    slots.add(slot);
                }
            }
            day.add("slots", slots);
            days.add(day);
        }
        return days;
    }

    private static JsonObject findSlot(String date, String slotId) {
        for (JsonElement d : days()) {
            if (!d.getAsJsonObject().get("date").getAsString().equals(date)) continue;
            for (JsonElement s : d.getAsJsonObject().getAsJsonArray("slots")) {
                if (s.getAsJsonObject().get("slotId").getAsString().equals(slotId)) return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** SlotRequest for the selected (default) address; the slot must be offered on that date and still open. */
    private static Object chooseSlot(ShopServer.Call call) {
        Store.Account user = user(call);
        if (user == null) return signedOut();
        String slotId = call.param("slotId");
        String date = call.param("slotDate");
        if (slotId == null || slotId.isEmpty() || date == null || date.isEmpty()) {
            return fail(call, 400, "SLOT_REQUIRED", "Lütfen bir teslimat günü ve saati seçin.");
        }
        synchronized (user) {
            JsonObject address = defaultAddress(user);
            if (address == null) return fail(call, 400, "ADDRESS_REQUIRED", "Lütfen önce bir teslimat adresi seçin.");
            JsonObject slot = findSlot(date, slotId);
            if (slot == null) return fail(call, 404, "SLOT_NOT_FOUND", "Seçtiğiniz teslimat zamanı bulunamadı.");
            if (!slot.get("available").getAsBoolean()) return fail(call, 400, "SLOT_NOT_AVAILABLE", "Seçtiğiniz teslimat zamanı artık uygun değil.");
            JsonObject chosen = new JsonObject();
            chosen.add("addressId", address.get("addressId"));
            chosen.addProperty("slotId", slotId);
            chosen.addProperty("slotDate", date);
            user.own.add(SLOT, chosen);
        }
        JsonObject result = new JsonObject();
        result.addProperty("selected", true);
        return ok(result);
    }

    private static Object chosenSlot(ShopServer.Call call) {
        Store.Account user = user(call);
        if (user == null) return signedOut();
        synchronized (user) {
            if (!user.own.has(SLOT)) return fail(call, 404, "SLOT_NOT_SELECTED", "Henüz bir teslimat zamanı seçmediniz.");
            JsonObject chosen = user.own.getAsJsonObject(SLOT);
            JsonObject slot = findSlot(chosen.get("slotDate").getAsString(), chosen.get("slotId").getAsString());
            if (slot == null || !slot.get("available").getAsBoolean()) {
                user.own.remove(SLOT);
                return fail(call, 410, "SLOT_EXPIRED", "Seçtiğiniz teslimat zamanı doldu, lütfen yeni bir zaman seçin.");
            }
            return ok(chosen.deepCopy());
        }
    }

    // ---------------------------------------------------------------- cart

    /**
     * CartRequest: quantity is the new amount (the SDK sends the current qty +/- 1); 0 removes the line, and it can
     * never be above the product's stock. extensions.igAddrId must be one of the user's market addresses.
     */
    private static Object changeQuantity(ShopServer.Call call) {
        Store.Account user = user(call);
        if (user == null) return signedOut();
        JsonObject body = call.json();
        JsonObject product = product(call.param("productId"));
        if (product == null) return fail(call, 404, "PRODUCT_NOT_FOUND", "Ürün bulunamadı.");
        if (!body.has("quantity") || !body.get("quantity").isJsonPrimitive()) return fail(call, 400, "QUANTITY_REQUIRED", "Adet belirtilmedi.");
        int quantity = body.get("quantity").getAsInt();
        if (quantity < 0) return fail(call, 400, "INVALID_QUANTITY", "Adet sıfırdan küçük olamaz.");
        String addressId = "";
        if (body.has("extensions") && body.get("extensions").isJsonObject()) addressId = str(body.getAsJsonObject("extensions"), "igAddrId");
        String name = product.get("name").getAsString();
        int stock = product.get("stock").getAsInt();
        synchronized (user) {
            if (addressId.isEmpty()) return fail(call, 400, "ADDRESS_REQUIRED", "Lütfen bir teslimat adresi seçin.");
            JsonObject address;
            try {
                address = byAddressId(user.list(ADDRESSES), Integer.parseInt(addressId));
            } catch (NumberFormatException e) {
                address = null;
            }
            if (address == null) return fail(call, 404, "ADDRESS_NOT_FOUND", "Teslimat adresi bulunamadı.");
            JsonObject line = line(user, product.get("productId").getAsString());
            if (quantity > stock) {
                String message = stock == 0 ? name + " tükendi." : name + " için yeterli stok yok. En fazla " + stock + " adet ekleyebilirsiniz.";
                return fail(call, 400, "NOT_ENOUGH_STOCK", message);
            }
            JsonArray cart = user.list(CART);
            if (quantity == 0) {
                if (line != null) cart.remove(line);
            } else {
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("productId", product.get("productId").getAsString());
                    line.addProperty("merchantCode", DATA.get("merchantCode").getAsString());
                    line.addProperty("externalBasketItem", true);
                    line.addProperty("name", name);
                    line.addProperty("salePrice", product.get("salePrice").getAsDouble());
                    line.addProperty("image", product.getAsJsonArray("images").get(0).getAsString());
                    cart.add(line);
                }
                line.addProperty("qty", quantity);
            }
            JsonObject result = new JsonObject();
            result.add("cartItems", cartItems(user));
            result.addProperty("marketItemCount", itemCount(user));
            return ok(result);
        }
    }

    /** The cart as CartProduct lines; lines above the current stock are cut down to it, and sold-out ones dropped. */
    private static JsonArray cartItems(Store.Account user) {
        JsonArray cart = user.list(CART);
        JsonArray out = new JsonArray();
        List<JsonElement> lines = new ArrayList<>();
        for (JsonElement e : cart) lines.add(e);
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = product(line.get("productId").getAsString());
            int stock = product == null ? 0 : product.get("stock").getAsInt();
            if (stock <= 0) {
                cart.remove(line);
                continue;
            }
            if (line.get("qty").getAsInt() > stock) line.addProperty("qty", stock);
            JsonObject item = new JsonObject();
            item.add("productId", line.get("productId"));
            item.add("qty", line.get("qty"));
            item.add("merchantCode", line.get("merchantCode"));
            item.add("externalBasketItem", line.get("externalBasketItem"));
            out.add(item);
        }
        return out;
    }

    /**
     * The market lines as the shop's cart (GetCart) carries them beside its own products: marked ExternalBasketItem,
     * which the app files under the cart's market products. The caller holds the user's lock.
     */
    static JsonArray shopCartLines(Store.Account user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cartItems(user)) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = product(item.get("productId").getAsString());
            int qty = item.get("qty").getAsInt();
            double sale = p.get("salePrice").getAsDouble();
            JsonObject o = new JsonObject();
            o.addProperty("CurrentLineID", 0);
            o.addProperty("Quantity", qty);
            o.addProperty("RemainingStockQuantity", p.get("stock").getAsInt());
            o.addProperty("TotalPriceCampaignApplied", round2(sale * qty));
            o.addProperty("LineTotal", round2(sale * qty));
            o.add("Price", CartRoutes.price(sale));
            o.add("UnitPrice", CartRoutes.price(p.get("listPrice").getAsDouble()));
            o.add("AppliedCampaigns", new JsonArray());
            JsonObject product = new JsonObject();
            product.add("ID", p.get("productId"));
            product.add("Name", p.get("name"));
            product.add("VariantID", p.get("productId"));
            product.addProperty("IsExternal", true);
            product.addProperty("ExternalBasketItem", true);
            product.add("MerchantCode", DATA.get("merchantCode"));
            product.addProperty("MerchantName", "Morhipo Market");
            product.addProperty("MerchantType", 1);
            product.addProperty("IsEligibleForGiftPackage", false);
            JsonArray medias = new JsonArray();
            for (JsonElement url : p.getAsJsonArray("images")) {
                JsonObject m = new JsonObject();
                m.add("MediaPath", url);
                medias.add(m);
            }
            product.add("Medias", medias);
            product.add("Properties", new JsonArray());
            JsonObject model = new JsonObject();
            model.add("ID", p.get("productId"));
            model.add("Name", p.get("name"));
            model.add("Brand", brand(p.get("brandId").getAsString()).get("nameTr"));
            model.add("Properties", new JsonArray());
            JsonObject template = new JsonObject();
            template.addProperty("IsClickAndCollectAvailable", false);
            model.add("Template", template);
            product.add("Model", model);
            o.add("Product", product);
            JsonObject ext = new JsonObject();
            ext.addProperty("HasGiftPackage", false);
            o.add("Extensions", ext);
            out.add(o);
        }
        return out;
    }

    /** The market lines as an order keeps them, with the unit price paid and what the order detail shows. The caller holds the user's lock. */
    static JsonArray orderLines(Store.Account user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cartItems(user)) {
            JsonObject p = product(e.getAsJsonObject().get("productId").getAsString());
            JsonObject o = new JsonObject();
            o.add("MarketProductID", p.get("productId"));
            o.add("IntegrationCode", p.get("barcode"));
            o.add("Quantity", e.getAsJsonObject().get("qty"));
            o.add("Price", p.get("salePrice"));
            o.add("Name", p.get("name"));
            o.add("Brand", brand(p.get("brandId").getAsString()).get("nameTr"));
            o.add("Image", p.getAsJsonArray("images").get(0));
            o.addProperty("MerchantName", "Morhipo Market");
            out.add(o);
        }
        return out;
    }

    /** The cart badge count the app takes from marketItemCount: market items plus the regular cart's items. */
    private static int itemCount(Store.Account user) {
        int count = 0;
        for (JsonElement e : user.list(CART)) count += e.getAsJsonObject().get("qty").getAsInt();
        for (JsonElement e : user.list("cart")) {
            if (e.getAsJsonObject().has("Quantity")) count += e.getAsJsonObject().get("Quantity").getAsInt();
        }
        return count;
    }

    private static JsonObject line(Store.Account user, String productId) {
        for (JsonElement e : user.list(CART)) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- envelope and helpers

    private static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccessful", true);
        o.add("result", result);
        o.add("error", null);
        return o;
    }

    private static JsonObject fail(ShopServer.Call call, int status, String code, String message) {
        return fail(call, status, code, message, null);
    }

    private static JsonObject fail(ShopServer.Call call, int status, String code, String message, JsonArray details) {
        call.status(status);
        JsonObject o = new JsonObject();
        o.addProperty("isSuccessful", false);
        o.add("result", null);
        o.add("error", error(code, message, details));
        return o;
    }

    private static JsonObject error(String code, String message, JsonArray details) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.add("details", details);
        return e;
    }

    /** The signed-in user, or null after setting 401 (the SDK then refreshes its token once and retries). */
    private static Store.Account user(ShopServer.Call call) {
        if (call.user == null) call.status(401);
        return call.user;
    }

    private static JsonObject signedOut() {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccessful", false);
        o.add("result", null);
        o.add("error", error("UNAUTHORIZED", "Lütfen giriş yapın.", null));
        return o;
    }

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? -1 : e.getAsInt();
        } catch (RuntimeException notNumber) {
            return -1;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Lower case with Turkish rules, then Turkish letters folded to ASCII, so "sut" finds "Süt". */
    private static String fold(String s) {
        return s.toLowerCase(TR).replace('ı', 'i').replace('ş', 's').replace('ğ', 'g').replace('ü', 'u')
                .replace('ö', 'o').replace('ç', 'c').replace("\u0307", "");
    }
}
