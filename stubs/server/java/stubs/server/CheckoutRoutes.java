/*
 * Part of the stand-in shop server: checkout after the cart. The signed-in user's order context (account key
 * "checkout": addresses, delivery code, shipment reservation or click-and-collect store, the chosen payment)
 * is opened by StartCheckout and filled step by step; Order/Checkout (or the bank's 3-D Secure answer) turns
 * it into an order in the account's "orders" (the shape ProfileRoutes lists), takes the stock, spends the
 * coupons and credit notes, and empties the cart. Banks, stores, rates and legal texts come from
 * stubs/server/data/checkout.json. The bank's 3-D Secure page and the loyalty-wallet and bank apps are
 * plain stand-ins played here.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.UUID;

public final class CheckoutRoutes {
    static final String CONTEXT = "checkout", HOPI = "hopi";
    static final int CARD = 1, ON_DELIVERY = 3, CREDIT_NOTE = 8, HOPI_PAY = 17, GARANTI_PAY = 18;
    private static final ZoneId IST = ZoneId.of("Europe/Istanbul");
    private static final Locale TR = Locale.forLanguageTag("tr-TR");
    private static JsonObject data;
    private static int nextOrder = 1;

    private CheckoutRoutes() {
    }

    static void register(ShopServer server) {
        data = ShopServer.readJson("/checkout.json");
        server.on("POST", "order/StartCheckout", CheckoutRoutes::start);
        server.on("GET", "order/OrderShippingInfo", call -> ShopServer.ok(shippingInfo(call.requireUser())));
        server.on("POST", "Order/SetDefaultAddress", CheckoutRoutes::setDefaultAddress);
        server.on("GET", "Order/OrderAddresses", call -> ShopServer.ok(shippingInfo(call.requireUser())));
        server.on("GET", "Order/SetOrderAddresses", CheckoutRoutes::setOrderAddresses);
        server.on("GET", "Order/GetShipmentPlans", CheckoutRoutes::shipmentPlans);
        server.on("POST", "Order/SetOrderShipment", CheckoutRoutes::setOrderShipment);
        server.on("GET", "Order/ClickAndCollectCities", call -> clickAndCollectCities());
        server.on("GET", "Order/ClickAndCollectAddresses", call -> clickAndCollectStores(call.intParam("cityId", -1)));
        server.on("GET", "Order/SetClickAndCollectConsignee", CheckoutRoutes::setConsignee);
        server.on("GET", "Order/GetPaymentMethods", call -> paymentMethods(call.requireUser()));
        server.on("POST", "Order/SetPaymentMethod", CheckoutRoutes::setPaymentMethod);
        server.on("GET", "Order/OrderSummary", call -> summary(call.requireUser()));
        server.on("GET", "Order/GetOrderWithdrawalHtml", call -> {
            JsonObject r = new JsonObject();
            r.addProperty("OrderWithdrawalHTML", data.getAsJsonObject("texts").get("withdrawal").getAsString());
            return ShopServer.ok(r);
        });
        // ---- card
        server.on("GET", "Order/CreditCardPayment", call -> withSummary(ShopServer.ok(new JsonObject()), call.requireUser()));
        server.on("POST", "Order/RemovePaymentFromContext", call -> {
            context(call.requireUser()).remove("Payment");
            return ShopServer.ok(new JsonObject());
        });
        server.on("POST", "Order/CheckCreditCardTypeByBinNumber", CheckoutRoutes::cardType);
        server.on("POST", "Order/CreditCardBonusInfo", call -> bonusInfo(call, "Bonus", "BNS"));
        server.on("POST", "Order/CreditCardChipParaInfo", call -> bonusInfo(call, "ChipPara", "CHIPPARA"));
        server.on("POST", "Order/CreditCardInstallmentListForPayment", CheckoutRoutes::installmentList);
        server.on("POST", "Order/PostCreditCardPayment", call -> cardPayment(call, false));
        server.on("POST", "Order/PostCreditCardThreeDSecurePayment", call -> cardPayment(call, true));
        server.on("GET", "Order/PostDataToBank", CheckoutRoutes::bankPage);
        server.on("POST", "Order/BankVerify", CheckoutRoutes::bankVerify);
        server.on("GET", "order/SecurePaymentResult", call -> "<html><body>" + ("true".equals(call.param("success")) ? "Ödeme tamamlandı." : "Ödeme tamamlanamadı.") + "</body></html>");
        server.on("GET", "Order/GetSecureCheckOutResult", call -> {
            Store.Account user = call.requireUser();
            if (findOrder(user, call.param("orderCode")) == null) {
                call.status(404);
                return ShopServer.error("Sipariş bulunamadı.");
            }
            return "";
        });
        // ---- credit note, on delivery
        server.on("GET", "Order/CreditNotePayment", CheckoutRoutes::creditNote);
        server.on("POST", "Order/PostCreditNotePayment", CheckoutRoutes::postCreditNote);
        server.on("GET", "Order/PaymentOnDelivery", CheckoutRoutes::onDelivery);
        server.on("POST", "Order/PostPaymentOnDelivery", CheckoutRoutes::postOnDelivery);
        // ---- the bank's payment app
        server.on("POST", "Order/PostGarantiPayPayment", call -> {
            Store.Account user = call.requireUser();
            if (!context(user).has("InvoiceAddressID")) return ShopServer.error("Lütfen önce teslimat bilgilerinizi seçiniz.");
            JsonObject p = new JsonObject();
            p.addProperty("PaymentType", GARANTI_PAY);
            p.addProperty("Description", "GarantiPay");
            p.addProperty("CardType", "GarantiPay");
            p.addProperty("Ready", false);
            context(user).add("Payment", p);
            return withSummary(ShopServer.ok(new JsonObject()), user);
        });
        // The bank is never asked whether the payment went through. Order/Checkout stores a GPID,
        // and a matching orderNumber here is enough to mark the payment ready and place the order.
        server.on("POST", "Order/CheckGarantiPayPayment", call -> {
            Store.Account user = call.requireUser();
            synchronized (user) {
                JsonObject p = context(user).has("Payment") ? context(user).getAsJsonObject("Payment") : new JsonObject();
                if (intv(p, "PaymentType", 0) != GARANTI_PAY || !str(p, "GPID", "-").equals(call.param("orderNumber"))) return ShopServer.error("GarantiPay ödemesi bulunamadı.");
                p.addProperty("Ready", true);
                Object placed = placeOrder(user);
                if (!(placed instanceof String)) return placed;
                JsonObject r = new JsonObject();
                r.addProperty("OrderCode", (String) placed);
                return ShopServer.ok(r);
            }
        });
        // The wallet service is not asked to confirm the payment. The order is placed when the
        // OrderCode and HopiPaymentID match the ones Order/Checkout stored in the payment.
        server.on("POST", "Order/CompleteOrder", call -> {
            Store.Account user = call.requireUser();
            synchronized (user) {
                JsonObject p = context(user).has("Payment") ? context(user).getAsJsonObject("Payment") : new JsonObject();
                if (intv(p, "PaymentType", 0) != HOPI_PAY || !str(p, "OrderCode", "-").equals(call.param("OrderCode"))
                        || !str(p, "HopiPaymentID", "-").equals(call.param("ThirdPartyPaymentId"))) return ShopServer.error("Hopi ödemesi bulunamadı.");
                Object placed = placeOrder(user);
                return placed instanceof String ? ShopServer.ok(new JsonObject()) : placed;
            }
        });
        // ---- loyalty wallet
        server.on("GET", "User/HopiLogin", call -> hopiLogin(call.requireUser(), call.param("hopiToken")));
        server.on("POST", "User/HopiUserToken", call -> {
            String auth = call.header("Authorization") == null ? "" : call.header("Authorization").replaceFirst("(?i)^bearer ", "");
            Object login = hopiLogin(call.requireUser(), auth);
            if (!((JsonObject) login).get("Success").getAsBoolean()) return login;
            JsonObject r = new JsonObject();
            r.addProperty("Token", auth);
            return ShopServer.ok(r);
        });
        server.on("GET", "User/HopiUserCampaigns", call -> {
            Store.Account user = call.requireUser();
            if (!user.own.has(HOPI)) return ShopServer.error("Hopi hesabınızla giriş yapınız.");
            return hopiInfo(user);
        });
        server.on("GET", "User/SetSelectedHopiCampaign", CheckoutRoutes::hopiSetCampaign);
        server.on("GET", "User/RemoveSelectedHopiCampaign", call -> hopiClear(call.requireUser(), "Campaign"));
        server.on("GET", "User/RemoveParacik", call -> hopiClear(call.requireUser(), "Paracik"));
        server.on("GET", "User/HopiLogout", call -> {
            call.requireUser().own.remove(HOPI);
            return "";
        });
        // ---- order
        server.on("GET", "Order/Checkout", CheckoutRoutes::checkout);
        server.on("GET", "Order/OrderSuccessful", CheckoutRoutes::orderSuccessful);
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject context(Store.Account user) {
        if (!user.own.has(CONTEXT)) user.own.add(CONTEXT, new JsonObject());
        return user.own.getAsJsonObject(CONTEXT);
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? fallback : e.getAsString();
    }

    private static int intv(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? fallback : e.getAsInt();
        } catch (RuntimeException bad) {
            return fallback;
        }
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The user's address with this id; a cart that holds market lines goes to one of the market addresses (the app sends its id). */
    private static JsonObject address(Store.Account user, int id) {
        for (JsonElement e : user.list("addresses")) {
            if (intv(e.getAsJsonObject(), "AddressID", -2) == id) return e.getAsJsonObject();
        }
        for (JsonElement e : user.list(MarketRoutes.CART).size() > 0 ? user.list(MarketRoutes.ADDRESSES) : new JsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (intv(m, "addressId", -2) != id) continue;
            String name = str(m, "nameAndSurname", "");
            JsonObject a = new JsonObject();
            a.addProperty("AddressID", id);
            a.add("AddressName", m.get("addressName"));
            a.addProperty("FirstName", name.contains(" ") ? name.substring(0, name.lastIndexOf(' ')) : name);
            a.addProperty("LastName", name.substring(name.lastIndexOf(' ') + 1));
            a.add("AddressLine1", m.get("addressText"));
            a.addProperty("AddressLine2", "");
            for (String k : new String[]{"City", "County", "District"}) {
                a.add(k + "ID", m.get(k.toLowerCase(Locale.ROOT) + "Id"));
                a.add(k + "Name", m.get(k.toLowerCase(Locale.ROOT) + "Name"));
            }
            a.add("MobilePhoneNo", m.get("phoneNumber"));
            return a;
        }
        return null;
    }

    private static JsonObject flagged(Store.Account user, String flag) {
        JsonArray all = user.list("addresses");
        for (JsonElement e : all) if (e.getAsJsonObject().has(flag) && e.getAsJsonObject().get(flag).getAsBoolean()) return e.getAsJsonObject();
        return all.size() > 0 ? all.get(0).getAsJsonObject() : null;
    }

    private static String dayLabel(LocalDate day) {
        return DateTimeFormatter.ofPattern("d MMMM EEEE", TR).format(day);
    }

    private static JsonObject bank(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("\\D", "");
        JsonObject other = null;
        for (JsonElement e : data.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            String bin = b.get("Bin").getAsString();
            if (bin.isEmpty()) other = b;
            else if (digits.startsWith(bin)) return b;
        }
        return other;
    }

    private static JsonObject bankById(int bankCardId) {
        for (JsonElement e : data.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("BankCardID").getAsInt() == bankCardId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The Luhn check that every card number passes. */
    static boolean luhn(String number) {
        if (number == null || !number.matches("\\d{15,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String masked(String number) {
        return number.substring(0, 6) + "******" + number.substring(number.length() - 4);
    }

    // ------------------------------------------------------------------ start, addresses

    static Object start(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        synchronized (user) {
            CartRoutes.settle(Catalog.get(), user, new JsonArray());
            if (user.list("cart").size() == 0 && user.list(MarketRoutes.CART).size() == 0) return ShopServer.error("Sepetinizde ürün bulunmuyor.");
            JsonObject ctx = new JsonObject();
            ctx.addProperty("DeliveryCode", UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT));
            user.own.add(CONTEXT, ctx);
        }
        return ShopServer.ok(new JsonObject());
    }

    /** A stored address in the app's UserAddresses / ResponseCartAddress shape. */
    static JsonObject orderAddress(Store.Account user, JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("ID", a.get("AddressID"));
        o.add("Name", a.get("AddressName"));
        o.add("ConsigneeFirstName", a.get("FirstName"));
        o.add("ConsigneeLastName", a.get("LastName"));
        for (String k : new String[]{"AddressLine1", "AddressLine2", "PostalCode", "CountryName", "CityName", "DistrictName", "CountyName",
                "CountryID", "CityID", "DistrictID", "CountyID", "MobilePhoneNo", "IsCurrentInvoiceAddress", "IsCurrentDeliveryAddress"}) {
            o.add(k, a.has(k) ? a.get(k) : JsonNull.INSTANCE);
        }
        o.addProperty("UserID", user.id);
        o.addProperty("UsableForBilling", true);
        o.addProperty("IsActive", true);
        o.addProperty("IsPersonalInvoice", true);
        return o;
    }

    static JsonObject shippingInfo(Store.Account user) {
        JsonObject ctx = context(user);
        JsonArray list = new JsonArray();
        synchronized (user) {
            for (JsonElement e : user.list("addresses")) list.add(orderAddress(user, e.getAsJsonObject()));
        }
        JsonObject delivery = address(user, intv(ctx, "DeliveryAddressID", -1));
        if (delivery == null) delivery = flagged(user, "IsCurrentDeliveryAddress");
        JsonObject r = new JsonObject();
        r.add("UserAddresses", list);
        r.addProperty("SelectedAddressID", delivery == null ? -1 : intv(delivery, "AddressID", -1));
        r.addProperty("DeliveryCode", str(ctx, "DeliveryCode", ""));
        r.addProperty("DeliveryDate", dayLabel(LocalDate.now(IST).plusDays(2)));
        r.addProperty("IsSingleShipmentPlan", true);
        r.addProperty("CargoInformationMessage", data.get("cargo").getAsString() + " ile gönderilir.");
        JsonObject skip = new JsonObject();
        skip.addProperty("CanUserSkipAddressStep", false);
        skip.addProperty("ShouldSkipAddressStep", false);
        skip.addProperty("DeliveryAddressID", delivery == null ? 0 : intv(delivery, "AddressID", 0));
        skip.addProperty("BillingAddressID", intv(ctx, "InvoiceAddressID", 0));
        skip.addProperty("PaymentViewName", "");
        r.add("SkipAddressStepInfo", skip);
        r.add("CustomMessages", new JsonObject());
        return r;
    }

    static Object setDefaultAddress(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        JsonObject delivery = flagged(user, "IsCurrentDeliveryAddress"), invoice = flagged(user, "IsCurrentInvoiceAddress");
        if (delivery == null) return ShopServer.error("Kayıtlı adresiniz bulunmuyor.");
        JsonObject ctx = context(user);
        ctx.add("DeliveryAddressID", delivery.get("AddressID"));
        ctx.add("InvoiceAddressID", invoice.get("AddressID"));
        return ShopServer.ok(shippingInfo(user));
    }

    static Object setOrderAddresses(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        JsonObject ctx = context(user);
        String store = call.param("storeCode");
        int delivery = call.intParam("deliveryaddressid", -1), billing = call.intParam("billingaddressid", -1);
        if (address(user, billing) == null) return ShopServer.error("Fatura adresi bulunamadı.");
        if (store == null || store.isEmpty()) {
            if (address(user, delivery) == null) return ShopServer.error("Teslimat adresi bulunamadı.");
            ctx.addProperty("DeliveryAddressID", delivery);
        } else if (store(store) == null) {
            return ShopServer.error("Mağaza bulunamadı.");
        }
        ctx.addProperty("InvoiceAddressID", billing);
        return ShopServer.ok(new JsonObject());
    }

    // ------------------------------------------------------------------ shipment

    private static boolean listed(String key, int cityId) {
        for (JsonElement e : data.getAsJsonArray(key)) if (e.getAsInt() == cityId) return true;
        return false;
    }

    static Object shipmentPlans(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        JsonObject a = address(user, call.intParam("addressID", -1));
        if (a == null) return ShopServer.error("Adres bulunamadı.");
        JsonObject r = new JsonObject();
        boolean reservation = listed("reservationCities", intv(a, "CityID", 0));
        r.addProperty("IsReservationExists", reservation);
        JsonArray options = new JsonArray();
        LocalDate today = LocalDate.now(IST);
        JsonObject standard = new JsonObject();
        standard.addProperty("ShipmentPlanId", 0);
        standard.addProperty("Name", "Standart Teslimat");
        standard.addProperty("DeliveryDate", today.plusDays(2).toString());
        standard.addProperty("DateLabel", dayLabel(today.plusDays(2)));
        standard.addProperty("ServiceFee", "Ücretsiz");
        standard.add("TimeSlots", new JsonArray());
        options.add(standard);
        if (reservation) {
            for (int d = 1; d <= 2; d++) {
                JsonObject plan = new JsonObject();
                plan.addProperty("ShipmentPlanId", d);
                plan.addProperty("Name", "Randevulu Teslimat");
                plan.addProperty("DeliveryDate", today.plusDays(d).toString());
                plan.addProperty("DateLabel", dayLabel(today.plusDays(d)));
                plan.addProperty("ServiceFee", Catalog.money(data.get("reservationFee").getAsDouble()) + " TL");
                plan.add("TimeSlots", data.getAsJsonArray("timeSlots").deepCopy());
                options.add(plan);
            }
        }
        r.add("ShipmentOptions", options);
        return ShopServer.ok(r);
    }

    static Object setOrderShipment(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        JsonObject ctx = context(user), body = call.json();
        // A cart that holds market lines is sent with an empty delivery code.
        if (!(user.list(MarketRoutes.CART).size() > 0 ? "" : str(ctx, "DeliveryCode", "")).equals(call.param("deliveryCode"))) return ShopServer.error("Sipariş oturumunuz yenilendi. Lütfen sepetinizden tekrar devam edin.");
        int billing = call.intParam("billingAddressId", -1);
        if (address(user, billing) == null) return ShopServer.error("Fatura adresi bulunamadı.");
        JsonObject cc = body.has("clickAndCollectInfo") && body.get("clickAndCollectInfo").isJsonObject() ? body.getAsJsonObject("clickAndCollectInfo") : null;
        ctx.remove("Reservation");
        ctx.remove("StoreCode");
        if (cc != null) {
            if (store(str(cc, "storeCode", "")) == null) return ShopServer.error("Lütfen bir mağaza seçiniz.");
            ctx.add("StoreCode", cc.get("storeCode"));
        } else {
            int delivery = call.intParam("deliveryAddressId", -1);
            JsonObject a = address(user, delivery);
            if (a == null) return ShopServer.error("Teslimat adresi bulunamadı.");
            ctx.addProperty("DeliveryAddressID", delivery);
            JsonObject res = body.has("reservationInfo") && body.get("reservationInfo").isJsonObject() ? body.getAsJsonObject("reservationInfo") : null;
            if (res != null && intv(res, "pricePlanId", 0) != 0) {
                if (!listed("reservationCities", intv(a, "CityID", 0))) return ShopServer.error("Bu adrese randevulu teslimat yapılamıyor.");
                boolean slot = false;
                for (JsonElement s : data.getAsJsonArray("timeSlots")) slot |= intv(s.getAsJsonObject(), "TimeSlotID", -1) == intv(res, "timeSlotId", -2);
                if (!slot) return ShopServer.error("Lütfen bir teslimat saati seçiniz.");
                ctx.add("Reservation", res);
            }
        }
        ctx.addProperty("InvoiceAddressID", billing);
        ctx.remove("Payment");
        return ShopServer.ok(new JsonObject());
    }

    static JsonObject store(String code) {
        for (JsonElement e : data.getAsJsonArray("stores")) if (e.getAsJsonObject().get("Code").getAsString().equals(code)) return e.getAsJsonObject();
        return null;
    }

    static Object clickAndCollectCities() {
        JsonArray cities = new JsonArray();
        java.util.Set<Integer> seen = new java.util.TreeSet<>();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (!seen.add(s.get("CityID").getAsInt())) continue;
            JsonObject c = new JsonObject();
            c.add("Key", s.get("CityID"));
            c.add("Value", s.get("City"));
            cities.add(c);
        }
        JsonObject r = new JsonObject();
        r.add("ClickAndCollectCities", cities);
        return ShopServer.ok(r);
    }

    static Object clickAndCollectStores(int cityId) {
        JsonArray stores = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("CityID").getAsInt() != cityId) continue;
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.remove("CityID");
            stores.add(s);
        }
        if (stores.size() == 0) return ShopServer.error("Bu ilde mağazamız bulunmuyor.");
        JsonObject r = new JsonObject();
        r.add("ClickAndCollectStores", stores);
        return ShopServer.ok(r);
    }

    static Object setConsignee(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        JsonObject ctx = context(user);
        String first = call.param("firstName"), last = call.param("lastName"), phone = call.param("cellPhone");
        if (!ctx.has("StoreCode")) return ShopServer.error("Lütfen bir mağaza seçiniz.");
        if (first == null || first.trim().isEmpty() || last == null || last.trim().isEmpty()) return ShopServer.error("Lütfen teslim alacak kişinin adını ve soyadını giriniz.");
        if (phone == null || !phone.replaceAll("\\D", "").matches("0?5\\d{9}")) return ShopServer.error("Lütfen geçerli bir cep telefonu numarası giriniz.");
        JsonObject c = new JsonObject();
        c.addProperty("FirstName", first.trim());
        c.addProperty("LastName", last.trim());
        c.addProperty("CellPhone", phone.replaceAll("\\D", ""));
        ctx.add("Consignee", c);
        return ShopServer.ok(new JsonObject());
    }

    // ------------------------------------------------------------------ totals, payment methods, summary

    /** The cart as the checkout sees it: the cart's totals plus the reservation fee, the on-delivery fee and the card's maturity difference. */
    static JsonObject basket(Store.Account user) {
        JsonObject ctx = context(user);
        JsonObject cart = CartRoutes.cart(user);
        JsonArray fees = new JsonArray();
        double extra = 0;
        if (ctx.has("Reservation")) {
            double fee = data.get("reservationFee").getAsDouble();
            JsonObject f = new JsonObject();
            f.addProperty("DisplayName", "Randevulu Teslimat");
            f.addProperty("IntegrationCode", "POST_FEE");
            f.addProperty("Fee", fee);
            fees.add(f);
            extra += fee;
        }
        JsonObject payment = ctx.has("Payment") ? ctx.getAsJsonObject("Payment") : null;
        double onDelivery = payment != null && intv(payment, "PaymentType", 0) == ON_DELIVERY ? data.get("onDeliveryFee").getAsDouble() : 0;
        double total = round(cart.get("CheckOutPrice").getAsDouble() + extra + onDelivery);
        double withInterest = payment == null ? total : round(total * (1 + num(payment, "Rate") / 100.0));
        cart.add("ExtraFees", fees);
        cart.addProperty("SubTotal", cart.get("Total").getAsDouble());
        cart.addProperty("OnDeliveryPrice", onDelivery);
        cart.addProperty("CheckOutPrice", withInterest);
        return cart;
    }

    /** The ids of the methods this order could be paid with, and the on-delivery reasons when it cannot be paid on delivery. */
    static Object paymentMethods(Store.Account user) {
        JsonObject ctx = context(user);
        JsonObject basket = basket(user);
        double total = basket.get("CheckOutPrice").getAsDouble();
        JsonArray valid = new JsonArray(), invalid = new JsonArray();
        valid.add(method(CARD, null));
        JsonArray reasons = new JsonArray();
        if (user.own.has(HOPI) && num(user.own.getAsJsonObject(HOPI), "Paracik") > 0) reasons.add(1);
        if (ctx.has("StoreCode")) reasons.add(2);
        for (JsonElement e : user.list("cart")) {
            JsonObject p = Catalog.get().product(e.getAsJsonObject().get("ProductID").getAsInt());
            if (p != null && !p.get("MerchantCode").getAsString().isEmpty()) {
                reasons.add(3);
                break;
            }
        }
        JsonObject delivery = address(user, intv(ctx, "DeliveryAddressID", -1));
        if (!ctx.has("StoreCode") && (delivery == null || !listed("onDeliveryCities", intv(delivery, "CityID", 0)))) reasons.add(4);
        if (total > data.get("onDeliveryMax").getAsDouble()) reasons.add(5);
        if (ctx.has("Reservation")) reasons.add(6);
        JsonObject onDelivery = method(ON_DELIVERY, null);
        if (reasons.size() == 0) {
            valid.add(onDelivery);
        } else {
            onDelivery.addProperty("IsVisibleWhenInvalid", true);
            onDelivery.add("ConstraintReason", reasons);
            invalid.add(onDelivery);
        }
        (creditNoteBalance(user) >= total ? valid : invalid).add(method(CREDIT_NOTE, null));
        (user.own.has(HOPI) ? valid : invalid).add(method(HOPI_PAY, null));
        JsonArray custom = new JsonArray();
        JsonObject app = new JsonObject();
        app.addProperty("AndroidPackageName", data.get("garantiPayApp").getAsString());
        JsonObject cd = new JsonObject();
        cd.addProperty("ID", 1);
        cd.add("App", app);
        custom.add(cd);
        valid.add(method(GARANTI_PAY, custom));
        valid.add(method(BKM, null));
        JsonObject r = new JsonObject();
        r.add("ShoppingBasket", basket);
        r.add("ValidPaymentMethods", valid);
        r.add("InvalidPaymentMethods", invalid);
        return ShopServer.ok(r);
    }

    private static JsonObject method(int id, JsonArray custom) {
        JsonObject m = new JsonObject();
        m.addProperty("ID", id);
        m.addProperty("IsVisibleWhenInvalid", false);
        m.add("ConstraintReason", new JsonArray());
        m.add("CustomData", custom);
        return m;
    }

    static Object setPaymentMethod(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        int type = call.intParam("paymentType", -1);
        if (type != HOPI_PAY && type != CARD && type != ON_DELIVERY && type != CREDIT_NOTE && type != GARANTI_PAY) return ShopServer.error("Geçersiz ödeme yöntemi.");
        if (type == HOPI_PAY && !user.own.has(HOPI)) return ShopServer.error("Lütfen önce Hopi hesabınızla giriş yapın.");
        JsonObject p = new JsonObject();
        p.addProperty("PaymentType", type);
        if (type == HOPI_PAY) {
            p.addProperty("Description", "Hopi ile Öde");
            p.addProperty("CardType", "Hopi");
            p.addProperty("Ready", true);
        }
        context(user).add("Payment", p);
        return ShopServer.ok(new JsonObject());
    }

    private static String fill(String template, Store.Account user, JsonObject basket) {
        JsonObject a = address(user, intv(context(user), "DeliveryAddressID", -1));
        StringBuilder lines = new StringBuilder();
        for (JsonElement e : basket.getAsJsonArray("ProductList")) {
            JsonObject l = e.getAsJsonObject();
            if (lines.length() > 0) lines.append(", ");
            lines.append(l.get("Quantity").getAsInt()).append(" x ").append(l.getAsJsonObject("Product").get("Name").getAsString());
        }
        return template.replace("{name}", (str(user.profile, "Name", "") + " " + str(user.profile, "Surname", "")).trim())
                .replace("{address}", a == null ? "" : str(a, "AddressLine1", "") + " " + str(a, "CountyName", "") + " / " + str(a, "CityName", ""))
                .replace("{lines}", lines.toString())
                .replace("{total}", Catalog.money(basket.get("CheckOutPrice").getAsDouble()))
                .replace("{date}", DateTimeFormatter.ofPattern("dd.MM.yyyy").format(LocalDate.now(IST)));
    }

    /** The GetOrderSummaryResponse of the order context as it stands. */
    static JsonObject summary(Store.Account user) {
        JsonObject ctx = context(user);
        JsonObject basket = basket(user);
        JsonObject deliveryAddress = address(user, intv(ctx, "DeliveryAddressID", -1));
        JsonObject invoiceAddress = address(user, intv(ctx, "InvoiceAddressID", -1));
        JsonObject store = ctx.has("StoreCode") ? store(ctx.get("StoreCode").getAsString()) : null;

        JsonObject address = new JsonObject();
        if (store != null) {
            address.addProperty("Name", store.get("DisplayName").getAsString());
            address.add("AddressLine1", store.get("AddressLine1"));
            address.add("AddressLine2", store.get("AddressLine2"));
            address.add("CityName", store.get("City"));
            address.add("CountyName", store.get("District"));
            JsonObject c = ctx.has("Consignee") ? ctx.getAsJsonObject("Consignee") : new JsonObject();
            address.addProperty("ConsigneeName", (str(c, "FirstName", "") + " " + str(c, "LastName", "")).trim());
        } else if (deliveryAddress != null) {
            address.add("Name", deliveryAddress.get("AddressName"));
            for (String k : new String[]{"AddressLine1", "AddressLine2", "CityName", "CountyName", "DistrictName"}) address.add(k, deliveryAddress.get(k));
            address.addProperty("ConsigneeName", str(deliveryAddress, "FirstName", "") + " " + str(deliveryAddress, "LastName", ""));
        }
        JsonObject shipment = new JsonObject();
        shipment.addProperty("CompanyName", store != null ? "Mağazadan Teslim" : data.get("cargo").getAsString());
        JsonObject delivery = new JsonObject();
        delivery.add("Shipment", shipment);
        delivery.add("Address", address);
        JsonArray deliveries = new JsonArray();
        deliveries.add(delivery);
        JsonObject deliveryContext = new JsonObject();
        deliveryContext.add("Deliveries", deliveries);

        double total = basket.get("CheckOutPrice").getAsDouble();
        JsonObject invoice = new JsonObject();
        if (invoiceAddress != null) {
            invoice.add("AddressName", invoiceAddress.get("AddressName"));
            for (String k : new String[]{"AddressLine1", "AddressLine2", "CityName", "CountyName", "DistrictName"}) invoice.add(k, invoiceAddress.get(k));
            invoice.addProperty("ConsigneeName", str(invoiceAddress, "FirstName", "") + " " + str(invoiceAddress, "LastName", ""));
        }
        invoice.addProperty("TotalTax", round(total - total / 1.2));

        JsonObject p = ctx.has("Payment") ? ctx.getAsJsonObject("Payment") : new JsonObject();
        JsonObject payment = new JsonObject();
        payment.addProperty("PaymentAmount", total);
        payment.addProperty("Description", str(p, "Description", ""));
        payment.addProperty("ChipTotal", num(p, "ChipTotal"));
        payment.add("SpecialParameters", new JsonArray());
        payment.addProperty("InstallmentDescription", str(p, "Instalment", "Tek Çekim"));
        payment.add("CardNumber", p.has("CardNumber") ? p.get("CardNumber") : JsonNull.INSTANCE);
        JsonArray payments = new JsonArray();
        payments.add(payment);
        JsonObject paymentContext = new JsonObject();
        paymentContext.add("Payments", payments);

        JsonObject os = new JsonObject();
        os.add("PaymentContext", paymentContext);
        os.add("DeliveryContext", deliveryContext);
        os.add("ShoppingBasket", basket);
        os.add("Invoice", invoice);
        JsonObject r = new JsonObject();
        r.add("OrderSummary", os);
        r.add("InstalmentList", p.has("Installments") ? p.get("Installments") : new JsonArray());
        JsonObject texts = data.getAsJsonObject("texts");
        r.addProperty("OrderPreInfoHTML", fill(texts.get("preInfo").getAsString(), user, basket));
        r.addProperty("OrderContractHTML", fill(texts.get("contract").getAsString(), user, basket));
        r.addProperty("OrderWithdrawalHTML", texts.get("withdrawal").getAsString());
        return ShopServer.ok(r);
    }

    /** An answer whose Result carries OrderSummaryResult (PostCreditCardPaymentResponse and its kin). */
    static JsonObject withSummary(JsonObject answer, Store.Account user) {
        answer.getAsJsonObject("Result").add("OrderSummaryResult", summary(user));
        return answer;
    }

    // ------------------------------------------------------------------ card

    static Object cardType(ShopServer.Call call) {
        call.requireUser();
        String number = call.param("cardBinNumber") == null ? "" : call.param("cardBinNumber").replaceAll("\\D", "");
        if (number.length() < 6) return ShopServer.error("Kart numarası eksik.");
        JsonObject b = bank(number);
        JsonObject r = new JsonObject();
        r.add("BankIntegrationCode", b.get("Code"));
        r.add("CardName", b.get("CardName"));
        r.addProperty("DefaultCVCValue", "");
        r.add("Force3DSecure", b.get("Force3DSecure"));
        r.addProperty("_IsCVCRequired", true);
        r.add("IsDebit", b.get("IsDebit"));
        r.addProperty("IsForeignCard", b.get("Bin").getAsString().isEmpty() && !number.startsWith("9792"));
        r.addProperty("IsMobileApp3DSecureEnabled", true);
        return ShopServer.ok(r);
    }

    /** Bank points on the card (BNS for Bonus cards, CHIPPARA for Axess cards), as the bank's stand-in keeps them. */
    static Object bonusInfo(ShopServer.Call call, String key, String type) {
        call.requireUser();
        String number = call.param("cardnumber") == null ? "" : call.param("cardnumber").replaceAll("\\D", "");
        if (!luhn(number)) return ShopServer.error("Kart numarası geçersiz.");
        JsonObject b = bank(number);
        JsonObject r = new JsonObject();
        r.addProperty("IsMorhipoBonusUsable", false);
        JsonArray info = new JsonArray();
        if (b.has(key)) {
            JsonObject bonus = new JsonObject();
            bonus.addProperty("Type", type);
            bonus.add("Amount", b.get(key));
            info.add(bonus);
        }
        r.add("BonusInfo", info);
        return ShopServer.ok(r);
    }

    /** The installments a bank's card offers on an amount (CreditCardInstallment shape); ids are bank card id * 100 + count. */
    static JsonArray installments(JsonObject bank, double amount) {
        JsonArray list = new JsonArray();
        JsonObject rates = data.getAsJsonObject("installmentRates");
        for (JsonElement c : bank.getAsJsonArray("Installments")) {
            int count = c.getAsInt();
            if (count > 1 && amount < 100 * count / 3.0) continue;
            double rate = rates.get(String.valueOf(count)).getAsDouble();
            double total = round(amount * (1 + rate / 100.0));
            JsonObject i = new JsonObject();
            i.addProperty("Count", count);
            i.addProperty("InstalmentPrice", total);
            i.addProperty("Rate", rate);
            i.addProperty("MaturityDifference", round(total - amount));
            i.addProperty("InstallmentID", bank.get("BankCardID").getAsInt() * 100 + count);
            i.addProperty("InstallmentName", count == 1 ? "Tek Çekim" : count + " Taksit");
            i.addProperty("TotalPricePerMonth", round(total / count));
            list.add(i);
        }
        return list;
    }

    static Object installmentList(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        JsonObject b = call.intParam("bankCardId", -1) > 0 ? bankById(call.intParam("bankCardId", -1)) : bank(call.param("bin"));
        if (b == null) return ShopServer.error("Kart bulunamadı.");
        JsonObject r = new JsonObject();
        r.add("CreditCardInstallments", installments(b, basketWithout(user)));
        return ShopServer.ok(r);
    }

    /** The order total before any payment's own charges (interest, on-delivery fee). */
    private static double basketWithout(Store.Account user) {
        JsonObject ctx = context(user);
        JsonElement payment = ctx.remove("Payment");
        double total = basket(user).get("CheckOutPrice").getAsDouble();
        if (payment != null) ctx.add("Payment", payment);
        return total;
    }

    /**
     * No bank is contacted and nothing is charged. The card is accepted when its digits pass the
     * Luhn check, the CVV has three or four digits, the holder's name has at least three
     * characters and the expiry month has not passed. The bank, its points and its installments
     * are taken from the first BIN prefix that matches in checkout.json, or from the entry with an
     * empty Bin.
     */
    static Object cardPayment(ShopServer.Call call, boolean secure) {
        Store.Account user = call.requireUser();
        String number = call.param("cardnumber") == null ? "" : call.param("cardnumber").replaceAll("\\D", "");
        if (!luhn(number)) return ShopServer.error("Kart numaranızı kontrol ediniz.");
        JsonObject b = bank(number);
        JsonObject ctx = context(user);
        if (!ctx.has("InvoiceAddressID")) return ShopServer.error("Lütfen önce teslimat bilgilerinizi seçiniz.");
        double amount = basketWithout(user);
        JsonArray offered = installments(b, amount);
        JsonObject p = new JsonObject();
        p.addProperty("PaymentType", CARD);
        p.add("Installments", offered);
        String cvv = call.param("ccv2code");
        if (cvv != null) {
            // A payment the order will be charged with, not only a question for the card's options.
            if (b.get("Force3DSecure").getAsBoolean() && !secure) return ShopServer.error("Bu kart ile yalnızca 3D Secure ile ödeme yapılabilir.");
            if (!cvv.matches("\\d{3,4}")) return ShopServer.error("Güvenlik kodunu kontrol ediniz.");
            String owner = call.param("cardownername") == null ? "" : call.param("cardownername").trim();
            if (owner.length() < 3) return ShopServer.error("Kart üzerindeki ismi giriniz.");
            int month = Catalog.toInt(call.param("expirydatemonth"), 0), year = Catalog.toInt(call.param("expirydateyear"), 0);
            if (year < 100) year += 2000;
            LocalDate now = LocalDate.now(IST);
            if (month < 1 || month > 12 || year < now.getYear() || (year == now.getYear() && month < now.getMonthValue())) return ShopServer.error("Kartınızın son kullanma tarihi geçmiş.");
            int instalmentId = call.intParam("instalmentid", -1);
            JsonObject chosen = offered.get(0).getAsJsonObject();
            for (JsonElement e : offered) if (intv(e.getAsJsonObject(), "InstallmentID", -2) == instalmentId) chosen = e.getAsJsonObject();
            p.addProperty("CardNumber", masked(number));
            p.addProperty("CardType", b.get("CardName").getAsString());
            p.add("IsDebit", b.get("IsDebit"));
            p.add("Rate", chosen.get("Rate"));
            p.add("Instalment", chosen.get("InstallmentName"));
            p.addProperty("Description", b.get("CardName").getAsString() + " - " + chosen.get("InstallmentName").getAsString());
            double points = "true".equals(call.param("usebonus")) ? num(b, "Bonus") : "true".equals(call.param("usechippara")) ? num(b, "ChipPara") : 0;
            p.addProperty("ChipTotal", points);
            p.addProperty("Ready", !secure);
            p.addProperty("ThreeD", secure);
            if (secure) p.addProperty("Transaction", UUID.randomUUID().toString());
        }
        ctx.add("Payment", p);
        return withSummary(ShopServer.ok(new JsonObject()), user);
    }

    /** The bank's 3-D Secure page (stand-in): it shows the charge and posts the holder's answer back. */
    static Object bankPage(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        JsonObject p = context(user).has("Payment") ? context(user).getAsJsonObject("Payment") : new JsonObject();
        if (!p.has("Transaction")) return "<html><body>İşlem bulunamadı.</body></html>";
        double total = basket(user).get("CheckOutPrice").getAsDouble();
        return "<html><body><h3>3D Secure Doğrulama</h3><p>" + str(p, "CardNumber", "") + " numaralı kartınızdan " + Catalog.money(total)
                + " TL çekilecektir.</p><form method=\"post\" action=\"BankVerify\"><input type=\"hidden\" name=\"transaction\" value=\""
                + p.get("Transaction").getAsString() + "\"/><button name=\"answer\" value=\"approve\">Onayla</button>"
                + "<button name=\"answer\" value=\"cancel\">İptal</button></form></body></html>";
    }

    /** The bank's answer: an approved transaction places the order; either way the page goes to order/SecurePaymentResult. */
    static Object bankVerify(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        String result;
        synchronized (user) {
            JsonObject p = context(user).has("Payment") ? context(user).getAsJsonObject("Payment") : new JsonObject();
            if (!p.has("Transaction") || !p.get("Transaction").getAsString().equals(call.param("transaction"))) {
                result = "success=false&errmessage=" + enc("İşlem bulunamadı.");
            } else if (!"approve".equals(call.param("answer"))) {
                p.remove("Transaction");
                result = "success=false&errmessage=" + enc("3D Secure doğrulaması iptal edildi.");
            } else {
                p.remove("Transaction");
                p.addProperty("Ready", true);
                Object placed = placeOrder(user);
                result = placed instanceof String ? "success=true&OrderCode=" + placed
                        : "success=false&errmessage=" + enc(((JsonObject) placed).get("Message").getAsString());
            }
        }
        call.status(302);
        call.responseHeader("Location", "http://localhost:" + ShopServer.PORT + "/order/SecurePaymentResult?" + result);
        return "";
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ credit note, on delivery

    static double creditNoteBalance(Store.Account user) {
        double sum = 0;
        for (JsonElement e : user.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (CartRoutes.creditNote(c) && !CartRoutes.couponUsed(c) && CartRoutes.couponExpiry(c) >= System.currentTimeMillis()) sum += num(c, "Amount");
        }
        return round(sum);
    }

    static Object creditNote(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        double balance = creditNoteBalance(user), total = basketWithout(user);
        if (balance < total) return ShopServer.error("İade çeki bakiyeniz (" + Catalog.money(balance) + " TL) sipariş tutarını karşılamıyor.");
        JsonObject note = new JsonObject();
        note.addProperty("MessageLine1", "İade çeki bakiyeniz: " + Catalog.money(balance) + " TL");
        note.addProperty("MessageLine2", "Bu siparişte " + Catalog.money(total) + " TL kullanılacak, kalan " + Catalog.money(round(balance - total)) + " TL iade çeklerinizde kalacaktır.");
        JsonObject r = new JsonObject();
        r.add("CreditNotePayment", note);
        return ShopServer.ok(r);
    }

    static Object postCreditNote(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        if (creditNoteBalance(user) < basketWithout(user)) return ShopServer.error("İade çeki bakiyeniz sipariş tutarını karşılamıyor.");
        JsonObject p = new JsonObject();
        p.addProperty("PaymentType", CREDIT_NOTE);
        p.addProperty("Description", "İade Çeki");
        p.addProperty("Instalment", "İade Çeki");
        p.addProperty("Ready", true);
        context(user).add("Payment", p);
        return ShopServer.ok(new JsonObject());
    }

    static Object onDelivery(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        JsonObject methods = (JsonObject) paymentMethods(user);
        for (JsonElement e : methods.getAsJsonObject("Result").getAsJsonArray("ValidPaymentMethods")) {
            if (intv(e.getAsJsonObject(), "ID", 0) == ON_DELIVERY) {
                JsonObject pod = new JsonObject();
                pod.addProperty("OtherCreditCardBankCardID", 70);
                pod.addProperty("IsbankCreditCardBankCardID", 71);
                pod.add("OnDeliveryAmount", data.get("onDeliveryFee"));
                JsonObject r = new JsonObject();
                r.add("PaymentOnDelivery", pod);
                return ShopServer.ok(r);
            }
        }
        return ShopServer.error("Bu siparişte kapıda ödeme kullanılamıyor.");
    }

    static Object postOnDelivery(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        int bankCardId = call.intParam("bankCardId", -1), installmentId = call.intParam("installmentId", -1);
        JsonObject b = bankById(bankCardId);
        if (b == null) return ShopServer.error("Geçersiz kart seçimi.");
        boolean cash = installmentId == data.get("cashInstallmentID").getAsInt();
        JsonObject chosen = null;
        if (!cash) {
            for (JsonElement e : installments(b, basketWithout(user))) if (intv(e.getAsJsonObject(), "InstallmentID", -2) == installmentId) chosen = e.getAsJsonObject();
            if (chosen == null) return ShopServer.error("Lütfen bir taksit seçeneği seçiniz.");
        }
        JsonObject p = new JsonObject();
        p.addProperty("PaymentType", ON_DELIVERY);
        p.addProperty("Description", cash ? "Kapıda Nakit Ödeme" : "Kapıda Kredi Kartı - " + chosen.get("InstallmentName").getAsString());
        p.addProperty("Instalment", cash ? "Nakit" : chosen.get("InstallmentName").getAsString());
        p.addProperty("CardType", cash ? "Kapıda Nakit" : "Kapıda " + b.get("CardName").getAsString());
        p.addProperty("Rate", cash ? 0 : chosen.get("Rate").getAsDouble());
        p.addProperty("Ready", true);
        context(user).add("Payment", p);
        return withSummary(ShopServer.ok(new JsonObject()), user);
    }

    // ------------------------------------------------------------------ loyalty wallet

    /** The wallet's stand-in: the token the wallet app shows (six digits) opens the user's wallet, which holds a fixed Paracık balance. */
    static Object hopiLogin(Store.Account user, String token) {
        if (token == null || !token.trim().matches("\\d{6}|[A-Za-z0-9-]{20,}")) return ShopServer.error("Hopi kodunuz geçersiz. Lütfen Hopi uygulamasındaki kodu giriniz.");
        JsonObject wallet = new JsonObject();
        wallet.addProperty("Token", token.trim());
        wallet.add("Balance", data.get("hopiWalletBalance"));
        wallet.addProperty("Paracik", 0.0);
        user.own.add(HOPI, wallet);
        return hopiInfo(user);
    }

    static JsonObject hopiInfo(Store.Account user) {
        JsonObject wallet = user.own.getAsJsonObject(HOPI);
        String chosen = wallet.has("Campaign") ? str(wallet.getAsJsonObject("Campaign"), "IntegrationCode", "") : "";
        JsonArray campaigns = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("hopiCampaigns")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("SelectedCampaign", c.get("HopiCampaignCode").getAsString().equals(chosen));
            campaigns.add(c);
        }
        JsonObject info = new JsonObject();
        info.add("HopiToken", wallet.get("Token"));
        info.addProperty("HopiParacikAmount", round(num(wallet, "Balance") - num(wallet, "Paracik")));
        info.addProperty("CompanyGiftAmount", 0.0);
        info.addProperty("HopiWithoutCampaignText", "Kampanya kullanmadan devam et");
        info.add("HopiCampaigns", campaigns);
        JsonObject r = new JsonObject();
        r.add("HopiInfoModel", info);
        return ShopServer.ok(r);
    }

    static Object hopiSetCampaign(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        if (!user.own.has(HOPI)) return ShopServer.error("Hopi hesabınızla giriş yapınız.");
        JsonObject wallet = user.own.getAsJsonObject(HOPI);
        String code = call.param("hopiCampaignCode") == null ? "0" : call.param("hopiCampaignCode");
        double amount;
        try {
            amount = Double.parseDouble((call.param("hopiParacikAmount") == null ? "0" : call.param("hopiParacikAmount")).replace(',', '.'));
        } catch (NumberFormatException e) {
            return ShopServer.error("Geçersiz Paracık tutarı.");
        }
        double total = CartRoutes.linesTotal(Catalog.get(), user);
        if (amount < 0 || amount > num(wallet, "Balance")) return ShopServer.error("Hopi bakiyeniz " + Catalog.money(num(wallet, "Balance")) + " Paracık.");
        if (amount > total) return ShopServer.error("Kullanılacak Paracık sepet tutarını geçemez.");
        JsonObject campaign = null;
        if (!code.equals("0")) {
            for (JsonElement e : data.getAsJsonArray("hopiCampaigns")) if (e.getAsJsonObject().get("HopiCampaignCode").getAsString().equals(code)) campaign = e.getAsJsonObject();
            if (campaign == null) return ShopServer.error("Kampanya bulunamadı.");
            if (total < num(campaign, "HopiCampaignLimit")) return ShopServer.error("Bu kampanya " + Catalog.money(num(campaign, "HopiCampaignLimit")) + " TL ve üzeri alışverişlerde geçerlidir.");
        }
        if (campaign == null) {
            wallet.remove("Campaign");
        } else {
            JsonObject applied = new JsonObject();
            applied.add("IntegrationCode", campaign.get("HopiCampaignCode"));
            applied.add("Text", campaign.get("Name"));
            applied.add("Award", campaign.get("Award"));
            wallet.add("Campaign", applied);
        }
        wallet.addProperty("Paracik", amount);
        return ShopServer.ok(new JsonObject());
    }

    static Object hopiClear(Store.Account user, String what) {
        if (!user.own.has(HOPI)) return ShopServer.error("Hopi hesabınızla giriş yapınız.");
        if (what.equals("Paracik")) user.own.getAsJsonObject(HOPI).addProperty("Paracik", 0.0);
        else user.own.getAsJsonObject(HOPI).remove("Campaign");
        return ShopServer.ok(new JsonObject());
    }

    // ------------------------------------------------------------------ the order

    static Object checkout(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        synchronized (user) {
            JsonObject p = context(user).has("Payment") ? context(user).getAsJsonObject("Payment") : null;
            if (p == null || !p.has("Ready")) return ShopServer.error("Lütfen ödeme bilgilerinizi giriniz.");
            if (intv(p, "PaymentType", 0) == BKM) return bkmToken(user, p);
            if (intv(p, "PaymentType", 0) == GARANTI_PAY) {
                // The payment is made in the bank's app, which comes back to the app with this id.
                p.addProperty("GPID", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                JsonObject link = new JsonObject();
                link.addProperty("ID", "1");
                link.add("AndroidPackageName", data.get("garantiPayApp"));
                link.addProperty("AndroidClassName", data.get("garantiPayApp").getAsString() + ".GarantiPayActivity");
                JsonArray links = new JsonArray();
                links.add(link);
                JsonObject r = new JsonObject();
                r.add("GPID", p.get("GPID"));
                r.addProperty("MerchantId", "7000679");
                r.addProperty("TerminalId", "30691297");
                r.add("AppLinks", links);
                return ShopServer.ok(r);
            }
            if (!p.get("Ready").getAsBoolean()) return ShopServer.error("Ödemeniz bankanızın 3D Secure onayını bekliyor.");
            JsonObject r = new JsonObject();
            if (intv(p, "PaymentType", 0) == HOPI_PAY) {
                // The wallet's app takes the payment; Order/CompleteOrder then places the order under this code.
                p.addProperty("HopiPaymentID", UUID.randomUUID().toString());
                p.addProperty("OrderCode", newOrderCode(user));
                r.add("OrderCode", p.get("OrderCode"));
                r.add("HopiPaymentID", p.get("HopiPaymentID"));
                return ShopServer.ok(r);
            }
            Object placed = placeOrder(user);
            if (!(placed instanceof String)) return placed;
            r.addProperty("OrderCode", (String) placed);
            r.add("HopiPaymentID", JsonNull.INSTANCE);
            return ShopServer.ok(r);
        }
    }

    /** Turns the order context into an order: the order code, or the error answer when it cannot be placed. Call with the account locked. */
    static Object placeOrder(Store.Account user) {
        Catalog cat = Catalog.get();
        JsonObject ctx = context(user);
        JsonArray notes = new JsonArray();
        CartRoutes.settle(cat, user, notes);
        if (user.list("cart").size() == 0 && user.list(MarketRoutes.CART).size() == 0) return ShopServer.error("Sepetinizde ürün bulunmuyor.");
        if (notes.size() > 0) return ShopServer.error(notes.get(0).getAsJsonObject().get("Messagge").getAsString());
        if (!ctx.has("InvoiceAddressID")) return ShopServer.error("Lütfen teslimat bilgilerinizi seçiniz.");
        JsonObject p = ctx.getAsJsonObject("Payment");
        JsonObject basket = basket(user);
        double total = basket.get("CheckOutPrice").getAsDouble();
        if (intv(p, "PaymentType", 0) == CREDIT_NOTE && creditNoteBalance(user) < total) return ShopServer.error("İade çeki bakiyeniz sipariş tutarını karşılamıyor.");
        java.util.List<JsonObject> lines = CartRoutes.orderLines(user);
        java.util.List<JsonObject> taken = new java.util.ArrayList<>();
        for (JsonObject l : lines) {
            if (!cat.takeStock(l.get("VariantID").getAsInt(), l.get("Quantity").getAsInt())) {
                for (JsonObject t : taken) cat.returnStock(t.get("VariantID").getAsInt(), t.get("Quantity").getAsInt());
                return ShopServer.error("Sepetinizdeki bazı ürünlerin stoğu tükendi.");
            }
            taken.add(l);
        }
        for (JsonElement id : user.list(CartRoutes.APPLIED_COUPONS)) {
            JsonObject c = CartRoutes.coupon(user, id.getAsInt());
            if (c != null) c.addProperty("IsUsed", true);
        }
        if (intv(p, "PaymentType", 0) == CREDIT_NOTE) spendCreditNotes(user, total);
        long now = System.currentTimeMillis();
        String code = p.has("OrderCode") ? p.get("OrderCode").getAsString() : newOrderCode(user);
        JsonObject order = new JsonObject();
        order.addProperty("OrderID", (int) (Long.parseLong(code) % 1_000_000_000L));
        order.addProperty("OrderNumber", code);
        order.addProperty("OrderNo", code);
        order.addProperty("OrderDate", Catalog.dotNetDate(now));
        order.addProperty("StatusID", 1);
        order.add("ShippingPrice", basket.get("ShipmentPrice"));
        order.add("Discount", basket.get("GiftCardDiscountPriceTotal"));
        order.add("GiftCardPrice", basket.get("GiftCardDiscountPriceTotal"));
        order.addProperty("DeliveryAddressID", intv(ctx, "DeliveryAddressID", intv(ctx, "InvoiceAddressID", 0)));
        order.add("InvoiceAddressID", ctx.get("InvoiceAddressID"));
        // The address as sent: a market address is not among the user's shop addresses that the order detail looks in.
        order.add("Address", address(user, order.get("DeliveryAddressID").getAsInt()));
        if (ctx.has("StoreCode")) order.add("StoreCode", ctx.get("StoreCode"));
        if (ctx.has("Reservation")) order.add("Reservation", ctx.get("Reservation"));
        JsonObject payment = new JsonObject();
        payment.addProperty("CardNumber", str(p, "CardNumber", ""));
        payment.addProperty("CardType", str(p, "CardType", str(p, "Description", "")));
        payment.addProperty("Instalment", str(p, "Instalment", "Tek Çekim"));
        payment.addProperty("PaymentType", intv(p, "PaymentType", CARD));
        payment.addProperty("IsDebit", p.has("IsDebit") && p.get("IsDebit").getAsBoolean());
        order.add("Payment", payment);
        JsonArray orderLines = new JsonArray();
        for (JsonObject l : lines) orderLines.add(l);
        orderLines.addAll(MarketRoutes.orderLines(user));
        order.add("Lines", orderLines);
        order.addProperty("TotalPrice", total);
        order.addProperty("CurrencySymbol", Catalog.CURRENCY);
        JsonObject wallet = user.own.has(HOPI) ? user.own.getAsJsonObject(HOPI) : null;
        if (wallet != null) {
            order.addProperty("Paracik", round(total * data.get("hopiRate").getAsDouble() + (wallet.has("Campaign") ? num(wallet.getAsJsonObject("Campaign"), "Award") : 0)));
            order.add("ParacikSpent", basket.getAsJsonObject("HopiContext").get("Paracik"));
            wallet.addProperty("Balance", round(num(wallet, "Balance") - basket.getAsJsonObject("HopiContext").get("Paracik").getAsDouble()));
            wallet.addProperty("Paracik", 0.0);
            wallet.remove("Campaign");
        }
        user.list("orders").add(order);
        while (user.list("cart").size() > 0) user.list("cart").remove(0);
        while (user.list(MarketRoutes.CART).size() > 0) user.list(MarketRoutes.CART).remove(0);
        while (user.list(CartRoutes.APPLIED_COUPONS).size() > 0) user.list(CartRoutes.APPLIED_COUPONS).remove(0);
        user.own.remove(CartRoutes.GIFT_NOTE);
        user.own.remove(CONTEXT);
        return code;
    }

    /**
     * The counter is a static field that starts at 1 with each run of the server and is shared by
     * all users. For example, user id 1234 getting the server's first order receives the day's
     * date followed by "234" and "1".
     */
    static synchronized String newOrderCode(Store.Account user) {
        return DateTimeFormatter.ofPattern("yyyyMMdd").format(LocalDate.now(IST)) + String.format("%03d", user.id % 1000) + (nextOrder++);
    }

    /** Spends the oldest-expiring credit notes first; a note spent in part keeps the rest. */
    private static void spendCreditNotes(Store.Account user, double amount) {
        java.util.List<JsonObject> notes = new java.util.ArrayList<>();
        for (JsonElement e : user.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (CartRoutes.creditNote(c) && !CartRoutes.couponUsed(c) && CartRoutes.couponExpiry(c) >= System.currentTimeMillis()) notes.add(c);
        }
        notes.sort((a, b) -> Long.compare(CartRoutes.couponExpiry(a), CartRoutes.couponExpiry(b)));
        for (JsonObject c : notes) {
            if (amount <= 0) break;
            double have = num(c, "Amount");
            double spend = Math.min(have, amount);
            amount = round(amount - spend);
            c.addProperty("Amount", round(have - spend));
            if (have - spend <= 0.004) c.addProperty("IsUsed", true);
        }
    }

    static JsonObject findOrder(Store.Account user, String code) {
        if (code == null) return null;
        for (JsonElement e : user.list("orders")) {
            if (code.equals(str(e.getAsJsonObject(), "OrderNo", ""))) return e.getAsJsonObject();
        }
        return null;
    }

    static Object orderSuccessful(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        JsonObject o = findOrder(user, call.param("OrderCode"));
        if (o == null) return ShopServer.error("Sipariş bulunamadı.");
        JsonObject payment = o.getAsJsonObject("Payment");
        JsonObject r = new JsonObject();
        r.addProperty("CardSystemName", str(payment, "CardType", ""));
        r.addProperty("DeliveryType", o.has("StoreCode") ? "Mağazadan Teslim" : data.get("cargo").getAsString());
        r.addProperty("DiscountedShipping", 0.0);
        r.addProperty("OrderPosName", str(payment, "CardType", ""));
        r.addProperty("OrderPosResponseTime", 0);
        r.add("Shipping", o.get("ShippingPrice"));
        double total = num(o, "TotalPrice");
        r.addProperty("Tax", round(total - total / 1.2));
        r.addProperty("OrderFirstRevenue", total);
        JsonArray awards = new JsonArray();
        if (user.own.has(HOPI) && num(o, "Paracik") > 0) {
            JsonObject award = new JsonObject();
            award.add("Award", o.get("Paracik"));
            award.addProperty("FirmName", "Paracık");
            award.add("ExtraData", new JsonArray());
            awards.add(award);
        }
        r.add("ThirdPartyAwards", awards);
        JsonObject loyalty = new JsonObject();
        int unused = 0;
        for (JsonElement e : user.list("coupons")) if (!CartRoutes.couponUsed(e.getAsJsonObject()) && !CartRoutes.creditNote(e.getAsJsonObject())) unused++;
        loyalty.addProperty("HasAnyUnusedLoyaltyGiftCard", unused > 0);
        loyalty.addProperty("IsLoyaltyGiftCardUsed", num(o, "Discount") > 0);
        loyalty.addProperty("UnusedLoyaltyGiftCardCount", unused);
        r.add("LoyaltyOrderInfoModel", loyalty);
        return ShopServer.ok(r);
    }

    // ------------------------------------------------------------------ the payment SDK (BexRoutes is its service)

    static final int BKM = 9;

    static void registerBkm(ShopServer server) {
        server.on("GET", "Order/PostBKMExpressPayment", call -> {
            Store.Account user = call.requireUser();
            if (!context(user).has("InvoiceAddressID")) return ShopServer.error("Lütfen önce teslimat bilgilerinizi seçiniz.");
            JsonObject p = new JsonObject();
            p.addProperty("PaymentType", BKM);
            p.addProperty("Description", "BKM Express");
            p.addProperty("CardType", "BKM Express");
            p.addProperty("Ready", false);
            context(user).add("Payment", p);
            return withSummary(ShopServer.ok(new JsonObject()), user);
        });
        server.on("GET", "Order/CheckBKMOrder", call -> {
            Store.Account user = call.requireUser();
            synchronized (user) {
                JsonObject p = context(user).has("Payment") ? context(user).getAsJsonObject("Payment") : new JsonObject();
                String card = intv(p, "PaymentType", 0) != BKM || !str(p, "Token", "-").equals(call.param("token")) ? null
                        : BexRoutes.paidWith(call.param("token"), user.email, basket(user).get("CheckOutPrice").getAsDouble());
                if (card == null) return ShopServer.error("BKM Express ödemesi alınamadı.");
                p.addProperty("CardNumber", card);
                p.addProperty("Ready", true);
                Object placed = placeOrder(user);
                if (!(placed instanceof String)) return placed;
                JsonObject r = new JsonObject();
                r.addProperty("OrderCode", (String) placed);
                return ShopServer.ok(r);
            }
        });
    }

    /** Order/Checkout of a BKM Express payment: the payment service's token for the basket's total, which the SDK pays. */
    static Object bkmToken(Store.Account user, JsonObject p) {
        p.addProperty("Token", BexRoutes.openPayment(user.email, basket(user).get("CheckOutPrice").getAsDouble()));
        JsonObject r = new JsonObject();
        r.add("Token", p.get("Token"));
        return ShopServer.ok(r);
    }
}
