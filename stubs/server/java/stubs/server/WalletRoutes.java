/*
 * Stand-in shop server: the card wallet. The shop's side (Order/GetMasterPassParameters, GenerateMasterPassToken,
 * Save/DeleteMasterPassMSISDN) hands the app the wallet's settings and a token bound to the account and phone; the
 * wallet service itself (masterpass/*, the URL those settings name) keeps one wallet per phone number with its cards
 * (stored masked) and the merchants each card is linked to, and answers in the envelope that the SDK's parsers read
 * (Data.Body.Response.Result and Data.Body.Fault.Detail.ServiceFaultDetail; an empty ResponseCode is success).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Base64;

import javax.crypto.Cipher;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class WalletRoutes {
    /** The shop's merchant id at the wallet: the parameters hand it over as clientID. */
    public static final String MERCHANT = "34706520";
    private static final long TOKEN_LIFE = 15 * 60_000L;
    /** How long a code sent by SMS may be entered (three minutes, as the code screen counts down; a test may shorten it). */
    public static volatile long otpLife = 180_000L;
    private static final SecureRandom random = new SecureRandom();
    /** The service's key pair: the SDK encrypts card numbers, security codes and codes with the public half (exponent 3, as the SDK builds it). */
    private static final KeyPair keys = keys();

    private WalletRoutes() {
    }

    /** A saved card: its name, its number masked (first six and last four digits, of a full or a masked number), the merchants it is linked to. */
    public static final class Card {
        public final String name;
        public final String masked;
        public final Set<String> merchants = new LinkedHashSet<>();
        /** Enrolled in 3-D Secure: its bank asks for its own page after the SMS code (a test sets it). */
        public boolean secure3d;
        final String uniqueId = UUID.randomUUID().toString().replace("-", "");

        public Card(String name, String number) {
            this.name = name;
            this.masked = number.substring(0, 6) + "******" + number.substring(number.length() - 4);
        }
    }

    /** One wallet a phone number. */
    public static final class Wallet {
        public final List<Card> cards = new ArrayList<>();
    }

    private static final class Token {
        final String msisdn;
        final long expires;

        Token(String msisdn, long expires) {
            this.msisdn = msisdn;
            this.expires = expires;
        }
    }

    /** A payment the shop has opened at the wallet for an order, waiting for the holder's code, then paid. */
    private static final class Payment {
        final Store.Account user;
        final String msisdn;
        final String amount;
        final String masked;
        final JsonObject context;
        boolean paid;

        Payment(Store.Account user, String msisdn, String amount, String masked, JsonObject context) {
            this.user = user;
            this.msisdn = msisdn;
            this.amount = amount;
            this.masked = masked;
            this.context = context;
        }
    }

    /** A code sent by SMS, and what it confirms. */
    private static final class Otp {
        final String code;
        final long sent = System.currentTimeMillis();
        final Runnable confirmed;
        final String answerToken;

        Otp(String code, Runnable confirmed, String answerToken) {
            this.code = code;
            this.confirmed = confirmed;
            this.answerToken = answerToken;
        }
    }

    private static final Map<String, Wallet> wallets = new LinkedHashMap<>();
    private static final Map<String, Token> tokens = new LinkedHashMap<>();
    private static final Map<String, Payment> payments = new LinkedHashMap<>();
    private static final Map<String, Payment> paid = new LinkedHashMap<>();
    private static final Map<String, Otp> otps = new LinkedHashMap<>();
    /** Payments whose code was entered and that wait for the holder on the bank's 3-D Secure page, by the answer token. */
    private static final Map<String, Payment> secure = new LinkedHashMap<>();
    /** The new card each paid direct purchase was made with, until the holder registers it: number masked, by the answer token. */
    private static final Map<String, String> newCards = new LinkedHashMap<>();
    /** The last SMS each phone received (the phone is a stand-in: tests read their code here). */
    private static final Map<String, String> sms = new LinkedHashMap<>();

    public static synchronized String lastSms(String msisdn) {
        return sms.get(msisdn);
    }

    /** The phone's wallet, opened when missing. */
    public static synchronized Wallet wallet(String msisdn) {
        return wallets.computeIfAbsent(msisdn, k -> new Wallet());
    }

    static void register(ShopServer server) {
        // ------------------------------------------------ the shop's side
        server.on("GET", "Order/GetMasterPassParameters", call -> {
            Store.Account user = call.requireUser();
            JsonObject r = new JsonObject();
            r.addProperty("UserID", user.id);
            r.addProperty("msisdn", user.profile.has("MasterPassMsisdn") ? user.profile.get("MasterPassMsisdn").getAsString() : "");
            r.addProperty("defaultmsisdn", user.profile.has("Phone") ? "90" + user.profile.get("Phone").getAsString() : "");
            r.addProperty("MasterPassURL", "http://localhost:" + ShopServer.PORT + "/masterpass/");
            r.addProperty("macroMerchantId", MERCHANT);
            r.addProperty("macroMerchantIdYKB", MERCHANT + "1");
            r.addProperty("clientID", MERCHANT);
            r.addProperty("sendSmsLanguage", "tur");
            byte[] modulus = ((RSAPublicKey) keys.getPublic()).getModulus().toByteArray();
            r.addProperty("publicKey", Base64.getEncoder().encodeToString(modulus));
            return ShopServer.ok(r);
        });
        server.on("POST", "Order/GenerateMasterPassToken", call -> {
            call.requireUser();
            String msisdn = call.param("msisdn");
            if (msisdn == null || msisdn.isEmpty()) return ShopServer.error("Telefon numarası bulunamadı.");
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (WalletRoutes.class) {
                tokens.put(token, new Token(msisdn, System.currentTimeMillis() + TOKEN_LIFE));
            }
            JsonObject r = new JsonObject();
            r.addProperty("MasterPassToken", token);
            return ShopServer.ok(r);
        });
        server.on("POST", "Order/SaveMasterPassMSISDN", call -> {
            Store.Account user = call.requireUser();
            String msisdn = call.param("msisdn");
            if (msisdn == null || msisdn.isEmpty()) return ShopServer.error("Telefon numarası bulunamadı.");
            user.profile.addProperty("MasterPassMsisdn", msisdn);
            return ShopServer.ok(null);
        });
        server.on("POST", "Order/DeleteMasterPassMSISDN", call -> {
            call.requireUser().profile.remove("MasterPassMsisdn");
            return ShopServer.ok(null);
        });

        server.on("POST", "Order/GetMasterPassOrderInfo", call -> order(call, false));
        server.on("POST", "Order/MasterPassPayment", call -> order(call, true));
        // The wallet's answer token of a paid payment places the order.
        server.on("POST", "Order/CommitMasterCardPurchase", call -> {
            Store.Account user = call.requireUser();
            Payment p;
            synchronized (WalletRoutes.class) {
                p = paid.remove(String.valueOf(call.param("responseToken")));
            }
            return commit(user, p);
        });
        // A 3-D Secure payment: the shop asks whether the order's payment was approved at the wallet, and places the order once it was.
        server.on("POST", "Order/MasterPassOrderResult", call -> {
            Store.Account user = call.requireUser();
            Payment p = null;
            synchronized (WalletRoutes.class) {
                for (Map.Entry<String, Payment> e : paid.entrySet()) {
                    if (e.getValue().user == user && e.getValue().context.get("OrderCode").getAsString().equals(call.param("orderCode"))) {
                        p = paid.remove(e.getKey());
                        break;
                    }
                }
            }
            if (p != null) return commit(user, p);
            JsonObject notYet = ShopServer.error("Ödeme tamamlanmadı.");
            JsonObject inner = new JsonObject();
            inner.addProperty("Message", "Payment is not completed");
            notYet.getAsJsonObject("Exception").add("InnerException", inner);
            return notYet;
        });

        // ------------------------------------------------ the wallet service
        // The account's status: position 1 a wallet user, 2 cards linked to this merchant, 3 cards not yet linked to it.
        server.on("POST", "masterpass/checkMasterPassEndUser", call -> {
            String msisdn = phone(call.json());
            if (msisdn == null) return fault("1051", "Geçersiz token");
            JsonObject body = new JsonObject();
            synchronized (WalletRoutes.class) {
                Wallet w = wallets.get(msisdn);
                boolean member = w != null && !w.cards.isEmpty();
                boolean here = false;
                boolean elsewhere = false;
                for (Card c : member ? w.cards : new ArrayList<Card>()) {
                    if (c.merchants.contains(client(call.json()))) here = true;
                    else elsewhere = true;
                }
                body.addProperty("AccountStatus", "0" + flag(member) + flag(here) + flag(elsewhere) + "000000");
            }
            return answer(body, "", "");
        });
        // The cards linked to this merchant.
        server.on("POST", "masterpass/listManagement", call -> {
            String msisdn = phone(call.json());
            if (msisdn == null) return fault("1051", "Geçersiz token");
            JsonArray items = new JsonArray();
            synchronized (WalletRoutes.class) {
                Wallet w = wallets.get(msisdn);
                for (Card c : w == null ? new ArrayList<Card>() : w.cards) {
                    if (!c.merchants.contains(client(call.json()))) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("Name", c.name);
                    item.addProperty("Value1", c.masked);
                    item.addProperty("Value2", c.uniqueId);
                    item.addProperty("PromptCpin", "0");
                    item.addProperty("IsMasterPassMember", "1");
                    item.addProperty("CardStatus", "1");
                    item.addProperty("UniqueId", c.uniqueId);
                    items.add(item);
                }
            }
            JsonObject list = new JsonObject();
            list.add("ListItem", items);
            JsonObject body = new JsonObject();
            body.add("ListItems", list);
            return answer(body, "", "");
        });
        // Pays the shop's payment (its token) with a saved card (its name) and its security code: an SMS code first.
        server.on("POST", "masterpass/remotePurchaseOther", call -> {
            JsonObject json = call.json();
            Payment p;
            synchronized (WalletRoutes.class) {
                p = payments.get(str(json, "token"));
            }
            if (p == null || p.paid) return fault("1051", "Geçersiz token");
            String name = URLDecoder.decode(str(json, "clientDateTime"), StandardCharsets.UTF_8);
            Card card = savedCard(p.msisdn, p.masked);
            if (card == null || !card.name.equals(name) || !card.merchants.contains(client(json))) return fault("1071", "Kart bulunamadı");
            if (Math.abs(Double.parseDouble(str(json, "productCode")) - Double.parseDouble(p.amount)) > 0.001) return fault("1063", "Tutar hatalı");
            String cvc = decrypt(str(json, "cvc"));
            if (cvc == null || !cvc.matches("\\d{3,4}")) return fault("4051", "CVC2 HATALI");
            String answerToken = newToken();
            if (card.secure3d) return sendOtp(p.msisdn, () -> secure.put(answerToken, p), answerToken);
            return sendOtp(p.msisdn, () -> {
                p.paid = true;
                paid.put(answerToken, p);
            }, answerToken);
        });
        // Pays the shop's payment (its token) with a new card (number and security code encrypted): an SMS code first.
        server.on("POST", "masterpass/directPurchase", call -> {
            JsonObject json = call.json();
            Payment p;
            synchronized (WalletRoutes.class) {
                p = payments.get(str(json, "token"));
            }
            if (p == null || p.paid) return fault("1051", "Geçersiz token");
            String number = decrypt(str(json, "rtaPan"));
            if (number == null || !CheckoutRoutes.luhn(number) || !CheckoutRoutes.masked(number).equals(p.masked)) return fault("1065", "Kart numarası hatalı");
            String expiry = str(json, "expiryDate");
            String now = new SimpleDateFormat("yyMM", Locale.US).format(new Date());
            if (!expiry.matches("\\d{2}(0[1-9]|1[0-2])") || expiry.compareTo(now) < 0) return fault("1066", "Son kullanma tarihi hatalı");
            if (Math.abs(Double.parseDouble(str(json, "amount")) - Double.parseDouble(p.amount)) > 0.001) return fault("1063", "Tutar hatalı");
            String cvc = decrypt(str(json, "cvc"));
            if (cvc == null || !cvc.matches("\\d{3,4}")) return fault("4051", "CVC2 HATALI");
            String answerToken = newToken();
            return sendOtp(p.msisdn, () -> {
                p.paid = true;
                paid.put(answerToken, p);
                newCards.put(answerToken, CheckoutRoutes.masked(number));
            }, answerToken);
        });
        // Registers the card of a paid direct purchase (its answer token) under a name in the phone's wallet: an SMS code first.
        server.on("POST", "masterpass/completeRegistration", call -> {
            JsonObject json = call.json();
            String msisdn;
            synchronized (WalletRoutes.class) {
                Token t = tokens.get(str(json, "accessToken"));
                msisdn = t == null || t.expires < System.currentTimeMillis() ? null : t.msisdn;
            }
            if (msisdn == null) return fault("1051", "Geçersiz token");
            String name = URLDecoder.decode(str(json, "email"), StandardCharsets.UTF_8).trim();
            String masked;
            synchronized (WalletRoutes.class) {
                masked = newCards.get(str(json, "token"));
                for (Card c : wallet(msisdn).cards) if (c.name.equals(name)) return fault("1076", "Bu isimde bir kartınız var");
            }
            if (masked == null) return fault("1071", "Kart bulunamadı");
            String merchant = client(json);
            return sendOtp(msisdn, () -> {
                Card card = new Card(name, masked);
                card.merchants.add(merchant);
                wallet(msisdn).cards.add(card);
                newCards.remove(str(json, "token"));
            }, "");
        });
        // Links the phone's cards held at other merchants to this one: an SMS code first.
        server.on("POST", "masterpass/linkCardToClient", call -> {
            JsonObject json = call.json();
            String msisdn = phone(json);
            if (msisdn == null) return fault("1051", "Geçersiz token");
            String merchant = client(json);
            synchronized (WalletRoutes.class) {
                Wallet w = wallets.get(msisdn);
                boolean any = false;
                for (Card c : w == null ? new ArrayList<Card>() : w.cards) any |= !c.merchants.contains(merchant);
                if (!any) return fault("1078", "Bağlanacak kart bulunamadı");
                return sendOtp(msisdn, () -> {
                    for (Card c : w.cards) c.merchants.add(merchant);
                }, "");
            }
        });
        // The code the holder typed (encrypted) for the token it was sent under.
        server.on("POST", "masterpass/validateTransaction", call -> {
            JsonObject json = call.json();
            synchronized (WalletRoutes.class) {
                Otp otp = otps.get(str(json, "transactionClientId"));
                if (otp == null) return fault("1051", "Geçersiz token");
                if (otp.sent + otpLife < System.currentTimeMillis()) {
                    otps.remove(str(json, "transactionClientId"));
                    return fault("1408", "Doğrulama kodunun süresi doldu");
                }
                if (!otp.code.equals(decrypt(str(json, "accessToken")))) return fault("1409", "Doğrulama kodu hatalı");
                otps.remove(str(json, "transactionClientId"));
                otp.confirmed.run();
                JsonObject body = new JsonObject();
                body.addProperty("Token", otp.answerToken);
                if (secure.containsKey(otp.answerToken)) return ask3d(body, otp.answerToken);
                return answer(body, "", "");
            }
        });
        // The bank's 3-D Secure page (stand-in): it shows the charge and posts the holder's answer back.
        server.on("GET", "masterpass/3d/bank", call -> {
            String session = String.valueOf(call.param("session"));
            Payment p;
            synchronized (WalletRoutes.class) {
                p = secure.get(session);
            }
            if (p == null) return "<html><body>İşlem bulunamadı.</body></html>";
            return "<html><body><h3>3D Secure Doğrulama</h3><p>" + p.masked + " numaralı kartınızdan " + p.amount
                    + " TL çekilecektir.</p><form method=\"post\" action=\"bank\"><input type=\"hidden\" name=\"session\" value=\""
                    + session + "\"/><button name=\"answer\" value=\"approve\">Onayla</button>"
                    + "<button name=\"answer\" value=\"cancel\">İptal</button></form></body></html>";
        });
        // The bank's answer: an approved payment is paid; the page goes to the success or the error address the SDK watches.
        server.on("POST", "masterpass/3d/bank", call -> {
            String session = String.valueOf(call.param("session"));
            String result;
            synchronized (WalletRoutes.class) {
                Payment p = secure.remove(session);
                if (p == null) {
                    result = "error?responseCode=1051&responseDesc=" + URLEncoder.encode("Geçersiz token", StandardCharsets.UTF_8);
                } else if (!"approve".equals(call.param("answer"))) {
                    result = "error?responseCode=4058&responseDesc=" + URLEncoder.encode("3D Secure doğrulaması iptal edildi", StandardCharsets.UTF_8);
                } else {
                    p.paid = true;
                    paid.put(session, p);
                    result = "success?token=" + session;
                }
            }
            call.status(302);
            call.responseHeader("Location", "http://localhost:" + ShopServer.PORT + "/masterpass/3d/" + result);
            return "";
        });
        // Deletes the card of this name (processing code D).
        server.on("POST", "masterpass/deleteCard", call -> {
            JsonObject json = call.json();
            String msisdn = phone(json);
            if (msisdn == null) return fault("1051", "Geçersiz token");
            String name = URLDecoder.decode(str(json, "cardHolderName"), StandardCharsets.UTF_8);
            synchronized (WalletRoutes.class) {
                Wallet w = wallets.get(msisdn);
                if (w == null || !w.cards.removeIf(c -> c.name.equals(name))) return fault("1071", "Kart bulunamadı");
            }
            return answer(new JsonObject(), "", "");
        });
    }

    /**
     * The order's card payment through the wallet: the installments of the card's bank (a saved card is named by its
     * masked number, whose first six digits are the bank's), and with pay, the order code and a payment token that
     * the wallet's purchase then takes.
     */
    private static Object order(ShopServer.Call call, boolean pay) {
        Store.Account user = call.requireUser();
        String msisdn = call.param("msisdn");
        String number = call.param("cardnumber") == null ? "" : call.param("cardnumber");
        boolean fresh = "true".equals(call.param("saveCreditCard"));
        if (msisdn == null || msisdn.isEmpty()) return ShopServer.error("Telefon numarası bulunamadı.");
        if (fresh ? !CheckoutRoutes.luhn(number) : savedCard(msisdn, number) == null) return ShopServer.error("Kart bulunamadı.");
        synchronized (user) {
            JsonObject ctx = CheckoutRoutes.context(user);
            if (!ctx.has("InvoiceAddressID")) return ShopServer.error("Lütfen önce teslimat bilgilerinizi seçiniz.");
            JsonObject bank = bank(number.replaceAll("\\D", ""));
            ctx.remove("Payment");
            double amount = CheckoutRoutes.basket(user).get("CheckOutPrice").getAsDouble();
            JsonArray offered = CheckoutRoutes.installments(bank, amount);
            JsonObject chosen = offered.get(0).getAsJsonObject();
            for (JsonElement e : offered) if (String.valueOf(e.getAsJsonObject().get("InstallmentID").getAsInt()).equals(call.param("paymentinstalment"))) chosen = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("PaymentType", CheckoutRoutes.CARD);
            p.add("Installments", offered);
            String masked = fresh ? CheckoutRoutes.masked(number) : number;
            JsonObject r = new JsonObject();
            if (pay) {
                p.addProperty("CardNumber", masked);
                p.addProperty("CardType", bank.get("CardName").getAsString());
                p.add("IsDebit", bank.get("IsDebit"));
                p.add("Rate", chosen.get("Rate"));
                p.add("Instalment", chosen.get("InstallmentName"));
                p.addProperty("Description", "MasterPass - " + bank.get("CardName").getAsString() + " - " + chosen.get("InstallmentName").getAsString());
                p.addProperty("Ready", false);
                p.addProperty("OrderCode", CheckoutRoutes.newOrderCode(user));
            }
            ctx.add("Payment", p);
            String total = String.format(Locale.US, "%.2f", CheckoutRoutes.basket(user).get("CheckOutPrice").getAsDouble());
            if (pay) {
                String token = newToken();
                synchronized (WalletRoutes.class) {
                    payments.put(token, new Payment(user, msisdn, total, masked, p.deepCopy()));
                }
                r.addProperty("Token", token);
                r.add("OrderCode", p.get("OrderCode"));
            }
            r.addProperty("InstallmentCount", String.valueOf(chosen.get("Count").getAsInt()));
            r.addProperty("PaymentAmount", total);
            JsonObject summary = new JsonObject();
            summary.add("Data", CheckoutRoutes.withSummary(ShopServer.ok(new JsonObject()), user));
            r.add("OrderSummary", summary);
            return ShopServer.ok(r);
        }
    }

    /** Places the order of a paid payment: the order code, or the error answer. */
    private static Object commit(Store.Account user, Payment p) {
        if (p == null || p.user != user) return ShopServer.error("Ödeme onaylanmadı.");
        synchronized (user) {
            // The order is charged as the payment was opened, whatever the card form asked since.
            JsonObject payment = p.context.deepCopy();
            payment.addProperty("Ready", true);
            CheckoutRoutes.context(user).add("Payment", payment);
            Object placed = CheckoutRoutes.placeOrder(user);
            if (!(placed instanceof String)) return placed;
            JsonObject r = new JsonObject();
            r.addProperty("OrderCode", (String) placed);
            return ShopServer.ok(r);
        }
    }

    private static JsonObject banks;

    /** The bank of a card number by its first digits, as the checkout's bank list names them. */
    private static synchronized JsonObject bank(String digits) {
        if (banks == null) banks = ShopServer.readJson("/checkout.json");
        JsonObject other = null;
        for (JsonElement e : banks.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            String bin = b.get("Bin").getAsString();
            if (bin.isEmpty()) other = b;
            else if (digits.startsWith(bin)) return b;
        }
        return other;
    }

    private static synchronized Card savedCard(String msisdn, String masked) {
        Wallet w = wallets.get(msisdn);
        for (Card c : w == null ? new ArrayList<Card>() : w.cards) if (c.masked.equals(masked) && c.merchants.contains(MERCHANT)) return c;
        return null;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Sends a new code to the phone and answers 5001 (enter the SMS code) with the token the code is entered under. */
    private static synchronized JsonObject sendOtp(String msisdn, Runnable confirmed, String answerToken) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String token = newToken();
        otps.put(token, new Otp(code, confirmed, answerToken));
        sms.put(msisdn, code);
        JsonObject body = new JsonObject();
        body.addProperty("Token", token);
        return answer(body, "5001", "Telefonunuza gönderilen kodu giriniz.");
    }

    /** Decrypts what the SDK encrypted with the service's public key (Base64), or null when it cannot. */
    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.US_ASCII);
        } catch (Exception e) {
            return null;
        }
    }

    private static KeyPair keys() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(new RSAKeyGenParameterSpec(2048, BigInteger.valueOf(3)));
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String client(JsonObject json) {
        return str(json, "clientId");
    }

    /** The phone number of the request's token while the token is valid, else null. */
    private static synchronized String phone(JsonObject json) {
        Token t = tokens.get(str(json, "token"));
        return t == null || t.expires < System.currentTimeMillis() ? null : t.msisdn;
    }

    /** The wallet's envelope: the body, and the fault detail that carries the response code (empty on success). */
    static JsonObject answer(JsonObject body, String code, String description) {
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        JsonObject header = new JsonObject();
        header.addProperty("RequestDateTime", now);
        header.addProperty("ResponseDatetime", now);
        JsonObject result = new JsonObject();
        result.add("TransactionHeader", header);
        result.add("TransactionBody", body);
        JsonObject detail = new JsonObject();
        detail.addProperty("ResponseCode", code);
        detail.addProperty("ResponseDesc", description);
        detail.addProperty("InternalResponseCode", code);
        detail.addProperty("InternalResponseMessage", description);
        detail.addProperty("Token", body.has("Token") ? body.get("Token").getAsString() : "");
        JsonObject fault = new JsonObject();
        fault.add("Detail", new JsonObject());
        fault.getAsJsonObject("Detail").add("ServiceFaultDetail", detail);
        JsonObject response = new JsonObject();
        response.add("Result", result);
        JsonObject bodyOut = new JsonObject();
        bodyOut.add("Response", response);
        bodyOut.add("Fault", fault);
        JsonObject data = new JsonObject();
        data.add("Body", bodyOut);
        JsonObject out = new JsonObject();
        out.add("Data", data);
        return out;
    }

    /** Answers 5010: the card's bank asks for its 3-D Secure page, which returns to the success or the error address. */
    private static JsonObject ask3d(JsonObject body, String session) {
        JsonObject out = answer(body, "5010", "3D Secure doğrulaması gerekiyor");
        JsonObject detail = out.getAsJsonObject("Data").getAsJsonObject("Body").getAsJsonObject("Fault").getAsJsonObject("Detail").getAsJsonObject("ServiceFaultDetail");
        String base = "http://localhost:" + ShopServer.PORT + "/masterpass/3d/";
        detail.addProperty("Url3D", base + "bank?session=" + session);
        detail.addProperty("Url3DSuccess", base + "success");
        detail.addProperty("Url3DError", base + "error");
        return out;
    }

    static JsonObject fault(String code, String description) {
        return answer(new JsonObject(), code, description);
    }
}
