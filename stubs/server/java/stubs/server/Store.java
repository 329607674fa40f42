/*
 * The stand-in shop server's in-memory store: the catalogue and settings read from stubs/server/data/shop.json,
 * accounts with salted password hashes, sessions (cookie and x-mrhp-token), and each account's own data.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    public static final String SESSION_COOKIE = "MorhipoSession";
    public static final String TOKEN_HEADER = "x-mrhp-token";

    public final JsonObject data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1000;

    public static final class Account {
        public final int id;
        public final String guid = UUID.randomUUID().toString();
        public final String email;
        String salt;
        String passwordHash;
        /** Name, surname, gender, phone, ... as the profile calls write them. */
        public final JsonObject profile = new JsonObject();
        /** Per-user collections (cart, favourites, addresses, orders, coupons, ...), by the routes' own keys. */
        public final JsonObject own = new JsonObject();

        Account(int id, String email) {
            this.id = id;
            this.email = email;
        }

        public JsonArray list(String key) {
            if (!own.has(key)) own.add(key, new JsonArray());
            return own.getAsJsonArray(key);
        }
    }

    Store(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = register(a.get("email").getAsString(), a.get("password").getAsString());
            for (Map.Entry<String, JsonElement> p : a.getAsJsonObject("profile").entrySet()) account.profile.add(p.getKey(), p.getValue());
        }
    }

    static Store load() {
        return new Store(ShopServer.readJson("/shop.json"));
    }

    public synchronized Account account(String email) {
        return email == null ? null : accounts.get(email.trim().toLowerCase());
    }

    /** A new account, or null when the e-mail is taken. */
    public synchronized Account register(String email, String password) {
        String key = email.trim().toLowerCase();
        if (accounts.containsKey(key)) return null;
        Account account = new Account(++nextUserId, key);
        setPassword(account, password);
        accounts.put(key, account);
        return account;
    }

    public synchronized void setPassword(Account account, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        account.salt = Base64.getEncoder().encodeToString(salt);
        account.passwordHash = hash(account.salt, password);
    }

    public synchronized boolean checkPassword(Account account, String password) {
        return account != null && password != null && account.passwordHash.equals(hash(account.salt, password));
    }

    /** Opens a session and returns its token, which goes out both as the cookie and as x-mrhp-token. */
    public synchronized String openSession(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        return token;
    }

    public synchronized void closeSession(Headers headers) {
        sessions.remove(token(headers));
    }

    synchronized Account accountFor(Headers headers) {
        String token = token(headers);
        return token == null ? null : sessions.get(token);
    }

    private static String token(Headers headers) {
        String header = headers.getFirst(TOKEN_HEADER);
        if (header != null && !header.isEmpty()) return header;
        List<String> cookies = headers.get("Cookie");
        if (cookies == null) return null;
        for (String line : cookies) {
            for (String c : line.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) return kv[1];
            }
        }
        return null;
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return Base64.getEncoder().encodeToString(md.digest((salt + ':' + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
