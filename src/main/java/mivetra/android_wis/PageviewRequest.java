package mivetra.android_wis;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page view request. Its answer is a JSON array of commands: each element is an object whose
 * key names the command ("ui_sb" banner rule, "add_act" tracked action, "add_lbl" tracked label)
 * and whose value holds that command's parameters. The commands run on the network thread, where
 * the banner code may fetch images, before the array reaches the listener.
 */
class PageviewRequest extends JsonRequest<JSONArray> {
    private final Activity activity;

    PageviewRequest(int method, String url, String requestBody, Response.Listener<JSONArray> listener,
                    Response.ErrorListener errorListener, Activity activity) {
        super(method, url, requestBody, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            JSONArray commands = new JSONArray(body);
            for (int i = 0; i < commands.length(); i++) {
                JSONObject command = commands.optJSONObject(i);
                if (command == null) continue;
                Iterator<String> names = command.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    JSONObject params = command.optJSONObject(name);
                    if (params == null) continue;
                    if (name.equals("ui_sb")) {
                        WisManager.handleUiEvent(activity, params);
                    } else if (name.equals("add_act")) {
                        WisManager.addAct(params);
                    } else if (name.equals("add_lbl")) {
                        WisManager.addLabel(params);
                    }
                }
            }
            return Response.success(commands, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
