/*
 * Stand-in shop server: content calls, seeded from stubs/server/data/content.json. Serves the FAQ and guide titles
 * (user/faq), support tickets (User/NewTicket), the about-us text (User/AboutUs), special content pages (the
 * User/GetSpecialContentPage look-up and the HTML pages content/{id}, showcase/{id} and morpass-profile that the app
 * opens in a web view with its JsBridge "mobileInterface"), the web site's other pages (ShopServer.site), and the Bas
 * Kazan game (User/Play), whose wins go to the user's "coupons" list. Answers the pictures that the data names under
 * img/ with a placeholder PNG.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ContentRoutes {
    private static final JsonObject DATA = ShopServer.readJson("/content.json");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static int nextTicket = 100100;
    private static int nextCoupon = 70000;

    private ContentRoutes() {
    }

    static void register(ShopServer server) {
        server.on("GET", "img/{name}", ContentRoutes::picture);
        server.on("GET", "user/faq", call -> {
            String type = call.param("TypeID");
            for (JsonElement e : DATA.getAsJsonArray("faq")) {
                JsonObject group = e.getAsJsonObject();
                if (group.get("TypeID").getAsString().equals(type == null ? "" : type.trim())) {
                    JsonObject result = new JsonObject();
                    result.add("FAQTitles", group.getAsJsonArray("titles").deepCopy());
                    return ShopServer.ok(result);
                }
            }
            return ShopServer.error("Geçersiz içerik tipi: " + type);
        });
        server.on("POST", "User/NewTicket", ContentRoutes::newTicket);
        server.on("GET", "User/AboutUs", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("AboutUs", DATA.get("aboutUs").getAsString());
            return ShopServer.ok(result);
        });
        server.on("GET", "User/GetSpecialContentPage", call -> {
            String id = call.param("contentId");
            JsonObject page = find("pages", id);
            if (page == null) return ShopServer.error("İçerik bulunamadı.");
            JsonObject result = new JsonObject();
            result.addProperty("ContentId", page.get("id").getAsString());
            result.addProperty("Title", page.get("title").getAsString());
            result.addProperty("Url", "http://localhost:" + ShopServer.PORT + "/content/" + page.get("id").getAsString());
            return ShopServer.ok(result);
        });
        server.on("GET", "content/{id}", call -> page(call, find("pages", call.param("id"))));
        server.on("GET", "showcase/{id}", call -> page(call, find("showcases", call.param("id"))));
        server.on("GET", "morpass-profile", ContentRoutes::morpassProfile);
        server.on("POST", "User/Play", ContentRoutes::play);
        server.site(ContentRoutes::site);
    }

    /**
     * A page of the web site, opened by its address: one that names a listing answers the app's look-up
     * (searchWithCampaignFromDeeplink, no HTML asked for) with its product list, a return receipt (dekont/{ReturnNo})
     * shows the return's lines, and any other is a plain page, which the app then opens in its web view.
     */
    private static Object site(ShopServer.Call call) {
        String[] parts = call.path.split("/");
        if (parts.length == 2 && parts[0].equalsIgnoreCase("dekont")) return ProfileRoutes.receipt(call, parts[1]);
        String accept = call.header("Accept");
        if (accept == null || !accept.contains("text/html")) {
            Object listing = ProductRoutes.listing(call, parts[parts.length - 1]);
            return listing != null ? listing : ShopServer.ok(new JsonObject());
        }
        String title = parts[parts.length - 1].isEmpty() ? "Morhipo" : parts[parts.length - 1].replace('-', ' ');
        return html(title, "<h2>" + esc(title) + "</h2><p>Morhipo</p>", null);
    }

    /** FeedbackFragment: only signed-in users send, and name, e-mail and message must not be blank. */
    private static Object newTicket(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        String name = call.param("fullName");
        String email = call.param("eMail");
        String text = call.param("ticketDescription");
        if (blank(name)) return ShopServer.error("Lütfen adınızı ve soyadınızı girin.");
        if (blank(email)) return ShopServer.error("Lütfen e-posta adresinizi girin.");
        if (blank(text)) return ShopServer.error("Lütfen mesajınızı yazın.");
        int number;
        synchronized (ContentRoutes.class) {
            number = ++nextTicket;
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("TicketID", number);
        ticket.addProperty("FullName", name);
        ticket.addProperty("EMail", email);
        ticket.addProperty("Description", text);
        ticket.addProperty("AppVersion", call.param("appVersion") == null ? "" : call.param("appVersion"));
        ticket.addProperty("CreateDate", "/Date(" + System.currentTimeMillis() + ")/");
        ticket.addProperty("Status", "Open");
        synchronized (user) {
            user.list("tickets").add(ticket);
        }
        JsonObject result = new JsonObject();
        result.addProperty("ResultMessage", "Talebiniz alınmıştır. Talep numaranız: " + number
                + ". En kısa sürede " + email.trim() + " adresine dönüş yapılacaktır.");
        return ShopServer.ok(result);
    }

    /** PlayFragment: one play per game and user; a random prize, and a coupon on a win. */
    private static Object play(ShopServer.Call call) {
        Store.Account user = call.requireUser();
        String gameId = call.param("gameId");
        JsonObject game = null;
        for (JsonElement e : DATA.getAsJsonArray("games")) {
            if (e.getAsJsonObject().get("gameId").getAsString().equals(gameId)) game = e.getAsJsonObject();
        }
        if (game == null) return ShopServer.error("Oyun bulunamadı.");
        if (!game.get("active").getAsBoolean()) return ShopServer.error(game.get("name").getAsString() + " şu an aktif değil.");
        String name = game.get("name").getAsString();
        JsonObject result = new JsonObject();
        synchronized (user) {
            JsonObject played = user.own.has("playedGames") ? user.own.getAsJsonObject("playedGames") : new JsonObject();
            user.own.add("playedGames", played);
            if (played.has(gameId)) {
                result.addProperty("ScreenName", name + " - Daha Once Oynandi");
                result.addProperty("IsPlayedAlready", true);
                result.addProperty("Title", name);
                result.addProperty("Description", "<b>Bu oyunu daha önce oynadınız.</b><br/>Kazandığınız kuponlar Kuponlarım sayfasında.");
                result.addProperty("Banner", "");
                return ShopServer.ok(result);
            }
            JsonObject prize = draw(game.getAsJsonArray("prizes"));
            int amount = prize.get("amount").getAsInt();
            played.addProperty(gameId, amount);
            result.addProperty("IsPlayedAlready", false);
            result.addProperty("Title", name);
            if (amount <= 0) {
                result.addProperty("ScreenName", name + " - Kazanamadi");
                result.addProperty("Description", "<b>Bu sefer olmadı!</b><br/>Yeni oyunlarda şansınızı tekrar deneyin.");
                result.addProperty("Banner", "");
                return ShopServer.ok(result);
            }
            JsonObject coupon = coupon(name, amount, prize.get("minOrder").getAsInt(), prize.get("validDays").getAsInt());
            user.list("coupons").add(coupon);
            result.addProperty("ScreenName", name + " - Kazandi - " + amount + " TL");
            result.addProperty("Description", "<b>Tebrikler! " + amount + " TL kupon kazandınız.</b><br/>Kupon kodunuz: <b>"
                    + coupon.get("Code").getAsString() + "</b><br/>" + coupon.get("CardCondition").getAsString());
            result.addProperty("Banner", "http://localhost:" + ShopServer.PORT + "/img/kupon-" + amount + ".png");
            return ShopServer.ok(result);
        }
    }

    private static JsonObject draw(JsonArray prizes) {
        int total = 0;
        for (JsonElement p : prizes) total += p.getAsJsonObject().get("weight").getAsInt();
        int pick = RANDOM.nextInt(total);
        for (JsonElement p : prizes) {
            pick -= p.getAsJsonObject().get("weight").getAsInt();
            if (pick < 0) return p.getAsJsonObject();
        }
        return prizes.get(prizes.size() - 1).getAsJsonObject();
    }

    /** A coupon in the app's GiftCard shape (User/CouponList), plus "Code" and its minimum order amount. */
    private static JsonObject coupon(String game, int amount, int minOrder, int validDays) {
        int id;
        synchronized (ContentRoutes.class) {
            id = ++nextCoupon;
        }
        String code = "BK" + Integer.toString(id, 36).toUpperCase() + Integer.toString(1000 + RANDOM.nextInt(9000));
        JsonObject c = new JsonObject();
        c.addProperty("ID", id);
        c.addProperty("TypeID", 1);
        c.addProperty("Amount", (double) amount);
        c.addProperty("ExpireDate", "/Date(" + (System.currentTimeMillis() + validDays * DAY) + ")/");
        c.addProperty("IsUsed", false);
        c.addProperty("Name", game + " " + amount + " TL Kupon");
        c.addProperty("GiftCardCode", code);
        c.addProperty("Code", code);
        c.addProperty("CardCondition", minOrder + " TL ve üzeri alışverişlerde geçerlidir.");
        c.addProperty("ConditionDescription", "Kupon " + validDays + " gün geçerlidir ve tek siparişte kullanılabilir. İndirimli ürünlerde de geçerlidir.");
        c.addProperty("CreditNoteGUID", UUID.randomUUID().toString());
        c.addProperty("CardValue", amount + " TL");
        c.addProperty("MinOrderAmount", (double) minOrder);
        return c;
    }

    private static JsonObject find(String list, String id) {
        if (id == null) return null;
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * A content page for the web view. It reports itself through mobileInterface.onPageLoad (Type, Id, Name,
     * PageTitle) and sends its links through mobileInterface.onItemClick (Type "deeplink", Url); a plain browser
     * follows the links instead. With platform=mobile the app draws the header, so the page leaves its own out.
     */
    private static Object page(ShopServer.Call call, JsonObject page) {
        if (page == null) {
            call.status(404);
            return html("Sayfa bulunamadı", "<p>Aradığınız sayfa bulunamadı.</p>", null);
        }
        boolean mobile = call.param("platform") != null && call.param("platform").startsWith("mobile");
        StringBuilder body = new StringBuilder();
        if (!mobile) body.append("<h1>").append(esc(page.get("title").getAsString())).append("</h1>");
        body.append("<img class=\"banner\" src=\"").append(esc(page.get("banner").getAsString())).append("\" alt=\"\"/>");
        for (JsonElement e : page.getAsJsonArray("blocks")) {
            JsonObject b = e.getAsJsonObject();
            String link = b.get("link").getAsString();
            body.append("<section><h2>").append(esc(b.get("heading").getAsString())).append("</h2><p>")
                    .append(esc(b.get("text").getAsString())).append("</p>");
            if (link.startsWith("http")) {
                body.append("<a class=\"btn\" href=\"").append(esc(link)).append("\">");
            } else {
                body.append("<a class=\"btn\" href=\"").append(esc(link)).append("\" onclick=\"return go('").append(esc(link)).append("')\">");
            }
            body.append(esc(b.get("label").getAsString())).append("</a></section>");
        }
        JsonObject load = new JsonObject();
        load.addProperty("Type", page.get("type").getAsString());
        load.addProperty("Id", page.get("id").getAsString());
        load.addProperty("Name", page.get("name").getAsString());
        load.addProperty("PageTitle", page.get("title").getAsString());
        return html(page.get("title").getAsString(), body.toString(), load);
    }

    /** Type 5 of SpecialContentPageFragment: the MorPass profile page; shows the member's name when a session cookie comes along. */
    private static Object morpassProfile(ShopServer.Call call) {
        Store.Account user = call.user;
        String body;
        if (user == null) {
            body = "<h2>MorPass</h2><p>MorPass profilinizi görmek için giriş yapın.</p>"
                    + "<a class=\"btn\" href=\"http://localhost:" + ShopServer.PORT + "/morpass-uyelik\">Giriş Yap</a>";
        } else {
            String name = user.profile.has("Name") ? user.profile.get("Name").getAsString() : "";
            int coupons = user.list("coupons").size();
            body = "<h2>Merhaba " + esc(name) + "</h2><p>Kuponlarım: " + coupons + "</p>"
                    + "<a class=\"btn\" href=\"morhipo://coupons\" onclick=\"return go('morhipo://coupons')\">Kuponlarımı Gör</a>";
        }
        JsonObject load = new JsonObject();
        load.addProperty("Type", "loyalty");
        load.addProperty("Id", "profile");
        load.addProperty("Name", "MorPass Profil");
        load.addProperty("PageTitle", "MorPass");
        return html("MorPass", body, load);
    }

    static String html(String title, String body, JsonObject onLoad) {
        String script = "<script>\n"
                + "function go(url){ if (window.mobileInterface) { mobileInterface.onItemClick(JSON.stringify({Type:'deeplink',Url:url})); return false; } return true; }\n"
                + (onLoad == null ? "" : "window.addEventListener('load', function(){ if (window.mobileInterface) mobileInterface.onPageLoad('"
                + ShopServer.GSON.toJson(onLoad).replace("\\", "\\\\").replace("'", "\\'") + "'); });\n")
                + "</script>";
        return "<!DOCTYPE html><html lang=\"tr\"><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:0;padding:12px;color:#333}img.banner{width:100%;min-height:40px;background:#eee}"
                + "section{border-bottom:1px solid #eee;padding:8px 0}.btn{display:inline-block;background:#7b2cbf;color:#fff;padding:8px 14px;"
                + "border-radius:4px;text-decoration:none}</style>" + script + "</head><body>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** One solid shape in a colour taken from the picture's name, at its kind's proportions: a product (p1001-siyah-1,
     *  m1001) tall, a brand or market logo square, the rest (campaigns, sliders, showcases, headers) a wide banner. */
    private static byte[] picture(ShopServer.Call call) throws IOException {
        String name = call.param("name");
        boolean tall = name.matches("[pm]\\d.*"), square = name.matches("(brand|market)-.*|.*kargo.*");
        BufferedImage image = new BufferedImage(tall ? 200 : square ? 160 : 320, tall ? 300 : square ? 160 : 128, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(((name.hashCode() * 0x9E3779B9) >>> 8) / 16777216f, 0.45f, 0.9f)); // names a letter apart far apart
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        call.responseHeader("Content-Type", "image/png");
        return png.toByteArray();
    }
}
