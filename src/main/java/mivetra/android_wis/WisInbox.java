/*
 * Keeps a local message inbox in the "wis_messages" preferences, one entry per message, keyed by
 * its "zbid" and holding the raw JSON text. Readers parse each entry with `MessageParser` into a
 * `Message`. The mark-read methods edit the stored JSON directly, setting "wisibxr" to "1".
 * `setMessage` caps the entry count at the "_inbox_history_size" default (initially 20) by first
 * evicting the entry with the smallest expire-date text. Every method reopens the preferences into
 * the static `prefs` field, catches its own exceptions, and reports failure as false, zero or a
 * possibly shorter list.
 */
package mivetra.android_wis;

import android.content.Context;
import android.content.SharedPreferences;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

@Instrumented
public class WisInbox {

    /**
     * Reassigned at the start of every method, so no method depends on an earlier call having set
     * it.
     */
    private static SharedPreferences prefs;
    /**
     * Static, and overwritten by each `setMessage` from preferences. The last parsed limit
     * persists for later calls, and an unparsable preference keeps the previous value rather than
     * 20.
     */
    protected static int messageLimit = 20;

    /**
     * A message expires only when `WisManager.currentTime` is strictly greater than its parsed
     * expire date. The "store_expired_messages" flag is read for each expired message, and a value
     * of "1" keeps it. A non-numeric expire date throws and ends the scan for all remaining
     * messages.
     */
    public static void deleteExpiredMessages(Context appContext) {
        try {
            List<Message> messageArrayList = WisInbox.getAllMessages(appContext);
            for(Message m : messageArrayList) {
                if(WisManager.currentTime > Long.parseLong(m.getExpireDate())) {
                    String storeExpiredMesages = "";
                    try {
                        prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
                        storeExpiredMesages = prefs.getString("store_expired_messages", "");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    if(!storeExpiredMesages.equals("1")) {
                        deleteMessage(appContext, m.getId());
                        WisCommands.logDebug(appContext, "WisInbox checkMessages deleted message. id : " + m.getId());
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns true only when the id was stored. The commit is synchronous, so the entry is gone on
     * return.
     */
    public static boolean deleteMessage(Context appContext, String messageId) {
        WisCommands.logDebug(appContext, "WisInbox deleteMessage called." + "with id : " + messageId);
        boolean result = false;
        try {
            prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            String messageData = prefs.getString(messageId, null);
            if(messageData != null) {
                prefs.edit().remove(messageId).commit();
                result = true;
            }
        } catch (Exception e) {
            e.getMessage();
            WisCommands.logDebug(appContext, "WisInbox deleteMessage failed." + "with id : " + messageId);
        }
        return result;
    }

    /**
     * The order follows the preferences map and is not defined. If any entry fails to parse, the
     * catch returns only the messages gathered before it.
     */
    public static List<Message> getAllMessages(Context appContext) {
        List<Message> messages = new ArrayList<Message>();
        WisCommands.logDebug(appContext, "WisInbox getAllMessages called.");
        try {
            prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            Map<String, ?> storedMessages = prefs.getAll();
            for (Map.Entry entry : storedMessages.entrySet()) {
                Message message = MessageParser.parse(entry.getValue().toString());
                messages.add(message);
            }
        } catch (Exception e) {
            WisCommands.logDebug(appContext, "WisInbox getAllMessages failed.");
            return messages;
        }
        return messages;
    }

    /**
     * Collects distinct categories in unspecified set order, with a null category appearing once.
     * The set is copied only after the loop, so any failure returns an empty list.
     */
    public static List<String> getCategoryList(Context appContext) {
        List<String> categories = new ArrayList<String>();
        WisCommands.logDebug(appContext, "WisInbox getCategoryList called.");
        try {
            Set<String> setValues = new HashSet<String>();
            prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            Map<String, ?> storedMessages = prefs.getAll();
            for (Map.Entry entry : storedMessages.entrySet()) {
                Message message = MessageParser.parse(entry.getValue().toString());
                setValues.add(message.getCategory());
            }
            categories.addAll(setValues);
        } catch (Exception e) {
            e.getMessage();
            WisCommands.logDebug(appContext, "WisInbox getCategoryList failed.");
        }
        return categories;
    }

    /**
     * Receives category names, not messages.
     */
    public interface MessageCallback {
        void onResult(List<String> messages);
    }

    /**
     * Asynchronous: the callback runs from the Volley response or error listener, and the shared
     * request queue is created on first use. An empty or failed response falls back to the locally
     * stored categories. If building the URL or the request throws, the callback is never called.
     */
    public static void getCategoryListWithApi(final Context appContext, final MessageCallback messageCallback) {
        try {
            WisCommands.logDebug(appContext, "WisInbox getCategoryListwithAPI called.");
            String url = WisManager.buildRequestUrl("inboxlist", null, appContext);
            if (WisManager.requestQueue == null) {
                WisManager.requestQueue = Volley.newRequestQueue(appContext);
            }
            JsonArrayRequest inboxRequest = new JsonArrayRequest(url, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONArray responseObj = (JSONArray) response;
                    List<String> categories = new ArrayList<String>();
                    try {
                        if (responseObj != null) {
                            for (int i = 0; i < responseObj.length(); i++) {
                                JSONObject jsonObject = responseObj.getJSONObject(i);
                                // Items without a non-null "NAME" are skipped. If no items remain,
                                // the local fallback below is used.
                                if(!jsonObject.isNull("NAME")) {
                                    categories.add(jsonObject.getString("NAME"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    // Fall back to the locally stored categories when the API returns none
                    if(categories.size() == 0) {
                        categories = WisInbox.getCategoryList(appContext);
                    }
                    messageCallback.onResult(categories);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    List<String> categories = WisInbox.getCategoryList(appContext);
                    messageCallback.onResult(categories);
                }
            });
            WisManager.requestQueue.add(inboxRequest);
        } catch (Exception e) {
            e.getMessage();
            WisCommands.logDebug(appContext, "WisInbox getCategoryListwithAPI failed.");
        }
    }

    /**
     * Matches categories exactly and case-sensitively. A stored message whose category is null
     * throws, and the list gathered up to that point is returned.
     */
    public static List<Message> getMessagesByCategory(Context appContext, String category) {
        List<Message> messages = new ArrayList<Message>();
        WisCommands.logDebug(appContext, "WisInbox getMessagesByCategory called." + " category : " + category);
        try {
            prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            Map<String, ?> storedMessages = prefs.getAll();
            for (Map.Entry entry : storedMessages.entrySet()) {
                Message message = MessageParser.parse(entry.getValue().toString());
                if (message.getCategory().equals(category)) {
                    messages.add(message);
                }
            }
        } catch (Exception e) {
            e.getMessage();
            WisCommands.logDebug(appContext, "WisInbox getMessagesByCategory failed." + " category : " + category);
        }
        return messages;
    }

    /**
     * Counts messages whose status equals "2". A null status throws, and the count reached so far
     * is returned.
     */
    public static int getUnreadMessageCount(Context appContext) {
        int unreadCount = 0;
        WisCommands.logDebug(appContext, "WisInbox getUnreadMessageCount called.");
        try {
            prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            Map<String, ?> storedMessages = prefs.getAll();
            for (Map.Entry entry : storedMessages.entrySet()) {
                Message message = MessageParser.parse(entry.getValue().toString());
                if (message.getStatus().equals("2")) {
                    unreadCount++;
                }
            }
        } catch (Exception e) {
            e.getMessage();
            WisCommands.logDebug(appContext, "WisInbox getUnreadMessageCount failed.");
        }
        return unreadCount;
    }

    /**
     * Commits each entry separately. A failure partway leaves earlier entries already marked and
     * returns false.
     */
    public static boolean markAllMessagesRead(Context appContext) {
        WisCommands.logDebug(appContext, "WisInbox markReadAllMessages called.");
        try {
            prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            Map<String, ?> storedMessages = prefs.getAll();
            for (Map.Entry entry : storedMessages.entrySet()) {
                JSONObject jsonObject = new JSONObject(entry.getValue().toString());
                jsonObject.put("wisibxr", "1");
                prefs.edit().putString((String) entry.getKey(), jsonObject.toString()).commit();
            }
        } catch (Exception e) {
            e.getMessage();
            WisCommands.logDebug(appContext, "WisInbox markReadAllMessages failed.");
            return false;
        }
        return true;
    }

    /**
     * Returns false when no message is stored under the id.
     */
    public static boolean markMessageRead(Context appContext, String messageId) {
        boolean result = false;
        WisCommands.logDebug(appContext, "WisInbox markReadMessage called.");
        try {
            prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            String messageData = prefs.getString(messageId, null);
            if(messageData != null) {
                JSONObject jsonObject = new JSONObject(prefs.getString(messageId, null));
                jsonObject.put("wisibxr", "1");
                prefs.edit().putString(messageId, jsonObject.toString()).commit();
                result = true;
            }
        } catch (Exception e) {
            e.getMessage();
            WisCommands.logDebug(appContext, "WisInbox markReadMessage failed.");
            return result;
        }
        return result;
    }

    /**
     * Matches the raw "wisibxmt" field of the stored JSON, skipping entries where it is missing or
     * null.
     */
    public static boolean markMessagesReadByCategory(Context appContext, String category) {
        WisCommands.logDebug(appContext, "WisInbox markReadMessagesByCategory called." + " category : " + category);
        try {
            prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            Map<String, ?> storedMessages = prefs.getAll();
            for (Map.Entry entry : storedMessages.entrySet()) {
                JSONObject jsonObject = new JSONObject(entry.getValue().toString());
                if(!jsonObject.isNull("wisibxmt") && jsonObject.getString("wisibxmt").equals(category)) {
                    jsonObject.put("wisibxr", "1");
                    prefs.edit().putString((String) entry.getKey(), jsonObject.toString()).commit();
                }
            }
        } catch (Exception e) {
            e.getMessage();
            WisCommands.logDebug(appContext, "WisInbox markReadMessagesByCategory failed." + " category : " + category);
            return false;
        }
        return true;
    }

    /**
     * Messages are keyed by expire-date text, so of two messages with the same date only the last
     * one seen is a candidate. The `TreeMap` compares the strings character by character. An empty
     * inbox or a null expire date throws inside the try, and the method returns false.
     */
    private static boolean deleteOldestMessage(Context context) {
        boolean result = false;
        try {
            Map<String, Message> expireToMessageMap = new HashMap<String, Message>();
            List<Message> allMessages = WisInbox.getAllMessages(context);

            for (Message thisMessage : allMessages) {
                expireToMessageMap.put(thisMessage.getExpireDate(), thisMessage);
            }
            // Sorted by expire date, so the first entry is the message that expires earliest
            Map<String, Message> orderedMessages = new TreeMap<String, Message>(expireToMessageMap);

            String firstKey = orderedMessages.keySet().iterator().next();
            result = deleteMessage(context, orderedMessages.get(firstKey).getId());
        } catch (Exception e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * Stores `messageObj` verbatim under its "zbid", which must be present. Replacing an id that
     * is already stored never evicts. For example, with limit 20 and 20 entries, a new id first
     * evicts one message. If that eviction fails, nothing is stored and the method returns false.
     */
    public static boolean setMessage(Context appContext, String messageObj) {
        WisCommands.logDebug(appContext, "WisInbox setMessage called. message : " + messageObj);
        boolean result = false;
        try {
            prefs = appContext.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
            JSONObject jsonObject = new JSONObject(messageObj);
            // Counts every entry in "wis_messages", whatever it holds.
            int messageCount = prefs.getAll().size();
            try {
                SharedPreferences defaults = appContext.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
                // The limit is stored as text. A non-integer value throws here and leaves
                // `messageLimit` unchanged.
                messageLimit = Integer.parseInt(defaults.getString("_inbox_history_size", String.valueOf(messageLimit)));
            } catch (Exception e) {
                e.getMessage();
            }
            boolean hasRoom;
            if(messageCount >= messageLimit && !prefs.contains(jsonObject.getString("zbid"))) {
                hasRoom = deleteOldestMessage(appContext);
            } else {
                hasRoom = true;
            }
            if(hasRoom) {
                prefs.edit().putString(jsonObject.getString("zbid"), messageObj).commit();
            }
            WisCommands.logDebug(appContext, "WisInbox messageCallback not set.");
            result = hasRoom;
        } catch (Exception e) {
            e.getMessage();
            WisCommands.logDebug(appContext, "WisInbox setMessage failed.");
        }
        return result;
    }
}
