package mivetra.android_wis;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts inbox messages between the stored JSON form and Message. A message is stored under its
 * zbid with the wisibx* fields that buildNotification adds to the push payload.
 */
public class MessageParser {

    /**
     * The whole payload as one JSON object, or "" when it cannot be converted, in which case
     * nothing is stored.
     */
    public static String toJson(Map<String, String> map) {
        try {
            return new JSONObject(map).toString();
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * Reads a stored message. Missing fields stay empty and a missing or non-numeric ttl gives a
     * timeout of 0. Text that is not JSON throws, which the inbox calls catch.
     */
    public static Message parse(String messageJson) throws JSONException {
        JSONObject json = new JSONObject(messageJson);
        Message message = new Message();
        message.setId(json.optString("zbid", ""));
        message.setUpdateId(json.optString("wisibxzbid", ""));
        message.setCategory(json.optString("wisibxmt", ""));
        message.setCaption(json.optString("wisibxcap", ""));
        message.setMessage(json.optString("wisibxbody", ""));
        message.setUrl(json.optString("wisibxu", ""));
        message.setImageUrl(json.optString("wisibximg", ""));
        message.setMessageDate(json.optString("wisibxdate", ""));
        message.setExpireDate(json.optString("wisibxtimeout", ""));
        message.setStatus(json.optString("wisibxr", ""));
        message.setChannel(json.optString("wisibxchannel", ""));
        message.setTimeout(json.optInt("wisibxttl", 0));
        return message;
    }
}
