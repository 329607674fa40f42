/*
 * Part of the stand-in shop server: the profile screens' calls. Registration and password reset, user details
 * and update, consent and legal texts, cities/counties/districts, addresses, coupons and credit-note
 * cancellation, orders (list, detail, invoice mail), returns (RMA request, list, detail, the receipt page) and the
 * loyalty programme. Reference data and the seeded account's own data come from stubs/server/data/profile.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.text.Collator;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class ProfileRoutes {
    private static final Locale TR = Locale.forLanguageTag("tr-TR");
    private static final ZoneId IST = ZoneId.of("Europe/Istanbul");
    private static final long DAY = 86_400_000L;
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MOBILE = Pattern.compile("^5\\d{9}$");
    private static final String[] STATES = {"", "Hazırlanıyor", "Kargoda", "Teslim Edildi", "İptal Edildi"};
    private static final String[] STATUS_TEXT = {"", "Siparişiniz hazırlanıyor", "Siparişiniz kargoya verildi",
            "Siparişiniz teslim edildi", "Siparişiniz iptal edildi"};

    private static JsonObject data;
    /** Password reset keys (as mailed) and loyalty approval tokens (as sent by SMS), both in memory only. */
    private static final Map<String, Pending> resetKeys = new HashMap<>();
    private static final Map<String, Pending> loyaltyTokens = new HashMap<>();
    /** Stands in for the mail and SMS services: the last link sent to each e-mail address or phone number. */
    public static final Map<String, String> outbox = new java.util.concurrent.ConcurrentHashMap<>();

    private record Pending(Store.Account account, long expires) {
    }

    private ProfileRoutes() {
    }

    static void register(ShopServer server) {
        data = ShopServer.readJson("/profile.json");
        Store store = server.store;
        seed(store);

        // ---- registration, password reset ----
        server.on("POST", "user/RegisterUser", call -> registerUser(store, call));
        server.on("GET", "User/ForgotPassword", call -> {
            String email = trim(call.param("email"));
            if (email.isEmpty() || !EMAIL.matcher(email).matches()) return ShopServer.error("Lütfen geçerli bir e-posta adresi giriniz.");
            Store.Account account = store.account(email);
            if (account == null) return ShopServer.error("Bu e-posta adresiyle kayıtlı bir üyelik bulunamadı.");
            String key = UUID.randomUUID().toString().replace("-", "");
            synchronized (resetKeys) {
                resetKeys.values().removeIf(p -> p.account == account || p.expires < System.currentTimeMillis());
                resetKeys.put(key, new Pending(account, System.currentTimeMillis() + DAY));
            }
            // Stands in for the e-mail with the reset link.
            outbox.put(account.email, "https://www.shop.example/sifre-yenile?ForgotPasswordActivationKey=" + key);
            System.out.println("[profile] password reset mail to " + account.email + ": " + outbox.get(account.email));
            return withMessage(ShopServer.ok(new JsonObject()), "Şifre yenileme bağlantısı e-posta adresinize gönderildi.");
        });
        server.on("POST", "User/ForgotPassword", call -> {
            String key = trim(call.param("ForgotPasswordActivationKey"));
            String password = call.param("NewPassword");
            Pending pending;
            synchronized (resetKeys) {
                pending = resetKeys.get(key);
            }
            if (pending == null || pending.expires < System.currentTimeMillis()) {
                return ShopServer.error("Şifre yenileme bağlantısı geçersiz veya süresi dolmuş. Lütfen yeniden şifre talebinde bulununuz.");
            }
            if (password == null || !password.equals(call.param("ReNewPassword"))) return ShopServer.error("Girdiğiniz şifreler birbiriyle aynı değil.");
            String problem = passwordProblem(password);
            if (problem != null) return ShopServer.error(problem);
            store.setPassword(pending.account, password);
            synchronized (resetKeys) {
                resetKeys.remove(key);
            }
            return withMessage(ShopServer.ok(new JsonObject()), "Şifreniz değiştirildi. Yeni şifrenizle giriş yapabilirsiniz.");
        });

        // ---- user details, consents, texts ----
        server.on("GET", "User/UserInfo", call -> {
            JsonObject result = new JsonObject();
            result.add("UserInfo", details(call.requireUser()));
            return ShopServer.ok(result);
        });
        server.on("POST", "User/UpdateUserInfo", call -> updateUser(call.requireUser(), call));
        server.on("GET", "User/UserPermission", call -> text("UserPermission"));
        server.on("GET", "User/ExplicitConsent", call -> text("ExplicitConsent"));
        server.on("GET", "User/ClarificationContract", call -> text("ClarificationContract"));
        server.on("GET", "User/TermsAndConditions", call -> text("TermsAndConditions"));
        server.on("GET", "User/WelcomePage", call -> {
            JsonObject texts = data.getAsJsonObject("texts");
            String name = call.user == null ? "" : str(call.user.profile, "Name", "");
            String coupon = data.getAsJsonObject("welcomeCoupon").get("GiftCardCode").getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("WelcomePageContent", texts.get("WelcomePageContent").getAsString().replace(name.isEmpty() ? ", {name}" : "{name}", name).replace("{coupon}", coupon));
            result.addProperty("WelcomePageLoyaltyContent", texts.get("WelcomePageLoyaltyContent").getAsString());
            return ShopServer.ok(result);
        });

        // ---- places ----
        server.on("GET", "User/CityList", call -> {
            JsonArray cities = new JsonArray();
            if (call.intParam("CountryID", 1) == 1) cities = sortedByName(data.getAsJsonArray("cities"), "Name");
            JsonObject result = new JsonObject();
            result.add("CityList", cities);
            return ShopServer.ok(result);
        });
        server.on("GET", "User/CountyList", call -> {
            int cityId = call.intParam("CityID", 0);
            if (find(data.getAsJsonArray("cities"), "ID", cityId) == null) return ShopServer.error("Lütfen geçerli bir il seçiniz.");
            JsonObject result = new JsonObject();
            result.add("CountyList", sortedByName(children(data.getAsJsonArray("counties"), "CityID", cityId), "Name"));
            return ShopServer.ok(result);
        });
        server.on("GET", "User/DistrictList", call -> {
            int countyId = call.intParam("CountyID", 0);
            if (find(data.getAsJsonArray("counties"), "ID", countyId) == null) return ShopServer.error("Lütfen geçerli bir ilçe seçiniz.");
            JsonObject result = new JsonObject();
            result.add("DistrictList", sortedByName(children(data.getAsJsonArray("districts"), "CountyID", countyId), "Name"));
            return ShopServer.ok(result);
        });

        // ---- addresses ----
        server.on("GET", "User/AddressList", call -> {
            JsonObject result = new JsonObject();
            result.add("AddressList", call.requireUser().list("addresses").deepCopy());
            return ShopServer.ok(result);
        });
        server.on("GET", "User/AddAddress", call -> saveAddress(call.requireUser(), call, true));
        server.on("GET", "User/EditAddress", call -> saveAddress(call.requireUser(), call, false));
        server.on("GET", "User/DeleteAddress", call -> {
            Store.Account account = call.requireUser();
            JsonArray addresses = account.list("addresses");
            int id = call.intParam("addressId", -1);
            JsonObject address = find(addresses, "AddressID", id);
            if (address == null) return ShopServer.error("Adres bulunamadı.");
            addresses.remove(address);
            // The current delivery / invoice address moves to the first remaining one.
            for (String flag : new String[]{"IsCurrentDeliveryAddress", "IsCurrentInvoiceAddress"}) {
                if (bool(address, flag) && addresses.size() > 0) addresses.get(0).getAsJsonObject().addProperty(flag, true);
            }
            return withMessage(ShopServer.ok(new JsonObject()), address.get("AddressName").getAsString() + " adresiniz silindi.");
        });

        // ---- coupons and credit notes ----
        server.on("GET", "User/CouponList", call -> {
            long now = System.currentTimeMillis();
            JsonArray used = new JsonArray(), notUsed = new JsonArray();
            for (JsonElement e : call.requireUser().list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                boolean spent = bool(c, "IsUsed") || dateMs(c.get("ExpireDate"), Long.MAX_VALUE) < now;
                (spent ? used : notUsed).add(coupon(c));
            }
            JsonObject lists = new JsonObject();
            lists.add("UsedGiftCard", used);
            lists.add("NotUsedGiftCard", notUsed);
            JsonObject result = new JsonObject();
            result.add("CouponList", lists);
            return ShopServer.ok(result);
        });
        server.on("GET", "User/GetGiftcardCancelStatus", call -> ShopServer.ok(cancelStatus(call.requireUser(), call.param("code"))));
        server.on("POST", "User/CancelCreditNote", call -> cancelCreditNote(call.requireUser(), call));

        // ---- orders ----
        server.on("GET", "user/orderlist", call -> {
            Store.Account account = call.requireUser();
            int months = call.intParam("history", 0);
            long since = months <= 0 ? Long.MIN_VALUE : ZonedDateTime.now(IST).minusMonths(months).toInstant().toEpochMilli();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : account.list("orders")) {
                if (orderDate(e.getAsJsonObject()) >= since) orders.add(e.getAsJsonObject());
            }
            orders.sort((a, b) -> Long.compare(orderDate(b), orderDate(a)));
            JsonArray given = new JsonArray();
            JsonArray notifications = new JsonArray();
            for (JsonObject o : orders) {
                given.add(listItem(o));
                if (status(o) == 2) {
                    JsonObject n = new JsonObject();
                    n.addProperty("Messagge", "MH" + orderNo(o) + " numaralı siparişiniz kargoya verildi.");
                    n.addProperty("Type", 1);
                    n.addProperty("ShowType", 1);
                    notifications.add(n);
                }
            }
            JsonObject list = new JsonObject();
            list.add("GivenOrders", given);
            JsonObject result = new JsonObject();
            result.add("OrderList", list);
            result.add("Notifications", notifications);
            return ShopServer.ok(result);
        });
        server.on("GET", "User/OrderDetailInfo", call -> {
            Store.Account account = call.requireUser();
            JsonObject order = findOrder(account, call.param("orderCode"));
            if (order == null) return ShopServer.error("Sipariş bulunamadı.");
            JsonObject result = new JsonObject();
            result.add("Notifications", new JsonArray());
            result.add("OrderDetail", orderDetail(account, order));
            return ShopServer.ok(result);
        });
        server.on("GET", "User/SendInvoiceMail", call -> {
            Store.Account account = call.requireUser();
            String tracking = trim(call.param("trackingCode"));
            for (JsonElement e : account.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (status(o) >= 2 && status(o) <= 3 && trackingCode(o).equalsIgnoreCase(tracking)) {
                    System.out.println("[profile] invoice of order " + orderNo(o) + " mailed to " + account.email);
                    return withMessage(ShopServer.ok(new JsonObject()),
                            "MH" + orderNo(o) + " numaralı siparişinize ait e-fatura " + account.email + " adresine gönderildi.");
                }
            }
            return ShopServer.error("Bu gönderiye ait fatura bulunamadı. Fatura, ürünler kargoya verildikten sonra oluşturulur.");
        });

        // ---- returns ----
        server.on("POST", "User/EasyReturn", call -> easyReturn(call.requireUser(), call));
        server.on("GET", "user/myreturnorders", call -> {
            Store.Account account = call.requireUser();
            // As for the orders: 0 for all, else the number of months.
            int months = call.intParam("history", 0);
            long since = months == 0 ? Long.MIN_VALUE : ZonedDateTime.now(IST).minusMonths(months).toInstant().toEpochMilli();
            List<JsonObject> returns = new ArrayList<>();
            for (JsonElement e : account.list("returns")) {
                if (dateMs(e.getAsJsonObject().get("Date"), 0) >= since) returns.add(e.getAsJsonObject());
            }
            // The screen shows its "no returns in this period" state only for a refused answer.
            if (returns.isEmpty()) return ShopServer.error("Seçilen dönemde iade talebiniz bulunmuyor.");
            returns.sort((a, b) -> Long.compare(dateMs(b.get("Date"), 0), dateMs(a.get("Date"), 0)));
            JsonArray given = new JsonArray();
            for (JsonObject r : returns) {
                JsonObject item = new JsonObject();
                item.add("ID", r.get("ReturnID"));
                item.add("OrderNo", r.get("OrderNo"));
                item.add("OrderDate", r.get("Date"));
                item.addProperty("TotalPrice", returnTotal(account, r));
                item.add("ReturnNo", r.get("ReturnNo"));
                given.add(item);
            }
            JsonObject list = new JsonObject();
            list.add("GivenOrders", given);
            JsonObject result = new JsonObject();
            result.add("OrderList", list);
            return ShopServer.ok(result);
        });
        server.on("GET", "user/returnorderdetail", call -> {
            Store.Account account = call.requireUser();
            JsonObject ret = null;
            for (JsonElement e : account.list("returns")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("ReturnNo").getAsString().equalsIgnoreCase(trim(call.param("id")))) ret = r;
            }
            if (ret == null) return ShopServer.error("İade kaydı bulunamadı.");
            JsonObject order = findOrder(account, ret.get("OrderNo").getAsString());
            if (order == null) return ShopServer.error("İadeye ait sipariş bulunamadı.");
            JsonObject result = new JsonObject();
            result.add("Notifications", new JsonArray());
            result.add("OrderDetail", returnDetail(account, order, ret));
            return ShopServer.ok(result);
        });

        // ---- loyalty ----
        server.on("GET", "User/GetLoyaltyProfileV2", call -> ShopServer.ok(loyaltyProfile(call.requireUser())));
        server.on("POST", "User/RegisterLoyaltyUserV2", call -> registerLoyalty(call.requireUser(), call));
        server.on("GET", "User/ApproveLoyaltyRegistrationV2", call -> {
            String token = trim(call.param("token"));
            Pending pending;
            synchronized (loyaltyTokens) {
                pending = loyaltyTokens.remove(token);
            }
            JsonObject result = new JsonObject();
            if (pending == null || pending.expires < System.currentTimeMillis()) {
                result.addProperty("IsSuccess", false);
                result.addProperty("Message", "Onay bağlantısı geçersiz veya süresi dolmuş. Üyelik formunu yeniden gönderebilirsiniz.");
                return ShopServer.ok(result);
            }
            JsonObject p = pending.account.profile;
            p.addProperty("LoyaltyStatus", 1);
            p.addProperty("Isloyal", true);
            p.addProperty("Tier", 1);
            p.remove("LoyaltySmsCount");
            result.addProperty("IsSuccess", true);
            result.addProperty("Message", "Morhipo Pass üyeliğiniz onaylandı. Avantajlarınızı görmek için tıklayınız.");
            return ShopServer.ok(result);
        });
    }

    // ------------------------------------------------------------------ registration, user

    private static Object registerUser(Store store, ShopServer.Call call) {
        String first = trim(call.param("firstname")), last = trim(call.param("lastname"));
        String email = trim(call.param("email")), password = call.param("password");
        if (first.isEmpty() || last.isEmpty()) return ShopServer.error("Ad ve soyad alanları zorunludur.");
        if (first.length() > 50 || last.length() > 50) return ShopServer.error("Ad ve soyad en fazla 50 karakter olabilir.");
        if (!EMAIL.matcher(email).matches()) return ShopServer.error("Lütfen geçerli bir e-posta adresi giriniz.");
        String problem = password == null || password.isEmpty() ? "Şifre alanı zorunludur." : passwordProblem(password);
        if (problem != null) return ShopServer.error(problem);
        String gender = trim(call.param("genderId"));
        if (!gender.equals("0") && !gender.equals("1")) return ShopServer.error("Lütfen cinsiyet seçiniz.");
        LocalDate birth;
        try {
            birth = LocalDate.of(call.intParam("birthYear", 0), call.intParam("birthMonth", 0), call.intParam("birthDay", 0));
        } catch (RuntimeException e) {
            return ShopServer.error("Lütfen geçerli bir doğum tarihi giriniz.");
        }
        LocalDate today = LocalDate.now(IST);
        if (birth.isAfter(today) || birth.isBefore(today.minusYears(100))) return ShopServer.error("Lütfen geçerli bir doğum tarihi giriniz.");
        String phone = trim(call.param("mobilePhone"));
        if (!MOBILE.matcher(phone).matches()) return ShopServer.error("Lütfen geçerli bir cep telefonu numarası giriniz (5XX XXX XX XX).");
        Store.Account account = store.register(email, password);
        if (account == null) return ShopServer.error("Bu e-posta adresiyle daha önce üye olunmuş. Şifrenizi unuttuysanız yeni şifre alabilirsiniz.");
        boolean permission = "true".equalsIgnoreCase(call.param("isUserPermissionAccepted"));
        JsonObject p = account.profile;
        p.addProperty("Name", first);
        p.addProperty("Surname", last);
        p.addProperty("Gender", gender.equals("0") ? "female" : "male");
        p.addProperty("Phone", phone);
        p.addProperty("BirthDate", dotNet(birth.atTime(12, 0).atZone(ZoneId.of("UTC")).toInstant().toEpochMilli()));
        p.addProperty("IsUserPermissionAccepted", permission);
        p.addProperty("SubscribeByMail", permission);
        p.addProperty("SubscribeBySMS", permission);
        p.addProperty("IsCreditNoteAccepted", true);
        p.addProperty("LoyaltyStatus", 0);
        JsonObject welcome = data.getAsJsonObject("welcomeCoupon").deepCopy();
        welcome.addProperty("ID", account.id * 10 + 1);
        welcome.addProperty("IsUsed", false);
        account.list("coupons").add(seedCoupon(welcome));
        String token = store.openSession(account);
        call.responseHeader("Set-Cookie", Store.SESSION_COOKIE + "=" + token + "; Path=/");
        call.responseHeader(Store.TOKEN_HEADER, token);
        return ShopServer.ok(GeneralRoutes.userInfo(account));
    }

    /** The form's rule: 6 to 20 letters, digits or spaces, not digits only. */
    private static String passwordProblem(String password) {
        if (password.length() < 6) return "Şifreniz en az 6 karakter olmalıdır.";
        if (password.length() > 20) return "Şifreniz en fazla 20 karakter olabilir.";
        if (password.matches("[0-9]+")) return "Şifreniz yalnızca rakamlardan oluşamaz.";
        if (Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(password).find()) return "Şifreniz yalnızca harf ve rakam içerebilir.";
        return null;
    }

    private static JsonObject details(Store.Account account) {
        JsonObject p = account.profile;
        JsonObject info = new JsonObject();
        info.addProperty("FirstName", str(p, "Name", ""));
        info.addProperty("LastName", str(p, "Surname", ""));
        info.addProperty("Email", account.email);
        info.addProperty("MobilePhone", str(p, "Phone", ""));
        info.addProperty("IsCreditNoteAccepted", !p.has("IsCreditNoteAccepted") || bool(p, "IsCreditNoteAccepted"));
        JsonObject city = find(data.getAsJsonArray("cities"), "ID", intv(p, "CityID", 0));
        JsonObject county = find(data.getAsJsonArray("counties"), "ID", intv(p, "CountyID", 0));
        info.add("CityID", city == null ? JsonNull.INSTANCE : city.get("ID"));
        info.add("CityName", city == null ? JsonNull.INSTANCE : city.get("Name"));
        info.add("CountyID", county == null ? JsonNull.INSTANCE : county.get("ID"));
        info.add("CountyName", county == null ? JsonNull.INSTANCE : county.get("Name"));
        info.addProperty("GenderID", genderId(p));
        info.add("BirthDate", p.has("BirthDate") ? p.get("BirthDate") : JsonNull.INSTANCE);
        info.addProperty("SubscribeByMail", bool(p, "SubscribeByMail"));
        info.addProperty("SubscribeBySMS", bool(p, "SubscribeBySMS"));
        return info;
    }

    private static int genderId(JsonObject profile) {
        String g = str(profile, "Gender", "");
        return g.equalsIgnoreCase("female") ? 0 : g.equalsIgnoreCase("male") ? 1 : 2;
    }

    private static Object updateUser(Store.Account account, ShopServer.Call call) {
        String first = trim(call.param("firstname")), last = trim(call.param("lastname"));
        if (first.isEmpty() || last.isEmpty()) return ShopServer.error("Ad ve soyad alanları zorunludur.");
        String email = trim(call.param("email"));
        if (!email.isEmpty() && !email.equalsIgnoreCase(account.email)) {
            return ShopServer.error("E-posta adresiniz bu ekrandan değiştirilemez. Lütfen müşteri hizmetleriyle iletişime geçiniz.");
        }
        int cityId = call.intParam("cityid", 0), countyId = call.intParam("countyid", 0);
        if (cityId > 0 || countyId > 0) {
            JsonObject county = find(data.getAsJsonArray("counties"), "ID", countyId);
            if (find(data.getAsJsonArray("cities"), "ID", cityId) == null || county == null || intv(county, "CityID", -1) != cityId) {
                return ShopServer.error("Lütfen geçerli bir il ve ilçe seçiniz.");
            }
        }
        String phone = trim(call.param("mobilephone"));
        if (!phone.isEmpty() && !phone.equals("0") && !MOBILE.matcher(phone).matches()) return ShopServer.error("Lütfen geçerli bir cep telefonu numarası giriniz.");
        String birth = trim(call.param("birthdate"));
        Long birthMs = null;
        if (!birth.isEmpty() && !birth.equals("null")) {
            try {
                LocalDate d = LocalDate.parse(birth, DateTimeFormatter.ofPattern("yyyy.MM.dd"));
                if (d.isAfter(LocalDate.now(IST))) return ShopServer.error("Lütfen geçerli bir doğum tarihi giriniz.");
                birthMs = d.atTime(12, 0).atZone(ZoneId.of("UTC")).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                return ShopServer.error("Lütfen geçerli bir doğum tarihi giriniz.");
            }
        }
        JsonObject p = account.profile;
        p.addProperty("Name", first);
        p.addProperty("Surname", last);
        if (cityId > 0) {
            p.addProperty("CityID", cityId);
            p.addProperty("CountyID", countyId);
        }
        if (MOBILE.matcher(phone).matches()) p.addProperty("Phone", phone);
        if (birthMs != null) p.addProperty("BirthDate", dotNet(birthMs));
        String gender = trim(call.param("genderid"));
        if (gender.equals("0") || gender.equals("1")) p.addProperty("Gender", gender.equals("0") ? "female" : "male");
        String creditNote = call.param("IsCreditNoteAccepted");
        if (creditNote != null && !creditNote.equals("null")) p.addProperty("IsCreditNoteAccepted", Boolean.parseBoolean(creditNote));
        if (call.param("allowmail") != null) p.addProperty("SubscribeByMail", Boolean.parseBoolean(call.param("allowmail")));
        if (call.param("allowsms") != null) p.addProperty("SubscribeBySMS", Boolean.parseBoolean(call.param("allowsms")));
        if (call.param("allowmail") != null || call.param("allowsms") != null) {
            p.addProperty("IsUserPermissionAccepted", bool(p, "SubscribeByMail") || bool(p, "SubscribeBySMS"));
        }
        return withMessage(ShopServer.ok(new JsonObject()), "Bilgileriniz güncellendi.");
    }

    private static JsonObject text(String key) {
        JsonObject result = new JsonObject();
        result.add(key, data.getAsJsonObject("texts").get(key));
        return ShopServer.ok(result);
    }

    // ------------------------------------------------------------------ addresses

    private static Object saveAddress(Store.Account account, ShopServer.Call call, boolean add) {
        JsonArray addresses = account.list("addresses");
        JsonObject address;
        if (add) {
            if (addresses.size() >= 20) return ShopServer.error("En fazla 20 adres kaydedebilirsiniz.");
            address = new JsonObject();
        } else {
            address = find(addresses, "AddressID", call.intParam("addressId", -1));
            if (address == null) return ShopServer.error("Adres bulunamadı.");
        }
        String name = trim(call.param("name")), first = trim(call.param("consigneeFirstName")), last = trim(call.param("consigneeLastName"));
        String line1 = trim(call.param("addressLine1")), line2 = trim(call.param("addressLine2"));
        String postal = trim(call.param("postalcode")), phone = trim(call.param("mobilephoneno"));
        if (name.isEmpty()) return ShopServer.error("Lütfen adres başlığı giriniz.");
        if (first.isEmpty() || last.isEmpty()) return ShopServer.error("Lütfen alıcının adını ve soyadını giriniz.");
        String full = (line1 + " " + line2).trim();
        if (full.length() < 10) return ShopServer.error("Adres en az 10 karakter olmalıdır.");
        if (full.length() > 139) return ShopServer.error("Adres en fazla 139 karakter olabilir.");
        if (call.intParam("countryId", 1) != 1) return ShopServer.error("Yalnızca Türkiye içindeki adreslere teslimat yapılmaktadır.");
        int cityId = call.intParam("cityid", 0), countyId = call.intParam("countyid", 0), districtId = call.intParam("districtid", 0);
        JsonObject city = find(data.getAsJsonArray("cities"), "ID", cityId);
        JsonObject county = find(data.getAsJsonArray("counties"), "ID", countyId);
        if (city == null || county == null || intv(county, "CityID", -1) != cityId) return ShopServer.error("Lütfen il ve ilçe seçiniz.");
        JsonObject district = districtId == 0 ? null : find(data.getAsJsonArray("districts"), "ID", districtId);
        if (districtId != 0 && (district == null || intv(district, "CountyID", -1) != countyId)) return ShopServer.error("Seçtiğiniz mahalle bu ilçeye ait değil.");
        if (!postal.isEmpty() && !postal.matches("\\d{5}")) return ShopServer.error("Posta kodu 5 haneli olmalıdır.");
        if (!MOBILE.matcher(phone).matches()) return ShopServer.error("Lütfen geçerli bir cep telefonu numarası giriniz.");
        if (add) {
            int id = 0;
            for (JsonElement e : addresses) id = Math.max(id, intv(e.getAsJsonObject(), "AddressID", 0));
            id = Math.max(id + 1, account.id * 100 + 1);
            address.addProperty("AddressID", id);
            address.addProperty("ID", id);
            address.addProperty("UserAddressID", id);
            address.addProperty("IsCurrentDeliveryAddress", addresses.size() == 0);
            address.addProperty("IsCurrentInvoiceAddress", addresses.size() == 0);
        }
        address.addProperty("AddressName", name);
        address.addProperty("FirstName", first);
        address.addProperty("LastName", last);
        address.addProperty("AddressLine1", line1.isEmpty() ? line2 : line1);
        address.addProperty("AddressLine2", line1.isEmpty() ? "" : line2);
        address.addProperty("PostalCode", postal);
        address.addProperty("CountryID", 1);
        address.addProperty("CountryName", "Türkiye");
        address.add("CityID", city.get("ID"));
        address.add("CityName", city.get("Name"));
        address.add("CountyID", county.get("ID"));
        address.add("CountyName", county.get("Name"));
        address.add("DistrictID", district == null ? JsonNull.INSTANCE : district.get("ID"));
        address.add("DistrictName", district == null ? JsonNull.INSTANCE : district.get("Name"));
        address.addProperty("MobilePhoneNo", phone);
        if (add) addresses.add(address);
        JsonObject result = new JsonObject();
        result.add(add ? "AddAddressResult" : "EditAddressResult", address.deepCopy());
        return withMessage(ShopServer.ok(result), add ? "Adresiniz kaydedildi." : "Adresiniz güncellendi.");
    }

    /** Completes a seeded address (ids, place names) from the reference lists. */
    private static JsonObject completeAddress(JsonObject a) {
        a.add("ID", a.get("AddressID"));
        a.add("UserAddressID", a.get("AddressID"));
        a.addProperty("CountryID", 1);
        a.addProperty("CountryName", "Türkiye");
        JsonObject city = find(data.getAsJsonArray("cities"), "ID", intv(a, "CityID", 0));
        JsonObject county = find(data.getAsJsonArray("counties"), "ID", intv(a, "CountyID", 0));
        JsonObject district = find(data.getAsJsonArray("districts"), "ID", intv(a, "DistrictID", 0));
        a.add("CityName", city == null ? JsonNull.INSTANCE : city.get("Name"));
        a.add("CountyName", county == null ? JsonNull.INSTANCE : county.get("Name"));
        a.add("DistrictName", district == null ? JsonNull.INSTANCE : district.get("Name"));
        return a;
    }

    // ------------------------------------------------------------------ coupons

    /** The app's coupon shape (GiftCard) of a stored coupon. */
    private static JsonObject coupon(JsonObject c) {
        JsonObject g = new JsonObject();
        for (String k : new String[]{"ID", "TypeID", "Amount", "ExpireDate", "IsUsed", "Name", "GiftCardCode", "CardCondition",
                "ConditionDescription", "CreditNoteGUID", "CardValue"}) {
            g.add(k, c.has(k) ? c.get(k) : JsonNull.INSTANCE);
        }
        g.addProperty("IsUsed", bool(c, "IsUsed"));
        return g;
    }

    private static JsonObject seedCoupon(JsonObject c) {
        if (c.has("ExpireDays")) {
            c.addProperty("ExpireDate", dotNet(endOfDay(System.currentTimeMillis() + c.remove("ExpireDays").getAsLong() * DAY)));
        }
        c.add("Code", c.get("GiftCardCode"));
        c.addProperty("CardValue", money(num(c, "Amount", 0)));
        return c;
    }

    private static JsonObject creditNote(Store.Account account, String guid) {
        for (JsonElement e : account.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "CreditNoteGUID", "").isEmpty() && str(c, "CreditNoteGUID", "").equalsIgnoreCase(trim(guid))) return c;
        }
        return null;
    }

    private static JsonObject cancelStatus(Store.Account account, String guid) {
        JsonObject c = creditNote(account, guid);
        JsonObject status = new JsonObject();
        JsonObject result = new JsonObject();
        result.add("GiftCardCancelStatus", status);
        if (c == null) return refuse(result, status, "İade çeki bulunamadı.");
        if (bool(c, "IsUsed")) return refuse(result, status, "Bu iade çeki kullanılmış veya daha önce iptal edilmiş.");
        if (dateMs(c.get("ExpireDate"), Long.MAX_VALUE) < System.currentTimeMillis()) return refuse(result, status, "Süresi dolmuş iade çekleri iptal edilemez.");
        boolean iban = "IBAN".equalsIgnoreCase(str(c, "RefundTo", "CARD"));
        status.addProperty("errorCondition", false);
        status.addProperty("GiftCardCode", str(c, "GiftCardCode", ""));
        status.addProperty("formHeader", iban
                ? "kodlu " + money(num(c, "Amount", 0)) + " tutarındaki iade çekiniz iptal edilerek tutarı belirteceğiniz banka hesabına aktarılacaktır."
                : "kodlu " + money(num(c, "Amount", 0)) + " tutarındaki iade çekiniz iptal edilerek tutarı ödeme yaptığınız " + str(c, "RefundCard", "karta") + " numaralı karta iade edilecektir.");
        status.addProperty("formInfo", iban ? "Lütfen hesap sahibinin adını, soyadını ve IBAN numaranızın TR'den sonraki 24 hanesini giriniz." : null);
        status.add("message", JsonNull.INSTANCE);
        status.addProperty("showInputs", iban);
        return result;
    }

    private static JsonObject refuse(JsonObject result, JsonObject status, String message) {
        status.addProperty("errorCondition", true);
        status.addProperty("message", message);
        status.addProperty("showInputs", false);
        return result;
    }

    private static Object cancelCreditNote(Store.Account account, ShopServer.Call call) {
        JsonObject result = cancelStatus(account, call.param("code"));
        JsonObject status = result.getAsJsonObject("GiftCardCancelStatus");
        if (status.get("errorCondition").getAsBoolean()) return ShopServer.ok(result);
        JsonObject c = creditNote(account, call.param("code"));
        JsonObject done = new JsonObject();
        done.addProperty("GiftCardCode", str(c, "GiftCardCode", ""));
        done.addProperty("showInputs", false);
        JsonObject out = new JsonObject();
        out.add("GiftCardCancelStatus", done);
        if (status.get("showInputs").getAsBoolean()) {
            String name = trim(call.param("name")), surname = trim(call.param("surname"));
            String iban = trim(call.param("newIbanNumber")).replace(" ", "").toUpperCase(Locale.ROOT);
            if (name.isEmpty() || surname.isEmpty()) return ShopServer.ok(refuse(out, done, "Lütfen hesap sahibinin adını ve soyadını giriniz."));
            if (iban.length() == 24 && iban.matches("\\d{24}")) iban = "TR" + iban;
            if (!validIban(iban)) return ShopServer.ok(refuse(out, done, "Girdiğiniz IBAN numarası geçerli değil."));
            c.addProperty("RefundIban", iban);
            c.addProperty("RefundName", name + " " + surname);
        }
        c.addProperty("IsUsed", true);
        c.addProperty("Cancelled", true);
        c.addProperty("CancelDate", dotNet(System.currentTimeMillis()));
        done.addProperty("errorCondition", false);
        done.addProperty("message", c.has("RefundIban")
                ? str(c, "GiftCardCode", "") + " kodlu iade çekiniz iptal edildi. " + money(num(c, "Amount", 0)) + " tutarı 3-5 iş günü içinde "
                + maskIban(c.get("RefundIban").getAsString()) + " numaralı hesaba aktarılacaktır."
                : str(c, "GiftCardCode", "") + " kodlu iade çekiniz iptal edildi. " + money(num(c, "Amount", 0)) + " tutarı 3-10 iş günü içinde kartınıza iade edilecektir.");
        return ShopServer.ok(out);
    }

    /** A Turkish IBAN: TR, 24 digits, ISO 7064 mod-97 check. The app only checks for 24 characters. */
    private static boolean validIban(String iban) {
        if (!iban.matches("TR\\d{24}")) return false;
        String moved = iban.substring(4) + iban.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char ch : moved.toCharArray()) digits.append(Character.isLetter(ch) ? String.valueOf(ch - 'A' + 10) : String.valueOf(ch));
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    private static String maskIban(String iban) {
        return iban.substring(0, 4) + " **** **** **** **** " + iban.substring(iban.length() - 6);
    }

    // ------------------------------------------------------------------ orders

    private static String orderNo(JsonObject o) {
        if (o.has("OrderNo") && !o.get("OrderNo").isJsonNull()) return o.get("OrderNo").getAsString();
        if (o.has("OrderNumber") && !o.get("OrderNumber").isJsonNull()) return o.get("OrderNumber").getAsString();
        return String.valueOf(intv(o, "OrderID", 0));
    }

    private static int orderId(JsonObject o) {
        return o.has("OrderID") ? intv(o, "OrderID", 0) : Math.abs(orderNo(o).hashCode() % 1_000_000);
    }

    /** An order stored without a date is dated when first seen, so the period filters keep it. */
    private static long orderDate(JsonObject o) {
        long ms = dateMs(o.get("OrderDate"), -1);
        if (ms < 0) {
            ms = System.currentTimeMillis();
            o.addProperty("OrderDate", dotNet(ms));
        }
        return ms;
    }

    private static int status(JsonObject o) {
        int s = intv(o, "StatusID", 1);
        return s >= 1 && s <= 4 ? s : 1;
    }

    private static JsonObject findOrder(Store.Account account, String code) {
        String raw = trim(code);
        String c = raw.toUpperCase(Locale.ROOT).startsWith("MH") ? raw.substring(2) : raw;
        for (JsonElement e : account.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (orderNo(o).equalsIgnoreCase(raw) || orderNo(o).equalsIgnoreCase(c) || String.valueOf(intv(o, "OrderID", -1)).equals(c)) return o;
        }
        return null;
    }

    private static List<JsonObject> lines(JsonObject o) {
        List<JsonObject> lines = new ArrayList<>();
        if (o.has("Lines") && o.get("Lines").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("Lines")) lines.add(e.getAsJsonObject());
        }
        return lines;
    }

    private static int orderProductId(JsonObject o, int index) {
        JsonObject line = describedLine(lines(o).get(index));
        return line.has("OrderProductID") ? intv(line, "OrderProductID", 0) : orderId(o) * 100 + index + 1;
    }

    private static double subTotal(JsonObject o) {
        double sum = 0;
        for (JsonObject l : lines(o)) sum += num(l, "Price", 0) * intv(l, "Quantity", 1);
        return round(sum);
    }

    private static double total(JsonObject o) {
        if (o.has("TotalPrice") && !o.get("TotalPrice").isJsonNull()) return num(o, "TotalPrice", 0);
        return round(subTotal(o) - num(o, "Discount", 0) + num(o, "ShippingPrice", 0));
    }

    private static String trackingCode(JsonObject o) {
        return str(o, "TrackingCode", data.getAsJsonObject("cargo").get("Code").getAsString() + orderNo(o));
    }

    private static String cargoLink(JsonObject o) {
        return data.getAsJsonObject("cargo").get("TrackingUrl").getAsString() + trackingCode(o);
    }

    /** The order-list shape (PreviousOrder) of a stored order. */
    private static JsonObject listItem(JsonObject o) {
        JsonObject item = new JsonObject();
        item.addProperty("OrderNo", orderNo(o));
        item.addProperty("OrderDate", dotNet(orderDate(o)));
        item.addProperty("TotalPrice", total(o));
        item.addProperty("CurrencySymbol", str(o, "CurrencySymbol", "TL"));
        item.addProperty("ChangeMessage", str(o, "ChangeMessage", ""));
        item.addProperty("StatusID", status(o));
        item.addProperty("State", STATES[status(o)]);
        item.addProperty("CargoLink", status(o) == 2 || status(o) == 3 ? cargoLink(o) : null);
        return item;
    }

    /** Quantity of one order line already requested back (any return of the order). */
    private static int returnedQuantity(Store.Account account, String orderNo, int orderProductId) {
        int qty = 0;
        for (JsonElement e : account.list("returns")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("OrderNo").getAsString().equals(orderNo)) continue;
            for (JsonElement i : r.getAsJsonArray("Items")) {
                if (intv(i.getAsJsonObject(), "OrderProductID", 0) == orderProductId) qty += intv(i.getAsJsonObject(), "Quantity", 0);
            }
        }
        return qty;
    }

    private static boolean returnable(Store.Account account, JsonObject o) {
        int days = data.get("returnDays").getAsInt();
        if (status(o) != 3 || System.currentTimeMillis() - orderDate(o) > days * DAY) return false;
        for (int i = 0; i < lines(o).size(); i++) {
            if (intv(lines(o).get(i), "Quantity", 1) > returnedQuantity(account, orderNo(o), orderProductId(o, i))) return true;
        }
        return false;
    }

    /** An order line with its display fields (name, brand, colour, size, image, merchant) from the catalogue when it lacks them. */
    private static JsonObject describedLine(JsonObject l) {
        if (l.has("Name") && l.has("Brand")) return l;
        JsonObject out = l.deepCopy();
        try {
            Catalog catalog = Catalog.get();
            JsonObject variant = catalog.variant(intv(l, "VariantID", -1));
            JsonObject product = variant != null ? catalog.productOfVariant(intv(l, "VariantID", -1)) : catalog.product(intv(l, "ProductID", -1));
            if (product == null) return out;
            out.addProperty("Name", product.get("Name").getAsString());
            out.addProperty("Brand", catalog.brandName(product));
            JsonObject merchant = catalog.merchant(str(product, "MerchantCode", ""));
            if (merchant != null) out.add("MerchantName", merchant.get("Name"));
            if (variant != null) {
                out.addProperty("Color", catalog.colourName(variant));
                out.addProperty("Size", catalog.sizeName(variant));
                for (JsonElement c : product.getAsJsonArray("Colors")) {
                    JsonObject colour = c.getAsJsonObject();
                    if (intv(colour, "ColorID", -1) == intv(variant, "ColorID", -2) && colour.getAsJsonArray("Images").size() > 0) {
                        out.addProperty("Image", Catalog.IMG + colour.getAsJsonArray("Images").get(0).getAsString());
                    }
                }
            }
        } catch (RuntimeException | LinkageError e) {
            // no catalogue: the line keeps its own fields
        }
        return out;
    }

    private static JsonObject lineItem(JsonObject o, int index, int quantity, String state, boolean cancelled) {
        JsonObject l = describedLine(lines(o).get(index));
        String name = str(l, "Name", "Ürün " + intv(l, "ProductID", 0));
        String brand = str(l, "Brand", "");
        String image = str(l, "Image", str(l, "ImageUrl", null));
        double price = num(l, "Price", 0);
        String merchant = str(l, "MerchantName", null);
        JsonObject item = new JsonObject();
        item.addProperty("OrderProductID", String.valueOf(orderProductId(o, index)));
        item.addProperty("MerchantName", merchant);
        item.addProperty("ProductImage", image);
        item.addProperty("ProductBigImage", image);
        item.addProperty("IsCancelled", cancelled);
        item.addProperty("Status", state);
        item.addProperty("SalesPrice", round(price * quantity));
        item.addProperty("ProductName", (brand + " " + name).trim());
        item.addProperty("Quantity", quantity);
        item.addProperty("TotalUnitPrice", round(price * quantity));
        item.addProperty("ProductIntegrationCode", str(l, "IntegrationCode", "MH-" + intv(l, "ProductID", 0) + "-" + intv(l, "VariantID", 0)));
        item.addProperty("Name", name);
        item.addProperty("Color", str(l, "Color", "-"));
        item.addProperty("Size", str(l, "Size", "-"));
        item.addProperty("Brand", brand);
        item.addProperty("ExternalBasketItem", false);
        item.addProperty("IsExternal", merchant != null);
        return item;
    }

    private static JsonObject orderAddress(Store.Account account, JsonObject o, String key) {
        JsonArray addresses = account.list("addresses");
        JsonObject a = find(addresses, "AddressID", intv(o, key, -1));
        if (a == null && o.has("Address") && o.get("Address").isJsonObject()) a = o.getAsJsonObject("Address");
        if (a == null && addresses.size() > 0) a = addresses.get(0).getAsJsonObject();
        return a == null ? new JsonObject() : a;
    }

    private static JsonObject orderDetail(Store.Account account, JsonObject o) {
        int status = status(o);
        long date = orderDate(o);
        JsonObject delivery = orderAddress(account, o, "DeliveryAddressID");
        JsonObject invoice = orderAddress(account, o, "InvoiceAddressID");
        JsonArray loose = new JsonArray();
        JsonArray groups = new JsonArray();
        double cancelled = 0;
        if (status == 2 || status == 3) {
            long shipped = date + DAY;
            JsonArray items = new JsonArray();
            for (int i = 0; i < lines(o).size(); i++) items.add(lineItem(o, i, intv(lines(o).get(i), "Quantity", 1), status == 3 ? "D" : "S", false));
            JsonObject d = new JsonObject();
            JsonObject wrap = new JsonObject();
            wrap.add("LineItems", items);
            d.add("Items", wrap);
            d.addProperty("AddressName", str(delivery, "AddressName", ""));
            d.addProperty("AddressLine1", str(delivery, "AddressLine1", ""));
            d.addProperty("AddressLine2", str(delivery, "AddressLine2", ""));
            d.addProperty("CityName", str(delivery, "CityName", ""));
            d.addProperty("CountyName", str(delivery, "CountyName", ""));
            d.addProperty("ConsigneeName", (str(delivery, "FirstName", "") + " " + str(delivery, "LastName", "")).trim());
            d.addProperty("CargoDate", DateTimeFormatter.ofPattern("dd.MM.yyyy").format(Instant.ofEpochMilli(shipped).atZone(IST)));
            d.addProperty("CargoDateText", dayText(shipped));
            d.addProperty("CargoPartner", data.getAsJsonObject("cargo").get("CompanyName").getAsString());
            d.addProperty("TrackingCode", trackingCode(o));
            d.addProperty("WhereIsMyCargoLink", cargoLink(o));
            d.addProperty("ShippingPackageIsReady", true);
            d.addProperty("IsExternal", false);
            JsonObject group = new JsonObject();
            group.addProperty("CargoDateText", dayText(shipped));
            JsonArray deliveries = new JsonArray();
            deliveries.add(d);
            group.add("Deliveries", deliveries);
            groups.add(group);
        } else {
            for (int i = 0; i < lines(o).size(); i++) loose.add(lineItem(o, i, intv(lines(o).get(i), "Quantity", 1), status == 4 ? "C" : "P", status == 4));
            if (status == 4) cancelled = subTotal(o);
        }
        double shipping = num(o, "ShippingPrice", 0);
        JsonObject basket = new JsonObject();
        basket.add("LineItems", loose);
        basket.addProperty("GiftCardPrice", num(o, "GiftCardPrice", 0));
        JsonObject cargoPrice = new JsonObject();
        cargoPrice.addProperty("ShipmentPrice", shipping);
        cargoPrice.addProperty("ShipmentDiscount", num(o, "ShipmentDiscount", 0));
        basket.add("CargoPrice", cargoPrice);

        JsonObject detail = new JsonObject();
        detail.addProperty("OrderCode", orderNo(o));
        detail.addProperty("OrderDateText", dayText(date) + " " + DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochMilli(date).atZone(IST)));
        detail.addProperty("EstimatedDeliveryDateRangeText", status == 4 ? "Sipariş iptal edildi"
                : status == 3 ? "Teslim edildi" : dayRange(date + 2 * DAY, date + 4 * DAY));
        detail.add("ReturnNo", JsonNull.INSTANCE);
        detail.add("DeliveryGroups", groups);
        JsonObject st = new JsonObject();
        st.addProperty("StatusDescription", STATUS_TEXT[status]);
        st.addProperty("IsOrderReturnable", returnable(account, o));
        detail.add("Status", st);
        detail.add("SAPShoppingBasket", basket);
        detail.add("Payments", payments(o, status == 4 ? 0 : total(o)));
        detail.add("Summary", summary(subTotal(o), num(o, "Discount", 0), cancelled, status == 4 ? 0 : total(o)));
        JsonObject inv = new JsonObject();
        for (String k : new String[]{"AddressLine1", "AddressLine2", "CityName", "CountyName"}) inv.addProperty(k, str(invoice, k, ""));
        detail.add("InvoiceDetail", inv);
        JsonArray returnList = new JsonArray();
        for (JsonElement e : account.list("returns")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("OrderNo").getAsString().equals(orderNo(o))) returnList.add(returnEntry(o, r));
        }
        detail.add("ReturnList", returnList);
        detail.add("ReturnReasonList", data.getAsJsonArray("returnReasons").deepCopy());
        return detail;
    }

    private static JsonObject payments(JsonObject o, double taken) {
        JsonObject p = o.has("Payment") && o.get("Payment").isJsonObject() ? o.getAsJsonObject("Payment") : new JsonObject();
        JsonObject item = new JsonObject();
        item.addProperty("CardNumber", str(p, "CardNumber", ""));
        item.addProperty("CardType", str(p, "CardType", "Kredi Kartı"));
        item.addProperty("IsDebit", bool(p, "IsDebit"));
        item.addProperty("PaymentType", intv(p, "PaymentType", 1));
        item.addProperty("Instalment", str(p, "Instalment", "Tek Çekim"));
        item.addProperty("CardTypeLogoUrl", str(p, "CardTypeLogoUrl", null));
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject payments = new JsonObject();
        payments.add("Payments", list);
        payments.addProperty("TotalTakenPrice", taken);
        return payments;
    }

    private static JsonObject summary(double subTotal, double discount, double cancelled, double total) {
        JsonObject s = new JsonObject();
        s.addProperty("SubTotal", subTotal);
        s.addProperty("TotalDiscount", discount);
        s.addProperty("CancelledProductsTotal", cancelled);
        s.addProperty("PriceHepsiExpress", 0.0);
        s.addProperty("PriceGiftPackage", 0.0);
        s.addProperty("ChipTotal", 0.0);
        s.addProperty("Total", total);
        s.addProperty("HepsiExpressText", "");
        s.addProperty("GiftPackageText", "");
        return s;
    }

    // ------------------------------------------------------------------ returns

    private static int lineIndex(JsonObject o, int orderProductId) {
        for (int i = 0; i < lines(o).size(); i++) if (orderProductId(o, i) == orderProductId) return i;
        return -1;
    }

    private static double returnTotal(Store.Account account, JsonObject r) {
        JsonObject o = findOrder(account, r.get("OrderNo").getAsString());
        double sum = 0;
        if (o == null) return 0;
        for (JsonElement e : r.getAsJsonArray("Items")) {
            int index = lineIndex(o, intv(e.getAsJsonObject(), "OrderProductID", 0));
            if (index >= 0) sum += num(lines(o).get(index), "Price", 0) * intv(e.getAsJsonObject(), "Quantity", 0);
        }
        return round(sum);
    }

    private static String returnStatusTitle(JsonObject r) {
        return intv(r, "Status", 1) == 1 ? "İade kodunuz oluşturuldu, ürünlerinizi kargoya teslim etmeniz bekleniyor"
                : intv(r, "Status", 1) == 2 ? "İade ürünleriniz depomuza ulaştı, inceleniyor" : "İadeniz tamamlandı";
    }

    private static JsonObject returnEntry(JsonObject o, JsonObject r) {
        JsonObject cargo = data.getAsJsonObject("cargo");
        JsonObject entry = new JsonObject();
        entry.add("RmaCode", r.get("ReturnNo"));
        entry.addProperty("ShippingFirmName", str(r, "CargoFirm", cargo.get("CompanyName").getAsString()));
        entry.add("ShippingFirmCode", cargo.get("Code"));
        entry.addProperty("RmaStatusTitle", returnStatusTitle(r));
        entry.addProperty("DeliveryMessage", r.get("ReturnNo").getAsString() + " iade kodu ile ürünlerinizi " + dayText(dateMs(r.get("Date"), 0) + 7 * DAY)
                + " tarihine kadar en yakın " + cargo.get("CompanyName").getAsString() + " şubesine ücretsiz olarak teslim edebilirsiniz.");
        entry.add("ShippingLogoUrl", cargo.get("LogoUrl"));
        entry.addProperty("TrackingUrl", cargo.get("TrackingUrl").getAsString() + r.get("ReturnNo").getAsString());
        entry.add("Address", data.getAsJsonObject("returnAddress").deepCopy());
        JsonArray items = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("Items")) {
            JsonObject ri = e.getAsJsonObject();
            int index = lineIndex(o, intv(ri, "OrderProductID", 0));
            if (index < 0) continue;
            JsonObject l = lineItem(o, index, intv(ri, "Quantity", 1), "R", false);
            JsonObject item = new JsonObject();
            for (String k : new String[]{"IsExternal", "MerchantName", "ProductImage", "ProductBigImage", "Name", "Brand", "Color", "Size", "TotalUnitPrice", "Quantity"}) {
                item.add(k, l.get(k));
            }
            item.addProperty("Status", intv(r, "Status", 1));
            item.addProperty("StatusMessage", returnStatusTitle(r));
            items.add(item);
        }
        entry.add("ReturnItems", items);
        return entry;
    }

    /** The return receipt page (dekont/{ReturnNo}) that the app's web view loads with the session's cookie: the return's lines. */
    static Object receipt(ShopServer.Call call, String number) {
        Store.Account account = call.user;
        JsonObject ret = null;
        if (account != null) {
            for (JsonElement e : account.list("returns")) {
                if (e.getAsJsonObject().get("ReturnNo").getAsString().equalsIgnoreCase(number)) ret = e.getAsJsonObject();
            }
        }
        JsonObject o = ret == null ? null : findOrder(account, ret.get("OrderNo").getAsString());
        if (o == null) {
            call.status(404);
            return ContentRoutes.html("İade Çeki", "<p>İade çeki bulunamadı.</p>", null);
        }
        StringBuilder body = new StringBuilder("<h2>İade Çeki ").append(ContentRoutes.esc(number)).append("</h2><p>Sipariş ")
                .append(orderNo(o)).append(", ").append(dayText(dateMs(ret.get("Date"), 0))).append("</p><table>");
        for (JsonElement e : ret.getAsJsonArray("Items")) {
            int index = lineIndex(o, intv(e.getAsJsonObject(), "OrderProductID", 0));
            if (index < 0) continue;
            JsonObject l = lineItem(o, index, intv(e.getAsJsonObject(), "Quantity", 1), "R", false);
            body.append("<tr><td>").append(ContentRoutes.esc(l.get("ProductName").getAsString())).append("</td><td>")
                    .append(ContentRoutes.esc(l.get("Color").getAsString() + " / " + l.get("Size").getAsString())).append("</td><td>")
                    .append(l.get("Quantity").getAsInt()).append(" adet</td><td>").append(money(l.get("TotalUnitPrice").getAsDouble())).append("</td></tr>");
        }
        body.append("</table><p>Toplam: ").append(money(returnTotal(account, ret))).append("</p>");
        return ContentRoutes.html("İade Çeki", body.toString(), null);
    }

    private static JsonObject returnDetail(Store.Account account, JsonObject o, JsonObject r) {
        JsonArray items = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("Items")) {
            int index = lineIndex(o, intv(e.getAsJsonObject(), "OrderProductID", 0));
            if (index >= 0) items.add(lineItem(o, index, intv(e.getAsJsonObject(), "Quantity", 1), "R", false));
        }
        double refund = returnTotal(account, r);
        JsonObject basket = new JsonObject();
        basket.add("LineItems", items);
        basket.addProperty("GiftCardPrice", 0.0);
        basket.add("CargoPrice", JsonNull.INSTANCE);
        JsonObject detail = new JsonObject();
        detail.addProperty("OrderCode", orderNo(o));
        detail.add("ReturnNo", r.get("ReturnNo"));
        detail.addProperty("OrderDateText", dayText(dateMs(r.get("Date"), 0)));
        detail.addProperty("EstimatedDeliveryDateRangeText", "");
        detail.add("DeliveryGroups", new JsonArray());
        JsonObject st = new JsonObject();
        st.addProperty("StatusDescription", returnStatusTitle(r));
        st.addProperty("IsOrderReturnable", false);
        detail.add("Status", st);
        detail.add("SAPShoppingBasket", basket);
        detail.add("Payments", payments(o, refund));
        detail.add("Summary", summary(refund, 0, 0, refund));
        detail.add("InvoiceDetail", JsonNull.INSTANCE);
        JsonArray list = new JsonArray();
        list.add(returnEntry(o, r));
        detail.add("ReturnList", list);
        detail.add("ReturnReasonList", new JsonArray());
        return detail;
    }

    private static Object easyReturn(Store.Account account, ShopServer.Call call) {
        JsonObject body = call.json();
        if (body.has("userId") && intv(body, "userId", account.id) != account.id) return ShopServer.error("Bu sipariş için iade talebi oluşturamazsınız.");
        JsonObject o = findOrder(account, str(body, "orderCode", ""));
        if (o == null) return ShopServer.error("Sipariş bulunamadı.");
        if (status(o) != 3) return ShopServer.error("Yalnızca teslim edilmiş siparişler için iade talebi oluşturulabilir.");
        int days = data.get("returnDays").getAsInt();
        if (System.currentTimeMillis() - orderDate(o) > days * DAY) return ShopServer.error("Bu siparişin " + days + " günlük iade süresi dolmuştur.");
        JsonArray requested = body.has("orderProducts") && body.get("orderProducts").isJsonArray() ? body.getAsJsonArray("orderProducts") : new JsonArray();
        if (requested.size() == 0) return ShopServer.error("Lütfen iade etmek istediğiniz ürünleri seçiniz.");
        JsonArray items = new JsonArray();
        JsonArray products = new JsonArray();
        Map<Integer, Integer> asked = new HashMap<>();
        for (JsonElement e : requested) {
            JsonObject p = e.getAsJsonObject();
            int id = intv(p, "orderProductId", 0), qty = intv(p, "qty", 0);
            int index = lineIndex(o, id);
            if (index < 0) return ShopServer.error("Seçilen ürün bu siparişe ait değil.");
            JsonObject line = describedLine(lines(o).get(index));
            String reason = str(p, "reasonCode", "");
            if (find(data.getAsJsonArray("returnReasons"), "Code", reason) == null) return ShopServer.error("Lütfen her ürün için bir iade nedeni seçiniz.");
            int left = intv(line, "Quantity", 1) - returnedQuantity(account, orderNo(o), id) - asked.getOrDefault(id, 0);
            if (qty < 1 || qty > left) {
                return ShopServer.error(left <= 0 ? str(line, "Name", "Ürün") + " için daha önce iade talebi oluşturulmuş."
                        : str(line, "Name", "Ürün") + " için en fazla " + left + " adet iade talebi oluşturabilirsiniz.");
            }
            asked.merge(id, qty, Integer::sum);
            JsonObject item = new JsonObject();
            item.addProperty("OrderProductID", id);
            item.addProperty("Quantity", qty);
            item.addProperty("ReasonCode", reason);
            items.add(item);
            JsonObject product = new JsonObject();
            product.addProperty("ProductImage", str(line, "Image", null));
            product.addProperty("Name", str(line, "Name", ""));
            product.addProperty("Brand", str(line, "Brand", ""));
            product.addProperty("Color", str(line, "Color", ""));
            product.addProperty("Size", str(line, "Size", ""));
            products.add(product);
        }
        JsonArray returns = account.list("returns");
        int id = 9000;
        for (JsonElement e : returns) id = Math.max(id, intv(e.getAsJsonObject(), "ReturnID", 0));
        id = Math.max(id + 1, account.id * 100 + 1);
        String rma = "RMA" + DateTimeFormatter.ofPattern("yyMM").format(ZonedDateTime.now(IST)) + id;
        JsonObject cargo = data.getAsJsonObject("cargo");
        String firm = str(body, "cargoFirm", cargo.get("CompanyName").getAsString());
        JsonObject r = new JsonObject();
        r.addProperty("ReturnID", id);
        r.addProperty("ReturnNo", rma);
        r.addProperty("OrderNo", orderNo(o));
        r.addProperty("Date", dotNet(System.currentTimeMillis()));
        r.addProperty("Status", 1);
        r.addProperty("Channel", str(body, "returnChannel", ""));
        r.addProperty("CargoFirm", firm);
        r.add("Items", items);
        returns.add(r);

        JsonObject company = new JsonObject();
        company.addProperty("CompanyName", firm);
        company.add("ShippingFirmLogoUrl", cargo.get("LogoUrl"));
        company.add("NearestShippingOfficeUrl", cargo.get("NearestOfficeUrl"));
        JsonObject result = new JsonObject();
        result.addProperty("ServiceSuccess", true);
        result.addProperty("RmaCode", rma);
        result.addProperty("RmaRequestMessage", "İade talebiniz alındı. " + rma + " iade kodu ile ürünlerinizi " + dayText(System.currentTimeMillis() + 7 * DAY)
                + " tarihine kadar en yakın " + firm + " şubesine ücretsiz olarak teslim edebilirsiniz.");
        result.addProperty("ReturnCancelMessage", "Ürünlerinizi bu tarihe kadar kargoya teslim etmezseniz iade talebiniz iptal edilir.");
        result.add("ShippingCompany", company);
        result.add("Products", products);
        return ShopServer.ok(result);
    }

    // ------------------------------------------------------------------ loyalty

    private static JsonObject loyaltyProfile(Store.Account account) {
        JsonObject p = account.profile;
        int status = intv(p, "LoyaltyStatus", 0);
        JsonObject result = new JsonObject();
        result.addProperty("EMail", account.email);
        result.addProperty("MobilePhone", str(p, "Phone", ""));
        int gender = genderId(p);
        result.add("GenderId", gender == 2 ? JsonNull.INSTANCE : new JsonPrimitive(gender));
        result.addProperty("IsUserPermissionAccepted", bool(p, "IsUserPermissionAccepted"));
        result.add("BirthDate", p.has("BirthDate") ? p.get("BirthDate") : JsonNull.INSTANCE);
        result.addProperty("FirstName", str(p, "Name", ""));
        result.addProperty("LastName", str(p, "Surname", ""));
        result.addProperty("LoyaltyStatus", status);
        result.add("FormPageBannerUrl", data.getAsJsonObject("loyalty").get("FormPageBannerUrl"));
        result.addProperty("IsRegistrationUpdateSuspended", intv(p, "LoyaltySmsCount", 0) >= 3);
        result.addProperty("Message", status == 1 ? "Morhipo Pass üyesisiniz. Avantajlarınızı görmek için tıklayınız."
                : status == 2 ? maskPhone(str(p, "Phone", "")) + " numaralı telefonunuza gönderilen bağlantı ile üyeliğinizi onaylayınız. Bilgi için tıklayınız." : "");
        if (p.has("BirthDate")) {
            LocalDate d = Instant.ofEpochMilli(dateMs(p.get("BirthDate"), 0)).atZone(ZoneId.of("UTC")).toLocalDate();
            result.addProperty("SelectedDay", d.getDayOfMonth());
            result.addProperty("SelectedMonth", d.getMonthValue());
            result.addProperty("SelectedYear", d.getYear());
        } else {
            result.addProperty("SelectedDay", 0);
            result.addProperty("SelectedMonth", 0);
            result.addProperty("SelectedYear", 0);
        }
        JsonObject agreement = new JsonObject();
        agreement.add("Title", data.getAsJsonObject("loyalty").get("AgreementTitle"));
        agreement.addProperty("ID", 1);
        agreement.add("Content", data.getAsJsonObject("texts").get("LoyaltyAgreement"));
        JsonArray agreements = new JsonArray();
        agreements.add(agreement);
        result.add("Agreements", agreements);
        return result;
    }

    private static Object registerLoyalty(Store.Account account, ShopServer.Call call) {
        JsonObject p = account.profile;
        JsonObject result = new JsonObject();
        if (intv(p, "LoyaltyStatus", 0) == 1) return loyaltyAnswer(result, false, 3, "Zaten Morhipo Pass üyesisiniz.");
        if (intv(p, "LoyaltySmsCount", 0) >= 3) return loyaltyAnswer(result, false, 3, "Onay mesajı gönderim sınırına ulaştınız. Lütfen daha sonra tekrar deneyiniz.");
        String first = trim(call.param("FirstName")), last = trim(call.param("LastName"));
        if (first.isEmpty() || last.isEmpty()) return loyaltyAnswer(result, false, 1, "Ad ve soyad alanları zorunludur.");
        String phone = trim(call.param("MobilePhone")).replaceAll("[^0-9*]", "");
        String stored = str(p, "Phone", "");
        // The form sends the number as masked on screen when it was not edited ("532*****67").
        if (phone.contains("*") && stored.length() == 10 && phone.length() == 10
                && phone.startsWith(stored.substring(0, 3)) && phone.endsWith(stored.substring(8))) phone = stored;
        if (!MOBILE.matcher(phone).matches()) return loyaltyAnswer(result, false, 1, "Lütfen geçerli bir cep telefonu numarası giriniz.");
        LocalDate birth;
        try {
            birth = LocalDate.of(call.intParam("SelectedYear", 0), call.intParam("SelectedMonth", 0), call.intParam("SelectedDay", 0));
        } catch (RuntimeException e) {
            return loyaltyAnswer(result, false, 1, "Lütfen doğum tarihinizi giriniz.");
        }
        if (birth.plusYears(18).isAfter(LocalDate.now(IST))) return loyaltyAnswer(result, false, 1, "Morhipo Pass'e 18 yaşını doldurmuş üyeler katılabilir.");
        String gender = trim(call.param("GenderId"));
        p.addProperty("Name", first);
        p.addProperty("Surname", last);
        p.addProperty("Phone", phone);
        p.addProperty("BirthDate", dotNet(birth.atTime(12, 0).atZone(ZoneId.of("UTC")).toInstant().toEpochMilli()));
        if (gender.equals("0") || gender.equals("1")) p.addProperty("Gender", gender.equals("0") ? "female" : "male");
        if ("true".equalsIgnoreCase(call.param("IsUserPermissionAccepted"))) {
            p.addProperty("IsUserPermissionAccepted", true);
            p.addProperty("SubscribeByMail", true);
            p.addProperty("SubscribeBySMS", true);
        }
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        synchronized (loyaltyTokens) {
            loyaltyTokens.values().removeIf(x -> x.account == account);
            loyaltyTokens.put(token, new Pending(account, System.currentTimeMillis() + DAY));
        }
        p.addProperty("LoyaltyStatus", 2);
        p.addProperty("LoyaltySmsCount", intv(p, "LoyaltySmsCount", 0) + 1);
        // Stands in for the SMS with the approval link.
        outbox.put(phone, "https://www.shop.example/morpass-uyelik?token=" + token);
        System.out.println("[profile] loyalty approval SMS to " + phone + ": " + outbox.get(phone));
        return loyaltyAnswer(result, true, 2, maskPhone(phone) + " numaralı telefonunuza bir onay bağlantısı gönderdik. Üyeliğinizi tamamlamak için bağlantıya tıklayınız. Bilgi için tıklayınız.");
    }

    private static JsonObject loyaltyAnswer(JsonObject result, boolean ok, int type, String message) {
        result.addProperty("IsSuccess", ok);
        result.addProperty("Message", message);
        result.addProperty("ResultType", type);
        return ShopServer.ok(result);
    }

    private static String maskPhone(String phone) {
        return phone.length() == 10 ? "0 (" + phone.substring(0, 3) + ") *** ** " + phone.substring(8) : phone;
    }

    // ------------------------------------------------------------------ seed data

    /** Gives the seeded accounts of shop.json their addresses, coupons, orders and returns. */
    private static void seed(Store store) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("seed").entrySet()) {
            Store.Account account = store.account(entry.getKey());
            if (account == null) continue;
            JsonObject s = entry.getValue().getAsJsonObject();
            for (Map.Entry<String, JsonElement> p : s.getAsJsonObject("profile").entrySet()) {
                if (!account.profile.has(p.getKey())) account.profile.add(p.getKey(), p.getValue());
            }
            if (account.list("addresses").size() == 0) {
                for (JsonElement e : s.getAsJsonArray("addresses")) account.list("addresses").add(completeAddress(e.getAsJsonObject().deepCopy()));
            }
            if (account.list("coupons").size() == 0) {
                for (JsonElement e : s.getAsJsonArray("coupons")) account.list("coupons").add(seedCoupon(e.getAsJsonObject().deepCopy()));
            }
            if (account.list("orders").size() == 0) {
                for (JsonElement e : s.getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    long date = now - o.remove("DaysAgo").getAsLong() * DAY - 3_600_000L * 3;
                    o.addProperty("OrderDate", dotNet(date));
                    o.addProperty("OrderNo", o.get("OrderNumber").getAsString());
                    o.addProperty("TotalPrice", total(o));
                    JsonObject item = listItem(o);
                    for (String k : new String[]{"CurrencySymbol", "ChangeMessage", "State", "CargoLink"}) o.add(k, item.get(k));
                    account.list("orders").add(o);
                }
            }
            if (account.list("returns").size() == 0) {
                for (JsonElement e : s.getAsJsonArray("returns")) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.addProperty("Date", dotNet(now - r.remove("DaysAgo").getAsLong() * DAY));
                    JsonObject o = findOrder(account, r.get("OrderNo").getAsString());
                    for (JsonElement i : r.getAsJsonArray("Items")) {
                        JsonObject item = i.getAsJsonObject();
                        if (item.has("Line") && o != null) item.addProperty("OrderProductID", orderProductId(o, item.remove("Line").getAsInt() - 1));
                    }
                    account.list("returns").add(r);
                }
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject withMessage(JsonObject answer, String message) {
        answer.addProperty("Message", message);
        return answer;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? fallback : e.getAsString();
    }

    private static int intv(JsonObject o, String key, int fallback) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? fallback : (int) Double.parseDouble(e.getAsString());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double num(JsonObject o, String key, double fallback) {
        try {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? fallback : Double.parseDouble(e.getAsString());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static JsonObject find(JsonArray array, String key, Object value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    private static JsonArray children(JsonArray array, String key, int parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array) if (intv(e.getAsJsonObject(), key, -1) == parent) out.add(e.deepCopy());
        return out;
    }

    private static JsonArray sortedByName(JsonArray array, String key) {
        Collator collator = Collator.getInstance(TR);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject().deepCopy());
        list.sort((a, b) -> collator.compare(a.get(key).getAsString(), b.get(key).getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static String dotNet(long ms) {
        return "/Date(" + ms + ")/";
    }

    /** Epoch ms of a "/Date(ms)/" string or a number; fallback when missing or unreadable. */
    private static long dateMs(JsonElement e, long fallback) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return fallback;
        String s = e.getAsString();
        try {
            if (s.startsWith("/Date(")) {
                String inner = s.substring(6, s.indexOf(')'));
                int zone = Math.max(inner.indexOf('+', 1), inner.indexOf('-', 1));
                return Long.parseLong(zone > 0 ? inner.substring(0, zone) : inner);
            }
            return Long.parseLong(s);
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    private static long endOfDay(long ms) {
        return Instant.ofEpochMilli(ms).atZone(IST).toLocalDate().atTime(23, 59, 59).atZone(IST).toInstant().toEpochMilli();
    }

    private static String dayText(long ms) {
        return DateTimeFormatter.ofPattern("d MMMM yyyy", TR).format(Instant.ofEpochMilli(ms).atZone(IST));
    }

    private static String dayRange(long from, long to) {
        ZonedDateTime a = Instant.ofEpochMilli(from).atZone(IST), b = Instant.ofEpochMilli(to).atZone(IST);
        return a.getMonth() == b.getMonth() ? a.getDayOfMonth() + " - " + dayText(to) : dayText(from) + " - " + dayText(to);
    }

    private static String money(double v) {
        return String.format(TR, "%,.2f TL", v);
    }
}
