/*
 * Stand-in shop server: start-up and session calls (User/Init, User/Signin).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class GeneralRoutes {
    private GeneralRoutes() {
    }

    static void register(ShopServer server) {
        Store store = server.store;
        server.on("GET", "User/Init", call -> {
            JsonObject init = store.data.getAsJsonObject("init").deepCopy();
            init.addProperty("VisitorGuid", java.util.UUID.randomUUID().toString());
            return ShopServer.ok(init);
        });
        server.on("POST", "User/Signin", call -> {
            Store.Account account = store.account(call.param("username"));
            if (!store.checkPassword(account, call.param("password"))) {
                return ShopServer.error("E-posta adresi veya şifre hatalı.");
            }
            String token = store.openSession(account);
            call.responseHeader("Set-Cookie", Store.SESSION_COOKIE + "=" + token + "; Path=/");
            call.responseHeader(Store.TOKEN_HEADER, token);
            return ShopServer.ok(signIn(account));
        });
    }

    /** What sign-in answers: the user's info, analytics parameters and favourite variant ids. */
    static JsonObject signIn(Store.Account account) {
        JsonObject result = new JsonObject();
        result.add("UserInfo", userInfo(account));
        JsonObject ga = new JsonObject();
        ga.addProperty("UserID", account.id);
        ga.add("User_Gender", account.profile.get("Gender"));
        result.add("GAParameterList", ga);
        JsonArray favourites = new JsonArray();
        for (var f : account.list("favourites")) favourites.add(f.getAsJsonObject().get("VariantID"));
        result.add("FavoriteVariantIDs", favourites);
        return result;
    }

    static JsonObject userInfo(Store.Account account) {
        JsonObject p = account.profile;
        JsonObject info = new JsonObject();
        info.addProperty("UserID", account.id);
        info.addProperty("UserGUID", account.guid);
        info.add("Name", p.has("Name") ? p.get("Name") : new com.google.gson.JsonPrimitive(""));
        info.add("Surname", p.has("Surname") ? p.get("Surname") : new com.google.gson.JsonPrimitive(""));
        info.add("Gender", p.get("Gender"));
        info.add("BirthDate", p.has("BirthDate") ? p.get("BirthDate") : new com.google.gson.JsonPrimitive("/Date(0)/"));
        info.addProperty("CreateDate", "/Date(1600000000000)/");
        info.addProperty("Age", "");
        int basket = 0;
        for (var line : account.list("cart")) basket += line.getAsJsonObject().get("Quantity").getAsInt();
        info.addProperty("BasketCount", basket);
        info.addProperty("Isloyal", p.has("Isloyal") && p.get("Isloyal").getAsBoolean());
        info.addProperty("LoyaltyStatus", p.has("LoyaltyStatus") ? p.get("LoyaltyStatus").getAsInt() : 0);
        info.addProperty("Tier", p.has("Tier") ? p.get("Tier").getAsInt() : 0);
        info.addProperty("TotalOrderCount", account.list("orders").size());
        info.addProperty("LoyaltyPointsNeededForNextTier", 0.0);
        info.addProperty("LoyaltyPointsWillBeActivated", 0.0);
        info.addProperty("LoyaltyShoppingStatus", 0);
        return info;
    }
}
