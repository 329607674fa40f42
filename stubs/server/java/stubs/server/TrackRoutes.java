/*
 * Stand-ins for the tracking server (mivetra.android_wis, base URL = string resource mivetra_url, under "wis/")
 * and the push server (com.obsalio, base URL = string resource obsalio_url, under "obsalio/"), which cannot be had.
 * Every request is recorded with its parameters and body (a list a test can read); the page view answers with the
 * commands a test puts in (banner rules "ui_sb", tracked actions "add_act", labels "add_lbl"), the push server's app
 * config with the config a test puts in.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TrackRoutes {
    /** One request as the stand-ins received it. */
    public static final class Hit {
        public final String path;
        public final Map<String, String> params;
        public final JsonElement body;

        Hit(String path, Map<String, String> params, JsonElement body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    /** Every request received, in order. */
    public static final List<Hit> received = new CopyOnWriteArrayList<>();
    /** The commands that every page view answers with. */
    public static final JsonArray pageviewCommands = new JsonArray();
    /** The app config that the push server hands out. */
    public static JsonObject appConfig = new JsonObject();

    private TrackRoutes() {
    }

    /** The requests received on the path, in order. */
    public static List<Hit> received(String path) {
        List<Hit> hits = new ArrayList<>();
        for (Hit hit : received) {
            if (hit.path.equalsIgnoreCase(path)) hits.add(hit);
        }
        return hits;
    }

    static void register(ShopServer server) {
        server.on("GET", "wis/d", call -> {
            record(call);
            synchronized (pageviewCommands) {
                return pageviewCommands.deepCopy();
            }
        });
        for (String path : new String[]{"wis/t", "wis/u"}) {
            server.on("GET", path, call -> {
                record(call);
                return new JsonArray();
            });
        }
        server.on("GET", "obsalio/app/config", call -> {
            record(call);
            return appConfig;
        });
        for (String path : new String[]{"obsalio/push/register", "obsalio/push/enable", "obsalio/push/disable", "obsalio/events"}) {
            server.on("POST", path, call -> {
                record(call);
                return new JsonObject();
            });
        }
    }

    private static void record(ShopServer.Call call) {
        Map<String, String> params = new LinkedHashMap<>(call.params);
        for (String header : new String[]{"X-Obsalio-Api-Key", "X-Obsalio-Installation-Id"}) {
            if (call.header(header) != null) params.put(header, call.header(header));
        }
        received.add(new Hit(call.path, params, call.body));
    }
}
