/*
 * Part of the stand-in servers: the payment service of the bundled payment SDK (com.lantefen.bexandroidsdk),
 * which cannot be had. The SDK's URL strings (bxsdk_*_p in res/values/strings.xml) point at bex/... here. Its
 * users sign in by e-mail, phone or TCKN with a password; each holds cards (answered masked) that the issuing
 * banks know by number, CVV and the owner's TCKN and phone (stubs/server/data/bex.json). Adding a card,
 * registering with a card, a password reset and a payment each send a one-time code by SMS to the phone (the
 * SMS is kept with the code here, as the SMS centre's stand-in), valid for a few minutes and a few tries. The shop opens a
 * payment for its basket (openPayment), the SDK pays it with a card and the code, and the shop then checks it
 * (paidWith) before it places the order. The phones of a reset travel AES-GCM encrypted, as the protocol has it.
 * A shop that keeps a user's card for quick pay opens a consumer token (openConsumer): the user signs in, picks a
 * card (confirmed with a code), adds one or registers with one, and the shop learns the card (submittedCard); a
 * ticket for that consumer (openTicket) lets the user pick another of the cards, without signing in.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class BexRoutes {
    static final int DO_PAYMENT = 4, ADD_CARD = 5, CONSUMER_CREATE = 11, ADDCARD_WITH_QUICKPAY = 18;
    private static final SecureRandom random = new SecureRandom();
    private static JsonObject data;
    private static SecretKey key;
    private static final Map<String, JsonObject> users = new LinkedHashMap<>(), sessions = new LinkedHashMap<>(),
            payments = new LinkedHashMap<>(), otps = new LinkedHashMap<>(), resets = new LinkedHashMap<>(),
            consumers = new LinkedHashMap<>(), tickets = new LinkedHashMap<>();

    private BexRoutes() {
    }

    static synchronized void register(ShopServer server) {
        data = ShopServer.readJson("/bex.json");
        try {
            key = KeyGenerator.getInstance("AES").generateKey();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        for (Map<String, JsonObject> m : java.util.List.of(users, sessions, payments, otps, resets, consumers, tickets)) m.clear();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String[] cards = ShopServer.GSON.fromJson(u.get("cards"), String[].class);
            newUser(u.get("email").getAsString(), u.get("msisdn").getAsString(), u.get("tckn").getAsString(), u.get("password").getAsString(), cards);
        }
        CheckoutRoutes.registerBkm(server);
        server.on("POST", "bex/login", call -> login(call));
        server.on("POST", "bex/logout", call -> {
            synchronized (BexRoutes.class) {
                sessions.remove(String.valueOf(call.header("Authorization")));
                return ok();
            }
        });
        server.on("GET", "bex/basicInfo", call -> session(call, user -> {
            JsonObject r = ok();
            r.addProperty("citizenshipMode", 1);
            r.addProperty("identityNo", Long.parseLong(user.get("tckn").getAsString()));
            r.addProperty("cardFlag", 0);
            return r;
        }));
        server.on("POST", "bex/cards", call -> session(call, user -> {
            JsonArray cards = new JsonArray();
            for (JsonElement c : user.getAsJsonArray("cards")) cards.add(masked(c.getAsJsonObject()));
            JsonObject r = ok();
            r.add("cards", cards);
            return r;
        }));
        server.on("GET", "bex/checkBin", call -> bin(call.param("bin")) == null
                ? error("20", "Bu kart BKM Express ile kullanılamıyor. Lütfen kartınızın ilk 6 hanesini kontrol ediniz.") : ok());
        server.on("POST", "bex/addCard", call -> session(call, user -> addCard(call, user, ADD_CARD)));
        server.on("POST", "bex/doPayment", call -> session(call, user -> doPayment(call, user)));
        server.on("POST", "bex/verifyOtp", call -> session(call, user -> verify(call, user)));
        server.on("POST", "bex/cancelPayment", call -> {
            synchronized (BexRoutes.class) {
                JsonObject p = payments.get(String.valueOf(call.param("token")));
                if (p != null && p.get("status").getAsString().equals("OPEN")) p.addProperty("status", "CANCELLED");
                return ok();
            }
        });
        server.on("POST", "bex/appParameters", call -> {
            JsonArray params = new JsonArray();
            for (JsonElement e : call.json().getAsJsonArray("params")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                JsonObject p = new JsonObject();
                p.addProperty("name", name);
                p.add("value", data.getAsJsonObject("texts").get(name));
                params.add(p);
            }
            JsonObject r = ok();
            r.add("params", params);
            return r;
        });
        server.on("POST", "bex/checkNewUser", call -> newUserRefusal(call.param("email"), call.param("msisdn"), call.param("tckn")));
        server.on("POST", "bex/registerWithCard", call -> registerWithCard(call.json(), null));
        server.on("POST", "bex/verifyRegisterWithCard", call -> verify(call, null));
        server.on("POST", "bex/queryEmailForReset", call -> {
            synchronized (BexRoutes.class) {
                JsonObject user = find(call.param("email"));
                if (user == null) return error("30", "Bu e-posta adresiyle kayıtlı bir BKM Express hesabı bulunamadı.");
                JsonObject r = ok();
                r.addProperty("hasCard", user.getAsJsonArray("cards").size() > 0);
                return r;
            }
        });
        server.on("POST", "bex/startPasswordReset", BexRoutes::startReset);
        server.on("POST", "bex/selectResetPhone", call -> {
            synchronized (BexRoutes.class) {
                JsonObject user = find(decrypt(call.param("encryptedMsisdn")));
                if (user == null) return error("31", "Telefon numarası bulunamadı.");
                sendResetCode(user);
                return ok();
            }
        });
        server.on("POST", "bex/completePasswordReset", BexRoutes::completeReset);
        server.on("POST", "bex/checkCardNumber", call -> session(call, user -> bin(call.param("cardNumber")) == null
                ? error("20", "Bu kart BKM Express ile kullanılamıyor. Lütfen kartınızın ilk 6 hanesini kontrol ediniz.") : ok()));
        server.on("POST", "bex/initConsumer", call -> session(call, user -> pendingConsumer(call.param("token")) == null
                ? error("43", "Müşteri işlemi bulunamadı.") : ok()));
        server.on("POST", "bex/verifyCardForQuickPay", call -> session(call, user -> {
            JsonObject card = card(user, call.param("first6Digits"), call.param("last4Digits"));
            if (card == null) return error("42", "Kart bulunamadı.");
            JsonObject payload = new JsonObject();
            payload.add("card", card.get("number"));
            return sendOtp(CONSUMER_CREATE, user.get("msisdn").getAsString(), payload, card.get("number").getAsString());
        }));
        server.on("POST", "bex/submitConsumer", call -> session(call, user -> {
            JsonObject consumer = pendingConsumer(call.param("token"));
            if (consumer == null) return error("43", "Müşteri işlemi bulunamadı.");
            if (!user.has("consumerCard")) return error("44", "Kartınız doğrulanmadı.");
            submit(consumer, user, user.remove("consumerCard").getAsString());
            return ok();
        }));
        server.on("POST", "bex/addCardSubmitConsumer", call -> session(call, user -> addCard(call, user, ADDCARD_WITH_QUICKPAY)));
        server.on("POST", "bex/verifyAddCardSubmitConsumer", call -> session(call, user -> {
            JsonObject consumer = pendingConsumer(call.param("token"));
            if (consumer == null) return error("43", "Müşteri işlemi bulunamadı.");
            JsonObject otp = otps.get(String.valueOf(call.param("otpId")));
            JsonObject refused = checkOtp(otp, ADDCARD_WITH_QUICKPAY, call.param("otp"));
            if (refused != null) return refused;
            JsonObject payload = otp.getAsJsonObject("payload");
            if (card(user, payload.get("first6").getAsString(), payload.get("last4").getAsString()) == null) saveCard(user, bankCard(payload.get("card").getAsString()));
            submit(consumer, user, payload.get("card").getAsString());
            return ok();
        }));
        server.on("POST", "bex/registerWithCardSubmitConsumer", call -> registerWithCard(call.json().getAsJsonObject("registrationRequest"), String.valueOf(call.param("token"))));
        server.on("POST", "bex/verifyRegisterSubmitConsumer", call -> verify(call, null));
        server.on("POST", "bex/cardsByTicket", call -> {
            synchronized (BexRoutes.class) {
                JsonObject ticket = tickets.get(String.valueOf(call.param("ticketId")));
                if (ticket == null || !ticket.get("status").getAsString().equals("OPEN")) return error("45", "İşlem bulunamadı.");
                JsonArray cards = new JsonArray();
                for (JsonElement c : users.get(ticket.get("userId").getAsString()).getAsJsonArray("cards")) cards.add(masked(c.getAsJsonObject()));
                JsonObject r = ok();
                r.add("cards", cards);
                return r;
            }
        });
        server.on("POST", "bex/resubmitConsumer", call -> {
            synchronized (BexRoutes.class) {
                JsonObject ticket = tickets.get(String.valueOf(call.param("ticketId")));
                if (ticket == null || !ticket.get("status").getAsString().equals("OPEN")) return error("45", "İşlem bulunamadı.");
                JsonObject user = users.get(ticket.get("userId").getAsString());
                for (JsonElement c : user.getAsJsonArray("cards")) {
                    if (!c.getAsJsonObject().get("cardId").getAsString().equals(call.param("cardId"))) continue;
                    ticket.addProperty("status", "USED");
                    submit(consumers.get(ticket.get("consumer").getAsString()), user, c.getAsJsonObject().get("number").getAsString());
                    return ok();
                }
                return error("42", "Kart bulunamadı.");
            }
        });
    }

    // ------------------------------------------------------------------ answers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        return o;
    }

    static JsonObject error(String id, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "FAIL");
        o.addProperty("errorId", id);
        o.addProperty("errorDesc", description);
        return o;
    }

    private interface UserCall {
        Object handle(JsonObject user) throws Exception;
    }

    /** A call of a signed-in user (the session token in the Authorization header); error 6 ends an unknown session. */
    private static synchronized Object session(ShopServer.Call call, UserCall handler) throws Exception {
        JsonObject user = sessions.get(String.valueOf(call.header("Authorization")));
        return user == null ? error("6", "Oturumunuz sona erdi. Lütfen tekrar giriş yapınız.") : handler.handle(user);
    }

    // ------------------------------------------------------------------ users and cards

    /** A new payment-service user with these of the banks' cards, or null when the e-mail, phone or TCKN is taken. */
    public static synchronized JsonObject newUser(String email, String msisdn, String tckn, String password, String... cards) {
        if (find(email) != null || find(msisdn) != null || find(tckn) != null) return null;
        JsonObject u = new JsonObject();
        u.addProperty("userId", UUID.randomUUID().toString());
        u.addProperty("email", email.trim().toLowerCase());
        u.addProperty("msisdn", msisdn);
        u.addProperty("tckn", tckn);
        setPassword(u, password);
        u.add("cards", new JsonArray());
        for (String n : cards) saveCard(u, bankCard(n));
        users.put(u.get("userId").getAsString(), u);
        return u;
    }

    /** A card that a bank has issued to the owner of this TCKN and phone. */
    public static synchronized void issueCard(String number, String cvv, String tckn, String msisdn) {
        JsonObject c = new JsonObject();
        c.addProperty("number", number);
        c.addProperty("cvv", cvv);
        c.addProperty("tckn", tckn);
        c.addProperty("msisdn", msisdn);
        data.getAsJsonArray("bankCards").add(c);
    }

    /** The pending one-time code last sent to this phone, as the server keeps it: its SMS text, code and "issued" time, which decides its expiry. */
    public static synchronized JsonObject lastOtp(String msisdn) {
        JsonObject last = null;
        for (JsonObject o : otps.values()) if (o.get("msisdn").getAsString().equals(msisdn)) last = o;
        return last;
    }

    public static synchronized JsonObject user(String username) {
        return find(username);
    }

    private static boolean checkPassword(JsonObject user, String password) {
        return user.get("hash").getAsString().equals(hash(user.get("salt").getAsString(), password));
    }

    private static JsonObject find(String username) {
        if (username == null || username.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (u.get("email").getAsString().equalsIgnoreCase(username.trim()) || u.get("msisdn").getAsString().equals(username) || u.get("tckn").getAsString().equals(username)) return u;
        }
        return null;
    }

    private static void setPassword(JsonObject user, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        user.addProperty("salt", Base64.getEncoder().encodeToString(salt));
        user.addProperty("hash", hash(user.get("salt").getAsString(), password));
    }

    private static String hash(String salt, String password) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest((salt + ':' + password).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject bin(String number) {
        if (number == null || number.length() < 6) return null;
        for (JsonElement e : data.getAsJsonArray("bins")) if (number.startsWith(e.getAsJsonObject().get("bin").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject bankCard(String number) {
        for (JsonElement e : data.getAsJsonArray("bankCards")) if (e.getAsJsonObject().get("number").getAsString().equals(number)) return e.getAsJsonObject();
        return null;
    }

    /** The bank's card with these first six and last four digits, if its CVV and owner's TCKN match. */
    private static JsonObject bankCard(String first6, String last4, String cvv, String tckn) {
        for (JsonElement e : data.getAsJsonArray("bankCards")) {
            JsonObject c = e.getAsJsonObject();
            String n = c.get("number").getAsString();
            if (n.startsWith(String.valueOf(first6)) && n.endsWith(String.valueOf(last4)) && c.get("cvv").getAsString().equals(cvv) && c.get("tckn").getAsString().equals(tckn)) return c;
        }
        return null;
    }

    private static void saveCard(JsonObject user, JsonObject bankCard) {
        JsonObject c = new JsonObject();
        c.addProperty("cardId", UUID.randomUUID().toString());
        c.addProperty("number", bankCard.get("number").getAsString());
        c.add("cardLabel", bin(bankCard.get("number").getAsString()).get("label"));
        user.getAsJsonArray("cards").add(c);
    }

    /** A card as the lists show it: by its first six and last four digits. */
    private static JsonObject masked(JsonObject card) {
        String n = card.get("number").getAsString();
        JsonObject m = new JsonObject();
        m.add("cardId", card.get("cardId"));
        m.add("cardLabel", card.get("cardLabel"));
        m.addProperty("first6Digits", n.substring(0, 6));
        m.addProperty("last4Digits", n.substring(n.length() - 4));
        return m;
    }

    private static JsonObject card(JsonObject user, String first6, String last4) {
        for (JsonElement e : user.getAsJsonArray("cards")) {
            String n = e.getAsJsonObject().get("number").getAsString();
            if (n.startsWith(String.valueOf(first6)) && n.endsWith(String.valueOf(last4))) return e.getAsJsonObject();
        }
        return null;
    }

    static synchronized Object login(ShopServer.Call call) {
        JsonObject user = find(call.param("username"));
        // The SDK sends the password form-encoded.
        String password = URLDecoder.decode(String.valueOf(call.param("password")), StandardCharsets.UTF_8);
        if (user == null || !checkPassword(user, password)) return error("2", "Kullanıcı adı veya şifre hatalı.");
        return signIn(user);
    }

    private static JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        JsonObject r = ok();
        r.addProperty("token", token);
        r.add("userId", user.get("userId"));
        r.add("username", user.get("email"));
        return r;
    }

    // ------------------------------------------------------------------ one-time codes

    /** Sends a new code for this action by SMS and answers its OtpMobileInfo. */
    private static JsonObject sendOtp(int action, String msisdn, JsonObject payload, String bankCardNumber) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String ref = Integer.toHexString(0x1000 + random.nextInt(0xefff)).toUpperCase();
        String sms = "BKM Express tek kullanimlik sifreniz: " + code + " Ref: " + ref;
        JsonObject otp = new JsonObject();
        otp.addProperty("otpId", UUID.randomUUID().toString());
        otp.addProperty("code", code);
        otp.addProperty("action", action);
        otp.addProperty("msisdn", msisdn);
        otp.addProperty("issued", System.currentTimeMillis());
        otp.addProperty("tries", 0);
        otp.add("payload", payload);
        otp.addProperty("sms", sms);
        otps.put(otp.get("otpId").getAsString(), otp);

        JsonObject info = new JsonObject();
        info.add("otpId", otp.get("otpId"));
        info.addProperty("otpLenght", code.length());
        info.addProperty("otpIndex", sms.indexOf(code));
        info.add("otpDurInMin", data.get("otpMinutes"));
        info.add("allowedOtpAttempts", data.get("otpAttempts"));
        info.addProperty("refNo", ref);
        JsonObject card = new JsonObject();
        card.addProperty("uid", otp.get("otpId").getAsString());
        JsonObject bank = bankCardNumber == null ? null : bin(bankCardNumber);
        card.add("bankShortName", bank == null ? null : bank.get("bank"));
        info.add("cardInfo", card);
        JsonObject ws = new JsonObject();
        ws.addProperty("msisdn", msisdn);
        info.add("verifyOtpWSResponse", ws);
        JsonObject r = ok();
        r.add("otpMobileInfo", info);
        return r;
    }

    /** The pending code of this id and action, checked against the entered one: null when it is right, else the refusal. */
    private static JsonObject checkOtp(JsonObject otp, int action, String entered) {
        if (otp == null || otp.get("action").getAsInt() != action) return error("16", "Doğrulama kodu bulunamadı. Lütfen yeni kod isteyiniz.");
        if (System.currentTimeMillis() - otp.get("issued").getAsLong() > data.get("otpMinutes").getAsLong() * 60_000L) {
            otps.remove(otp.get("otpId").getAsString());
            return error("17", "Doğrulama kodunun süresi doldu. Lütfen yeni kod isteyiniz.");
        }
        if (!otp.get("code").getAsString().equals(entered)) {
            otp.addProperty("tries", otp.get("tries").getAsInt() + 1);
            if (otp.get("tries").getAsInt() < data.get("otpAttempts").getAsInt()) return error("15", "Doğrulama kodu hatalı. Lütfen tekrar deneyiniz.");
            otps.remove(otp.get("otpId").getAsString());
            return error("18", "Doğrulama kodu çok kez hatalı girildi.");
        }
        otps.remove(otp.get("otpId").getAsString());
        return null;
    }

    /** The general OTP check (og_p) and the register-with-card one; the action type says what the code confirms. */
    static synchronized Object verify(ShopServer.Call call, JsonObject user) {
        JsonObject otp = otps.get(String.valueOf(call.param("otpId")));
        int action = call.intParam("actionType", -1);
        JsonObject refused = checkOtp(otp, action, call.param("otp"));
        if (refused != null) return refused;
        JsonObject payload = otp.getAsJsonObject("payload");
        if (payload.has("registration") != (user == null)) return error("16", "Doğrulama kodu bulunamadı. Lütfen yeni kod isteyiniz.");
        if (user == null) {
            // A registration: the new user with the card, signed in by the SDK afterwards with the e-mail and password.
            JsonObject r = payload.getAsJsonObject("registration");
            JsonObject consumer = payload.has("token") ? pendingConsumer(payload.get("token").getAsString()) : null;
            if (payload.has("token") && consumer == null) return error("43", "Müşteri işlemi bulunamadı.");
            JsonObject created = newUser(r.get("email").getAsString(), r.get("msisdn").getAsString(), payload.get("tckn").getAsString(), r.get("password").getAsString());
            if (created == null) return error("21", "Bu bilgilerle kayıtlı bir kullanıcı var.");
            saveCard(created, bankCard(payload.get("card").getAsString()));
            if (consumer != null) submit(consumer, created, payload.get("card").getAsString());
            return ok();
        }
        if (action == CONSUMER_CREATE) {
            // The card is confirmed for quick pay; submitConsumer hands it to the shop.
            user.add("consumerCard", payload.get("card"));
            return ok();
        }
        if (action == ADD_CARD) {
            if (card(user, payload.get("first6").getAsString(), payload.get("last4").getAsString()) == null) saveCard(user, bankCard(payload.get("card").getAsString()));
            return ok();
        }
        JsonObject payment = payments.get(payload.get("token").getAsString());
        if (payment == null || !payment.get("status").getAsString().equals("OPEN")) return error("41", "Ödeme işlemi bulunamadı.");
        String n = payload.get("card").getAsString();
        payment.addProperty("status", "PAID");
        payment.addProperty("card", n.substring(0, 6) + "******" + n.substring(n.length() - 4));
        payment.add("userId", user.get("userId"));
        JsonObject r = ok();
        r.add("token", payload.get("token"));
        r.addProperty("csrfToken", UUID.randomUUID().toString());
        return r;
    }

    // ------------------------------------------------------------------ add a card, register with a card

    /**
     * OAC and OACS send the card's fields under the request's other names, as they pass them to OtpFlowHelper.addCard
     * and addCardWithSubmitConsumer: the identity number as cardNo, the first six digits as expireDate, the last four
     * as cardCvv and the CVC as cardHolder. The code confirms this action.
     */
    static Object addCard(ShopServer.Call call, JsonObject user, int action) {
        String first6 = call.param("expireDate"), last4 = call.param("cardCvv");
        if (bin(first6) == null) return error("20", "Bu kart BKM Express ile kullanılamıyor.");
        if (card(user, first6, last4) != null) return error("22", "Bu kart hesabınızda kayıtlı.");
        JsonObject bankCard = bankCard(first6, last4, call.param("cardHolder"), call.param("cardNo"));
        if (bankCard == null) return error("23", "Kart bilgileri bankanızdaki bilgilerle eşleşmedi.");
        JsonObject payload = new JsonObject();
        payload.addProperty("first6", first6);
        payload.addProperty("last4", last4);
        payload.add("card", bankCard.get("number"));
        return sendOtp(action, bankCard.get("msisdn").getAsString(), payload, bankCard.get("number").getAsString());
    }

    static synchronized Object newUserRefusal(String email, String msisdn, String tckn) {
        if (find(email) != null) return error("24", "Bu e-posta adresiyle kayıtlı bir kullanıcı var.");
        if (find(msisdn) != null) return error("25", "Bu telefon numarasıyla kayıtlı bir kullanıcı var.");
        if (find(tckn) != null) return error("26", "Bu kimlik numarasıyla kayıtlı bir kullanıcı var.");
        return ok();
    }

    /** A registration with a card; with a consumer token, the new user's card goes to that shop too. */
    static synchronized Object registerWithCard(JsonObject r, String consumerToken) {
        if (consumerToken != null && pendingConsumer(consumerToken) == null) return error("43", "Müşteri işlemi bulunamadı.");
        JsonObject card = r.getAsJsonObject("addCardRequest");
        String tckn = card.get("tckn").getAsString();
        JsonObject refused = (JsonObject) newUserRefusal(r.get("email").getAsString(), r.get("msisdn").getAsString(), tckn);
        if (!refused.get("status").getAsString().equals("OK")) return refused;
        if (!r.has("acceptTerms") || !r.get("acceptTerms").getAsBoolean()) return error("27", "Kullanım koşullarını onaylamanız gerekiyor.");
        JsonObject bankCard = bankCard(card.get("first6").getAsString(), card.get("last4").getAsString(), card.get("cvv").getAsString(), tckn);
        if (bankCard == null) return error("23", "Kart bilgileri bankanızdaki bilgilerle eşleşmedi.");
        JsonObject payload = new JsonObject();
        payload.add("registration", r);
        payload.addProperty("tckn", tckn);
        payload.add("card", bankCard.get("number"));
        if (consumerToken != null) payload.addProperty("token", consumerToken);
        return sendOtp(ADD_CARD, bankCard.get("msisdn").getAsString(), payload, bankCard.get("number").getAsString());
    }

    // ------------------------------------------------------------------ payments

    /** Opens a payment of this amount for the shop's account; the token goes to the SDK, which pays it. */
    static synchronized String openPayment(String shopAccount, double amount) {
        JsonObject p = new JsonObject();
        p.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        p.addProperty("shopAccount", shopAccount);
        p.addProperty("amount", amount);
        p.addProperty("status", "OPEN");
        payments.put(p.get("token").getAsString(), p);
        return p.get("token").getAsString();
    }

    /** The masked card that paid this token for this account and amount, or null when it is not paid. Takes the payment once. */
    static synchronized String paidWith(String token, String shopAccount, double amount) {
        JsonObject p = payments.get(String.valueOf(token));
        if (p == null || !p.get("status").getAsString().equals("PAID") || !p.get("shopAccount").getAsString().equals(shopAccount)
                || Math.abs(p.get("amount").getAsDouble() - amount) > 0.004) return null;
        p.addProperty("status", "TAKEN");
        return p.get("card").getAsString();
    }

    // ------------------------------------------------------------------ consumers for quick pay

    /** Opens a consumer token for the shop's account, which SdkStarter.startSubmitConsumer takes: the user who signs in gives the shop a card. */
    public static synchronized String openConsumer(String shopAccount) {
        JsonObject c = new JsonObject();
        c.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        c.addProperty("shopAccount", shopAccount);
        c.addProperty("status", "OPEN");
        consumers.put(c.get("token").getAsString(), c);
        return c.get("token").getAsString();
    }

    /** A ticket for the consumer submitted on this token, which SdkStarter.startResubmit takes; null when the shop has no such consumer. */
    public static synchronized String openTicket(String shopAccount, String consumerToken) {
        JsonObject c = consumers.get(String.valueOf(consumerToken));
        if (c == null || !c.get("status").getAsString().equals("SUBMITTED") || !c.get("shopAccount").getAsString().equals(shopAccount)) return null;
        JsonObject t = new JsonObject();
        t.addProperty("ticketId", UUID.randomUUID().toString().replace("-", ""));
        t.add("consumer", c.get("token"));
        t.add("userId", c.get("userId"));
        t.addProperty("status", "OPEN");
        tickets.put(t.get("ticketId").getAsString(), t);
        return t.get("ticketId").getAsString();
    }

    /** The masked card that the consumer of this token gave this shop, or null when none is submitted. */
    public static synchronized String submittedCard(String consumerToken, String shopAccount) {
        JsonObject c = consumers.get(String.valueOf(consumerToken));
        return c == null || !c.get("status").getAsString().equals("SUBMITTED") || !c.get("shopAccount").getAsString().equals(shopAccount) ? null : c.get("card").getAsString();
    }

    private static JsonObject pendingConsumer(String token) {
        JsonObject c = consumers.get(String.valueOf(token));
        return c == null || !c.get("status").getAsString().equals("OPEN") ? null : c;
    }

    private static void submit(JsonObject consumer, JsonObject user, String number) {
        consumer.addProperty("status", "SUBMITTED");
        consumer.add("userId", user.get("userId"));
        consumer.addProperty("card", number.substring(0, 6) + "******" + number.substring(number.length() - 4));
    }

    static Object doPayment(ShopServer.Call call, JsonObject user) {
        JsonObject payment = payments.get(String.valueOf(call.param("token")));
        if (payment == null || !payment.get("status").getAsString().equals("OPEN")) return error("41", "Ödeme işlemi bulunamadı.");
        JsonObject card = card(user, call.param("first6Digits"), call.param("last4Digits"));
        if (card == null) return error("42", "Kart bulunamadı.");
        JsonObject payload = new JsonObject();
        payload.add("token", payment.get("token"));
        payload.add("card", card.get("number"));
        JsonObject r = sendOtp(DO_PAYMENT, user.get("msisdn").getAsString(), payload, card.get("number").getAsString());
        r.addProperty("csrfToken", UUID.randomUUID().toString());
        return r;
    }

    // ------------------------------------------------------------------ password reset

    /** A phone number is sent the code at once; for an e-mail or TCKN the user picks the phone, listed masked and encrypted. */
    static synchronized Object startReset(ShopServer.Call call) throws Exception {
        String username = String.valueOf(call.param("username"));
        JsonObject user = find(username);
        if (user == null) return error("30", "Kullanıcı bulunamadı.");
        String msisdn = user.get("msisdn").getAsString();
        JsonObject r = ok();
        r.addProperty("tcknRequired", true);
        if (username.equals(msisdn)) {
            sendResetCode(user);
            r.addProperty("sended", true);
            r.addProperty("proccesType", "PHONE");
            r.addProperty("msisdn", msisdn);
            return r;
        }
        r.addProperty("sended", false);
        r.addProperty("proccesType", "PHONE");
        JsonArray list = new JsonArray(), encrypted = new JsonArray();
        list.add(msisdn.substring(0, 3) + "***" + msisdn.substring(6));
        encrypted.add(encrypt(msisdn));
        r.add("msisdnList", list);
        r.add("encryptedList", encrypted);
        return r;
    }

    private static void sendResetCode(JsonObject user) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject reset = new JsonObject();
        reset.addProperty("code", code);
        reset.add("msisdn", user.get("msisdn"));
        reset.add("userId", user.get("userId"));
        reset.addProperty("issued", System.currentTimeMillis());
        reset.addProperty("sms", "BKM Express sifre yenileme kodunuz: " + code);
        resets.put(code, reset);
    }

    /** The code finds the reset, whose phone must be the one sent (in full, or masked as the list showed it); the TCKN must be the user's. Signs the user in. */
    static synchronized Object completeReset(ShopServer.Call call) {
        JsonObject reset = resets.get(String.valueOf(call.param("code")));
        String msisdn = String.valueOf(call.param("msisdn")), phone = reset == null ? "" : reset.get("msisdn").getAsString();
        if (reset == null || !(msisdn.equals(phone) || msisdn.equals(phone.substring(0, 3) + "***" + phone.substring(6)))) return error("32", "Doğrulama kodu hatalı.");
        if (System.currentTimeMillis() - reset.get("issued").getAsLong() > data.get("otpMinutes").getAsLong() * 60_000L) {
            resets.remove(reset.get("code").getAsString());
            return error("17", "Doğrulama kodunun süresi doldu. Lütfen yeni kod isteyiniz.");
        }
        JsonObject user = users.get(reset.get("userId").getAsString());
        if (!user.get("tckn").getAsString().equals(call.param("idNo"))) return error("33", "Kimlik numarası hesabınızdakiyle eşleşmiyor.");
        String password = String.valueOf(call.param("newPwd"));
        if (password.length() < 6) return error("34", "Şifreniz en az 6 karakter olmalıdır.");
        resets.remove(reset.get("code").getAsString());
        setPassword(user, password);
        return signIn(user);
    }

    static String encrypt(String plain) throws Exception {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
    }

    /** The plain text, or null when the entry was not sealed by this server. */
    static String decrypt(String sealed) {
        try {
            byte[] all = Base64.getDecoder().decode(String.valueOf(sealed));
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, all, 0, 12));
            return new String(c.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
