/*
 * Part of the stand-in shop server: the signed-in user's cart (account key "cart") - add, view, change quantity,
 * remove, gift package per line, gift note, and coupons / gift cards from the account's "coupons" applied to it.
 * Stock is checked against the catalogue (Catalog); lines whose product went out of stock or whose campaign ended
 * are dropped when the cart is viewed. cart(...) builds the cart object other routes can reuse (e.g. as
 * GetPaymentMethodsResponse.ShoppingBasket).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CartRoutes {
    /** Cart totals from this amount on ship for free. */
    public static final double FREE_SHIPPING_FROM = 150.0;
    public static final double SHIPPING_FEE = 9.99;
    /** Own per-user keys: the gift note text and the ids of the coupons applied to the cart. */
    public static final String GIFT_NOTE = "giftNote", APPLIED_COUPONS = "cartCoupons";

    private CartRoutes() {
    }

    public static void register(ShopServer server) {
        server.on("GET", "Order/AddToCart", CartRoutes::add);
        server.on("GET", "Order/ViewCart", CartRoutes::view);
        server.on("GET", "Order/UpdateCart", CartRoutes::update);
        server.on("GET", "Order/RemoveFromCart", CartRoutes::remove);
        server.on("POST", "Order/SetGiftPackage", CartRoutes::giftPackage);
        server.on("POST", "Order/SetGiftNote", CartRoutes::giftNote);
        server.on("GET", "Order/AddGiftCardToCart", call -> applyCoupon(call, "code"));
        server.on("GET", "Order/AddUserGiftCardToCart", call -> applyCoupon(call, "id"));
        server.on("GET", "Order/RemoveGiftCardFromBasket", CartRoutes::removeCoupon);
    }

    private static JsonObject done(String message) {
        return ProductRoutes.withMessage(ShopServer.ok(new JsonObject()), message);
    }

    static JsonObject line(Store.Account user, int variantId) {
        for (JsonElement e : user.list("cart")) {
            if (e.getAsJsonObject().get("VariantID").getAsInt() == variantId) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- lines

    static Object add(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        Catalog cat = Catalog.get();
        JsonObject v = cat.variant(call.intParam("productID", -1));
        if (v == null) {
            JsonObject p = cat.product(call.intParam("productID", -1));
            if (p == null) return ShopServer.error("Ürün bulunamadı.");
            if (cat.variantsOf(p).size() > 1) return ShopServer.error("Lütfen beden seçiniz.");
            v = cat.variantsOf(p).get(0);
        }
        JsonObject p = cat.productOfVariant(v.get("VariantID").getAsInt());
        if (!cat.onSale(p)) return ShopServer.error("Bu ürünün kampanyası sona erdi.");
        int campaign = call.intParam("campaignID", 0);
        if (campaign > 0 && campaign != cat.campaignId(p)) return ShopServer.error("Ürün bu kampanyada bulunamadı.");
        int quantity = call.intParam("quantity", 1);
        if (quantity < 1) return ShopServer.error("Geçersiz adet.");
        int stock = cat.stock(v);
        if (stock <= 0) return ShopServer.error("Seçtiğiniz beden tükendi.");
        int vid = v.get("VariantID").getAsInt();
        synchronized (user) {
            JsonObject line = line(user, vid);
            int have = line == null ? 0 : line.get("Quantity").getAsInt();
            int max = cat.maxSalable(v);
            if (have + quantity > max) {
                return ShopServer.error(have >= max ? "Bu üründen sepetinize en fazla " + max + " adet ekleyebilirsiniz."
                        : "Bu üründen sepetinize en fazla " + (max - have) + " adet daha ekleyebilirsiniz.");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("ProductID", p.get("ProductID").getAsInt());
                line.addProperty("VariantID", vid);
                line.addProperty("Quantity", quantity);
                line.addProperty("GiftPackage", false);
                user.list("cart").add(line);
            } else {
                line.addProperty("Quantity", have + quantity);
            }
        }
        return done("Ürün sepetinize eklendi.");
    }

    static Object update(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        Catalog cat = Catalog.get();
        int quantity = call.intParam("quantity", 0);
        synchronized (user) {
            JsonObject line = line(user, call.intParam("lineId", -1));
            if (line == null) return ShopServer.error("Ürün sepetinizde bulunamadı.");
            if (quantity < 1) return ShopServer.error("Adet en az 1 olmalıdır.");
            JsonObject v = cat.variant(line.get("VariantID").getAsInt());
            int max = cat.maxSalable(v);
            if (max <= 0) return ShopServer.error("Bu ürün tükendi.");
            if (quantity > max) return ShopServer.error("Bu üründen en fazla " + max + " adet alabilirsiniz.");
            line.addProperty("Quantity", quantity);
        }
        return ShopServer.ok(new JsonObject());
    }

    static Object remove(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        synchronized (user) {
            JsonArray cart = user.list("cart");
            JsonObject line = line(user, call.intParam("lineId", -1));
            if (line == null) return ShopServer.error("Ürün sepetinizde bulunamadı.");
            cart.remove(line);
            if (cart.size() == 0) user.own.remove(GIFT_NOTE);
        }
        return done("Ürün sepetinizden çıkarıldı.");
    }

    static Object giftPackage(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        Catalog cat = Catalog.get();
        boolean on = "true".equalsIgnoreCase(call.param("value"));
        synchronized (user) {
            JsonObject line = line(user, call.intParam("productLineID", -1));
            if (line == null) return ShopServer.error("Ürün sepetinizde bulunamadı.");
            if (on && !giftEligible(cat, cat.productOfVariant(line.get("VariantID").getAsInt()))) {
                return ShopServer.error("Bu ürün hediye paketiyle gönderilemiyor.");
            }
            line.addProperty("GiftPackage", on);
        }
        return done(on ? "Ürün hediye paketiyle gönderilecek." : "Hediye paketi kaldırıldı.");
    }

    /** Marketplace sellers pack their own parcels, so only the shop's own products can be gift-wrapped. */
    static boolean giftEligible(Catalog cat, JsonObject product) {
        return product.get("MerchantCode").getAsString().isEmpty();
    }

    static Object giftNote(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        String note = call.param("giftNote") == null ? "" : call.param("giftNote").trim();
        if (note.length() > 250) return ShopServer.error("Hediye notu en fazla 250 karakter olabilir.");
        synchronized (user) {
            if (user.list("cart").size() == 0) return ShopServer.error("Sepetiniz boş.");
            if (note.isEmpty()) user.own.remove(GIFT_NOTE);
            else user.own.addProperty(GIFT_NOTE, note);
        }
        return done("Hediye notunuz kaydedildi.");
    }

    // ---------------------------------------------------------------- coupons

    static String couponCode(JsonObject c) {
        if (c.has("Code") && !c.get("Code").isJsonNull()) return c.get("Code").getAsString();
        return c.has("GiftCardCode") && !c.get("GiftCardCode").isJsonNull() ? c.get("GiftCardCode").getAsString() : "";
    }

    static int couponId(JsonObject c) {
        return c.has("ID") && !c.get("ID").isJsonNull() ? c.get("ID").getAsInt() : -1;
    }

    static long couponExpiry(JsonObject c) {
        if (!c.has("ExpireDate") || c.get("ExpireDate").isJsonNull()) return Long.MAX_VALUE;
        String s = c.get("ExpireDate").getAsString();
        try {
            return Long.parseLong(s.replaceAll("[^0-9-]", ""));
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    private static final Pattern MINIMUM = Pattern.compile("([0-9][0-9.]*(?:,[0-9]+)?)\\s*TL ve üzeri");

    /** Lowest cart total the coupon needs: MinCartTotal/MinimumAmount, else read from "250 TL ve üzeri ..." in CardCondition. */
    static double couponMinimum(JsonObject c) {
        for (String k : new String[]{"MinCartTotal", "MinimumAmount"}) {
            if (c.has(k) && !c.get(k).isJsonNull()) return c.get(k).getAsDouble();
        }
        String condition = c.has("CardCondition") && !c.get("CardCondition").isJsonNull() ? c.get("CardCondition").getAsString() : "";
        Matcher m = MINIMUM.matcher(condition);
        return m.find() ? Double.parseDouble(m.group(1).replace(".", "").replace(',', '.')) : 0;
    }

    /** Credit notes (TypeID 2) pay for an order at the payment step; they are not cart discounts. */
    static boolean creditNote(JsonObject c) {
        return c.has("TypeID") && !c.get("TypeID").isJsonNull() && c.get("TypeID").getAsInt() == 2;
    }

    /** The coupon's discount on a cart total: a percentage when CardValue reads "%10", else its Amount. */
    static double couponValue(JsonObject c, double total) {
        String value = c.has("CardValue") && !c.get("CardValue").isJsonNull() ? c.get("CardValue").getAsString().trim() : "";
        double off;
        if (value.startsWith("%")) {
            off = total * Catalog.toInt(value.substring(1), 0) / 100.0;
        } else if (c.has("Amount") && !c.get("Amount").isJsonNull()) {
            off = c.get("Amount").getAsDouble();
        } else {
            try {
                off = Double.parseDouble(value.replaceAll("[^0-9,.]", "").replace(".", "").replace(',', '.'));
            } catch (NumberFormatException e) {
                off = 0;
            }
        }
        return Math.round(Math.min(off, total) * 100) / 100.0;
    }

    static boolean couponUsed(JsonObject c) {
        return c.has("IsUsed") && !c.get("IsUsed").isJsonNull() && c.get("IsUsed").getAsBoolean();
    }

    static JsonObject coupon(Store.Account user, int id) {
        for (JsonElement e : user.list("coupons")) if (couponId(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        return null;
    }

    static Object applyCoupon(ShopServer.Call call, String by) {
        Store.Account user = call.requireUser();
        Catalog cat = Catalog.get();
        synchronized (user) {
            JsonObject coupon = null;
            if (by.equals("code")) {
                String code = call.param("giftcardcode") == null ? "" : call.param("giftcardcode").trim();
                if (code.isEmpty()) return ShopServer.error("Lütfen kupon kodunu giriniz.");
                for (JsonElement e : user.list("coupons")) {
                    if (couponCode(e.getAsJsonObject()).equalsIgnoreCase(code)) coupon = e.getAsJsonObject();
                }
                if (coupon == null) return ShopServer.error("Girdiğiniz kupon kodu geçersiz.");
            } else {
                coupon = coupon(user, call.intParam("id", -1));
                if (coupon == null) return ShopServer.error("Hediye çeki bulunamadı.");
            }
            if (creditNote(coupon)) return ShopServer.error("İade çekleri sepette değil, ödeme adımında kullanılabilir.");
            if (couponUsed(coupon)) return ShopServer.error("Bu kupon daha önce kullanılmış.");
            if (couponExpiry(coupon) < System.currentTimeMillis()) return ShopServer.error("Bu kuponun süresi dolmuş.");
            if (user.list("cart").size() == 0) return ShopServer.error("Kupon kullanmak için sepetinize ürün ekleyin.");
            JsonArray applied = user.list(APPLIED_COUPONS);
            int id = couponId(coupon);
            for (JsonElement e : applied) if (e.getAsInt() == id) return ShopServer.error("Bu kupon sepetinize zaten uygulandı.");
            if (applied.size() > 0) return ShopServer.error("Sepetinizde başka bir kupon kullanılıyor. Önce onu kaldırın.");
            double total = linesTotal(cat, user);
            double min = couponMinimum(coupon);
            if (total < min) return ShopServer.error("Bu kupon " + Catalog.money(min) + " TL ve üzeri alışverişlerde geçerlidir.");
            applied.add(id);
        }
        return done("Kuponunuz sepetinize uygulandı.");
    }

    static Object removeCoupon(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        int id = call.intParam("giftcardid", -1);
        synchronized (user) {
            JsonArray applied = user.list(APPLIED_COUPONS);
            for (int i = 0; i < applied.size(); i++) {
                if (applied.get(i).getAsInt() == id) {
                    applied.remove(i);
                    return done("Kupon sepetinizden kaldırıldı.");
                }
            }
        }
        return ShopServer.error("Bu kupon sepetinizde kullanılmıyor.");
    }

    // ---------------------------------------------------------------- the cart

    static Object view(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        Catalog cat = Catalog.get();
        JsonObject r = new JsonObject();
        synchronized (user) {
            JsonArray notifications = new JsonArray();
            JsonArray dropped = settle(cat, user, notifications);
            JsonObject cart = cart(user);
            cart.add("DroppedProducts", dropped);
            r.addProperty("EnableOnePage", false);
            r.addProperty("IsHopiEnabled", true);
            r.addProperty("IsMasterPassOperationsEnabled", user.profile.has("MasterPass") && user.profile.get("MasterPass").getAsBoolean());
            r.addProperty("IsMasterPass3DSecureEnabled", false);
            r.addProperty("IsMasterPassDebitCardEnabled", false);
            r.addProperty("IsClickCollectEnabled", true);
            double total = cart.get("Total").getAsDouble();
            r.addProperty("CargoFreeHtml", total <= 0 ? "" : total >= FREE_SHIPPING_FROM ? "<b>Kargo bedava!</b>"
                    : "Sepetinize <b>" + Catalog.money(FREE_SHIPPING_FROM - total) + " TL</b> değerinde ürün daha ekleyin, kargo bedava olsun!");
            boolean marketplace = false;
            long latest = 0;
            for (JsonElement e : user.list("cart")) {
                JsonObject p = cat.product(e.getAsJsonObject().get("ProductID").getAsInt());
                marketplace |= !p.get("MerchantCode").getAsString().isEmpty();
                if (cat.deliveryDate(p) > latest) latest = cat.deliveryDate(p);
            }
            if (marketplace) notifications.add(notification("MP_PRODUCT", "Sepetinizdeki bazı ürünler <b>farklı satıcılar</b> tarafından ayrı paketlerle gönderilecektir.", 1));
            r.add("Notifications", notifications);
            r.addProperty("VariableDeliveryDate", latest == 0 ? "" : "Tahmini kargoya teslim: " + dayName(latest));
            r.add("Cart", cart);
        }
        return ShopServer.ok(r);
    }

    static String dayName(long epochMs) {
        SimpleDateFormat f = new SimpleDateFormat("d MMMM EEEE", Catalog.TR);
        f.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        return f.format(new Date(epochMs));
    }

    static JsonObject notification(String code, String message, int type) {
        JsonObject n = new JsonObject();
        n.addProperty("Code", code);
        n.addProperty("Messagge", message);
        n.addProperty("ShowType", type);
        n.addProperty("Type", type);
        return n;
    }

    /**
     * Brings the cart in line with the catalogue: drops lines that can no longer be sold (returned as the app's
     * DroppedProducts), lowers quantities above the stock, and takes off coupons the cart no longer qualifies for.
     * Call with the account locked.
     */
    public static JsonArray settle(Catalog cat, Store.Account user, JsonArray notifications) {
        JsonArray dropped = new JsonArray();
        JsonArray cart = user.list("cart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject line = cart.get(i).getAsJsonObject();
            JsonObject v = cat.variant(line.get("VariantID").getAsInt());
            JsonObject p = v == null ? null : cat.productOfVariant(v.get("VariantID").getAsInt());
            int max = v == null ? 0 : cat.maxSalable(v);
            if (p == null || !cat.onSale(p) || max <= 0) {
                cart.remove(i);
                if (p == null) continue;
                JsonObject d = new JsonObject();
                d.addProperty("MerchantCode", p.get("MerchantCode").getAsString());
                d.addProperty("Brand", cat.brandName(p));
                d.addProperty("Name", p.get("Name").getAsString());
                d.addProperty("ProductId", v.get("VariantID").getAsString());
                d.addProperty("IsPrivate", cat.campaignId(p) != 0);
                d.addProperty("FriendlyUrlName", Catalog.normalize(p.get("Name").getAsString()).replace(' ', '-'));
                d.addProperty("CampaignId", cat.campaignId(p));
                dropped.add(d);
            } else if (line.get("Quantity").getAsInt() > max) {
                line.addProperty("Quantity", max);
                notifications.add(notification("STOCK_UPDATED", p.get("Name").getAsString() + " (" + cat.colourName(v) + " / " + cat.sizeName(v)
                        + ") için stokta " + max + " adet bulunduğundan adet güncellendi.", 1));
            }
        }
        if (cart.size() == 0) user.own.remove(GIFT_NOTE);
        JsonArray applied = user.list(APPLIED_COUPONS);
        double total = linesTotal(cat, user);
        for (int i = applied.size() - 1; i >= 0; i--) {
            JsonObject c = coupon(user, applied.get(i).getAsInt());
            if (c == null || couponUsed(c) || couponExpiry(c) < System.currentTimeMillis() || total < couponMinimum(c) || cart.size() == 0) {
                applied.remove(i);
                if (c != null && cart.size() > 0) notifications.add(notification("COUPON_REMOVED", "Sepetiniz kupon koşullarını artık sağlamadığı için kupon kaldırıldı.", 1));
            }
        }
        return dropped;
    }

    static double linesTotal(Catalog cat, Store.Account user) {
        double total = 0;
        for (JsonElement e : user.list("cart")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = cat.product(line.get("ProductID").getAsInt());
            if (p != null) total += cat.salePrice(p) * line.get("Quantity").getAsInt();
        }
        for (JsonElement e : MarketRoutes.shopCartLines(user)) total += e.getAsJsonObject().get("LineTotal").getAsDouble();
        return Math.round(total * 100) / 100.0;
    }

    /** The cart in the app's GetCartResponse.cart shape (without DroppedProducts when none were given). */
    public static JsonObject cart(Store.Account user) {
        Catalog cat = Catalog.get();
        synchronized (user) {
            JsonArray lines = new JsonArray();
            int count = 0;
            for (JsonElement e : user.list("cart")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject v = cat.variant(line.get("VariantID").getAsInt());
                if (v == null) continue;
                lines.add(cartLine(cat, line, v));
                count += line.get("Quantity").getAsInt();
            }
            lines.addAll(MarketRoutes.shopCartLines(user));
            double total = linesTotal(cat, user);
            JsonArray discounts = new JsonArray();
            double couponTotal = 0;
            for (JsonElement id : user.list(APPLIED_COUPONS)) {
                JsonObject c = coupon(user, id.getAsInt());
                if (c == null) continue;
                double off = couponValue(c, total - couponTotal);
                couponTotal += off;
                JsonObject d = new JsonObject();
                d.addProperty("ID", couponId(c));
                d.addProperty("TypeID", c.has("TypeID") && !c.get("TypeID").isJsonNull() ? c.get("TypeID").getAsInt() : 1);
                d.addProperty("Name", c.has("Name") && !c.get("Name").isJsonNull() ? c.get("Name").getAsString() : couponCode(c));
                d.addProperty("Description", c.has("ConditionDescription") && !c.get("ConditionDescription").isJsonNull() ? c.get("ConditionDescription").getAsString() : couponCode(c));
                d.addProperty("Price", String.valueOf(off));
                d.addProperty("Message", couponCode(c) + " kodlu kupon uygulandı.");
                discounts.add(d);
            }
            couponTotal = Math.round(couponTotal * 100) / 100.0;
            double shipping = total <= 0 || total >= FREE_SHIPPING_FROM ? 0 : SHIPPING_FEE;
            JsonObject cart = new JsonObject();
            // The loyalty wallet (CheckoutRoutes.HOPI) once the user has logged in to it: the Paracık spent and the campaign chosen.
            JsonObject wallet = user.own.has(CheckoutRoutes.HOPI) ? user.own.getAsJsonObject(CheckoutRoutes.HOPI) : null;
            double paracik = wallet == null ? 0 : Math.min(wallet.get("Paracik").getAsDouble(), total - couponTotal);
            JsonArray campaigns = new JsonArray();
            if (wallet != null) {
                JsonObject hopi = new JsonObject();
                hopi.addProperty("Paracik", paracik);
                cart.add("HopiContext", hopi);
                if (wallet.has("Campaign")) campaigns.add(wallet.get("Campaign"));
            }
            cart.addProperty("GiftCardDiscountPriceTotal", couponTotal);
            cart.addProperty("BasketDiscountPriceTotal", 0);
            cart.addProperty("CurrencySymbol", Catalog.CURRENCY);
            // Stores hand over only the shop's own products, so a cart with a marketplace product ships by cargo.
            boolean ownOnly = true;
            for (JsonElement e : user.list("cart")) {
                JsonObject p = cat.product(e.getAsJsonObject().get("ProductID").getAsInt());
                ownOnly &= p != null && giftEligible(cat, p);
            }
            cart.addProperty("IsClickAndCollectAvailable", ownOnly && count > 0);
            cart.add("ExtraFees", new JsonArray());
            cart.addProperty("Total", total);
            cart.add("DiscountObjects", discounts);
            JsonObject shipment = new JsonObject();
            shipment.addProperty("Price", shipping);
            shipment.addProperty("CurrencySymbol", Catalog.CURRENCY);
            cart.add("Shipment", shipment);
            cart.addProperty("ShipmentPrice", shipping);
            cart.addProperty("CheckOutPrice", Math.round((total - couponTotal - paracik + shipping) * 100) / 100.0);
            cart.addProperty("Count", count);
            JsonObject extensions = new JsonObject();
            extensions.add("GiftNote", user.own.get(GIFT_NOTE));
            cart.add("Extensions", extensions);
            cart.add("ProductList", lines);
            cart.add("DroppedProducts", new JsonArray());
            cart.add("AppliedCampaigns", campaigns);
            return cart;
        }
    }

    static JsonObject price(double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("Price", amount);
        o.addProperty("PriceWithCurrencySymbol", Catalog.money(amount) + " " + Catalog.CURRENCY);
        JsonObject currency = new JsonObject();
        currency.addProperty("Symbol", Catalog.CURRENCY);
        o.add("Currency", currency);
        return o;
    }

    static JsonObject cartLine(Catalog cat, JsonObject line, JsonObject v) {
        JsonObject p = cat.productOfVariant(v.get("VariantID").getAsInt());
        int quantity = line.get("Quantity").getAsInt();
        int campaign = cat.campaignId(p);
        double sale = cat.salePrice(p);
        double lineTotal = Math.round(sale * quantity * 100) / 100.0;
        JsonObject o = new JsonObject();
        o.addProperty("LineTotal", lineTotal);
        o.addProperty("ReserveDate", campaign != 0 ? Catalog.dotNetDate(cat.campaignEnd(cat.campaign(campaign))) : null);
        o.addProperty("DeliveryDate", Catalog.dotNetDate(cat.deliveryDate(p)));
        if (campaign != 0) o.addProperty("CampaignID", campaign);
        else o.add("CampaignID", null);
        o.addProperty("CurrentLineID", v.get("VariantID").getAsInt());
        o.addProperty("RemainingStockQuantity", cat.stock(v));
        o.addProperty("TotalPriceCampaignApplied", lineTotal);
        o.add("UnitPrice", price(cat.stickerPrice(p)));
        o.addProperty("Quantity", quantity);
        o.add("Price", price(sale));
        JsonArray applied = new JsonArray();
        if (campaign != 0) {
            JsonObject a = new JsonObject();
            a.addProperty("Text", cat.campaign(campaign).get("CampaignName").getAsString());
            applied.add(a);
        }
        o.add("AppliedCampaigns", applied);

        JsonObject product = new JsonObject();
        product.addProperty("ID", v.get("VariantID").getAsString());
        product.addProperty("Name", p.get("Name").getAsString());
        JsonArray medias = new JsonArray();
        for (String url : cat.images(p, v.get("ColorID").getAsInt())) {
            JsonObject m = new JsonObject();
            m.addProperty("MediaPath", url);
            medias.add(m);
        }
        product.add("Medias", medias);
        JsonObject model = new JsonObject();
        model.addProperty("ID", p.get("ProductID").getAsString());
        model.addProperty("Name", p.get("Name").getAsString());
        model.addProperty("Brand", cat.brandName(p));
        JsonArray modelProperties = new JsonArray();
        int pid = p.get("ProductID").getAsInt();
        JsonObject gender = cat.gender(p.get("GenderID").getAsInt());
        if (gender != null) modelProperties.add(modelProperty(1057, "Cinsiyet", gender.get("Name").getAsString(), pid, gender.get("ID").getAsInt()));
        int dep = p.get("DepartmentID").getAsInt();
        JsonObject top = cat.topDepartment(dep);
        modelProperties.add(modelProperty(1058, "Kategori", top.get("DepartmentName").getAsString(), pid, top.get("DepartmentId").getAsInt()));
        modelProperties.add(modelProperty(1059, "Marka", cat.brandName(p), pid, p.get("BrandID").getAsInt()));
        JsonObject collection = cat.collection(p.get("CollectionID").getAsInt());
        modelProperties.add(modelProperty(1062, "Sezon", collection.get("Name").getAsString(), pid, collection.get("ID").getAsInt()));
        modelProperties.add(modelProperty(1064, "Ürün Tipi", cat.department(dep).get("DepartmentName").getAsString(), pid, dep));
        model.add("Properties", modelProperties);
        JsonObject template = new JsonObject();
        template.addProperty("Name", "Standart");
        template.addProperty("IsClickAndCollectAvailable", false);
        model.add("Template", template);
        product.add("Model", model);
        product.addProperty("IsExternal", false);
        product.addProperty("ExternalBasketItem", false);
        String merchant = p.get("MerchantCode").getAsString();
        product.addProperty("MerchantType", merchant.isEmpty() ? 0 : 1);
        product.addProperty("MerchantCode", merchant);
        product.addProperty("MerchantName", merchant.isEmpty() ? "Morhipo" : cat.merchant(merchant).get("Name").getAsString());
        product.addProperty("IsEligibleForGiftPackage", giftEligible(cat, p));
        JsonArray props = new JsonArray();
        for (String value : new String[]{cat.colourName(v), cat.sizeName(v)}) {
            JsonObject pr = new JsonObject();
            pr.addProperty("Value", value);
            props.add(pr);
        }
        product.add("Properties", props);
        product.addProperty("VariantID", v.get("VariantID").getAsString());
        o.add("Product", product);
        JsonObject ext = new JsonObject();
        ext.addProperty("HasGiftPackage", line.has("GiftPackage") && line.get("GiftPackage").getAsBoolean());
        o.add("Extensions", ext);
        return o;
    }

    static JsonObject modelProperty(int id, String name, String value, int productId, int valueId) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("Value", value);
        o.addProperty("ProductID", productId);
        o.addProperty("PropertyID", valueId);
        o.addProperty("Name", name);
        return o;
    }

    /** Lines as an order keeps them: ProductID, VariantID, Quantity and the unit price paid. */
    public static List<JsonObject> orderLines(Store.Account user) {
        Catalog cat = Catalog.get();
        List<JsonObject> out = new ArrayList<>();
        synchronized (user) {
            for (JsonElement e : user.list("cart")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject p = cat.product(line.get("ProductID").getAsInt());
                JsonObject o = new JsonObject();
                o.add("ProductID", line.get("ProductID"));
                o.add("VariantID", line.get("VariantID"));
                o.add("Quantity", line.get("Quantity"));
                o.addProperty("Price", p == null ? 0 : cat.salePrice(p));
                out.add(o);
            }
        }
        return out;
    }
}
