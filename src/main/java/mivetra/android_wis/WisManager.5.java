package mivetra.android_wis;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import mivetra.android_wis.network.RequestQueue;
import mivetra.android_wis.network.toolbox.RequestQueueFactory;

@Instrumented
public class WisManager {
    protected  static Activity currentActivity;

    protected static RequestQueue requestQueue;
    protected static String sessionId;
    protected static Long currentTime;

    protected static SharedPreferences preferences;
    protected static SharedPreferences.Editor prefsEditor;
    protected static String endpointBase;
    protected static String companyId;
    protected static Integer timeMultiplier;
    protected static String dismissedEventName;
    protected static String appKey;
    protected static String appKey2;
    protected static List<String> adetails;

    protected static SharedPreferences messagePrefs;

    protected interface DismissCallback {
        public void run3();
    }

    protected interface Callback2 {
        public void run4();
    }

    protected static DismissCallback callback;

    private static String decimalSeparator;

    protected static String orientation;
    protected static String bannerUrl;

    public interface DeepLinkListener {
        public void onSuccess(Uri _url, Bundle bundle);
        public void onError();
    }
    /**
     * Builds and posts a push notification from a flat payload map. Any exception drops the
     * notification and is only logged. The map is mutated: inbox fields are added before it is
     * copied into the intent extras.
     */
    protected static void buildNotification(final Map<String, String> map, final Context context) {
        try {

            if (requestQueue == null) {
                requestQueue = RequestQueueFactory.create(context);
            }
            preferences = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            prefsEditor = preferences.edit();
            WisCommands.logDebug(preferences, "buildnotification called.");
            String iValue = "i";

            String mValue = "m";

            String lValue = "l";

            String pValue = "";
            int priority=0;
            if (map.get("p") != null) {

                pValue = map.get("p");

                if(isNumeric(pValue))
                    priority = Integer.parseInt(pValue);

            }
            // A key stored in preferences overrides the default payload key. A key containing "|"
            // is resolved by getNestedString against the whole payload; any other key is looked up
            // directly in the map.
            String tValue = preferences.getString("_title", null);
            tValue= tValue !=null ? tValue : "t";

            String bValue = preferences.getString("_body", null);
            bValue= bValue !=null ? bValue : "b";

            String mapimageValue = preferences.getString("_image", null);
            mValue= mapimageValue !=null ? mapimageValue : mValue;

            String iconValue = preferences.getString("_icon", null);
            iValue= iconValue !=null ? iconValue : iValue;

            String sValue = preferences.getString("_sound", null);
            sValue= sValue !=null ? sValue : "s";

            String vValue = preferences.getString("_vibrate", null);
            vValue= vValue !=null ? vValue : "v";

            String zValue = preferences.getString("_link", null);
            lValue= zValue !=null ? zValue : lValue;


            JSONObject _dict2 = new JSONObject(map);
            String title = "";
            if (tValue.contains("|")) {

                title = getNestedString(_dict2, tValue);
            } else if (map.get(tValue) != null) {
                title = map.get(tValue);
            }

            String body = "";

            if (bValue.contains("|")) {
                body = getNestedString(_dict2, bValue);
            } else if (map.get(bValue) != null) {
                body = map.get(bValue);
            }

            String link = "";

            if (lValue.contains("|")) {
                link = getNestedString(_dict2, lValue);
            } else if (map.get(lValue) != null) {
                link = map.get(lValue);
            }

            String image = "";

            if (mValue.contains("|")) {
                image = getNestedString(_dict2, mValue);
            } else if (map.get(mValue) != null) {
                image = map.get(mValue);
            }


            if (iValue.contains("|")) {
                String icon = getNestedString(_dict2, iValue);
            } else if (map.get(iValue) != null) {

                String icon = map.get(iValue);

            }
            String sound = "";
            if (sValue.contains("|")) {
                sound = getNestedString(_dict2, sValue);
            } else if (map.get(sValue) != null) {
                sound = map.get(sValue);
            }

            String vibrate = "";

            if (vValue.contains("|")) {
                vibrate = getNestedString(_dict2, vValue);
            } else if (map.get(vValue) != null) {
                vibrate = map.get(vValue);
            }


            // With both title and body empty, nothing is stored in the inbox, no tracking request
            // is sent and nothing is shown.
            if (title.equals("") && body.equals("")) {
                WisCommands.logDebug(preferences, "buildnotification title & body null. return.");
                return;
            }

            //Prepare for inbox

            boolean isInboxEnabled = isInboxEnabled(context);

            if (isInboxEnabled && map.get("wisibxttl") != null && !map.get("wisibxttl").equals("")) {

                map.put("wisibxchannel", "push");

                // A non-numeric wisibxttl throws here, and the outer catch drops the whole
                // notification. currentTime must be set, or unboxing it throws too.
                Integer tmp = Integer.parseInt(map.get("wisibxttl"));

                // The ttl is scaled by 60 against currentTime, so ttl "30" with currentTime 1000
                // gives a timeout of 2800.
                long time = 60 * tmp + currentTime;

                map.put("wisibxdate", currentTime+"");
                map.put("wisibxtimeout", time+"");
                map.put("wisibxcap", title);
                map.put("wisibxbody", body);
                map.put("wisibxu", link);
                map.put("wisibximg",  image);

                // A payload-supplied wisibxr is kept; "2" is used only when none is sent.
                if(map.get("wisibxr") == null){
                    map.put("wisibxr", "2");
                }

                String messageJson = MessageParser.toJson(map);

                if (!messageJson.isEmpty()) {
                    WisInbox.setMessage(context, messageJson);
                }

            }

            //prepare dblinking in notification
            Bundle gcm = new Bundle();
            // Because the inbox fields were added to the map first, they also travel in the
            // extras.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                gcm.putString(entry.getKey(),  entry.getValue()  );
            }

            Map<String, String> reqParams = new HashMap<>();


            if (map.get("zbidn") != null) {

                gcm.putString("zbidn", map.get("zbidn"));
            }
            if (map.get("zbidcn") != null) {

                gcm.putString("zbidcn", map.get("zbidcn"));
            }
            if (map.get("zbidclid") != null) {

                gcm.putString("zbidclid", map.get("zbidclid"));
            }
            if (map.get("zbidcln") != null) {
                gcm.putString("zbidcln", map.get("zbidcln"));

            }

            if (map.get("zbidapp") != null) {
                gcm.putString("zbidapp",  map.get("zbidapp"));
            }
            if (map.get("zbidappn") != null) {

                gcm.putString("zbidappn",  map.get("zbidappn"));
            }



            String sessionIdFromPrefs = preferences.getString("_s", null);

            if (sessionIdFromPrefs != null) {
                reqParams.put("s", preferences.getString("_s", null).toString());
            }

            reqParams.put("a","v");

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));

            // The extras are attached and the view-tracking request is sent only when zbid is
            // present. Without it, the intent carries the link alone.
            if (map.get("zbid") != null) {
                WisCommands.logDebug(preferences, "buildnotification zbid not null");

                gcm.putString("zbid", map.get("zbid"));
                intent.putExtras(gcm);



                reqParams.put("zbid", map.get("zbid"));
                reqParams.put("wiscfrom", "pushview");

                if (map.get("wisxid") != null) {
                    reqParams.put("wis_subscription_id", map.get("wisxid"));

                }


                String requestUrl = buildRequestUrl("track", reqParams, context);

                if(!requestUrl.equals("")) {
                    sendRequest(requestUrl);
                }



            } else {
                WisCommands.logDebug(preferences, "buildnotification zbid null");
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Every notification uses request code 0. FLAG_ONE_SHOT lets the intent fire once.
            PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

            // Sound "1" maps to channel "default", and any other non-empty value, "0" included,
            // becomes the channel id itself. An empty sound gives an empty id.
            String channelId = "";
            if (!sound.equals("") && sound.equals("1")) {
                channelId = "default";
            } else if (!sound.equals("") && !sound.equals("1")) {
                channelId = sound;
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            androidx.core.app.k mBuilder = new androidx.core.app.k(context.getApplicationContext(), channelId);

            mBuilder.s(getPushIconResId(context));
            mBuilder.c(true);
            mBuilder.f(contentIntent);
            mBuilder.d(channelId);
            mBuilder.p(priority);

            String backgroundColor = "";
            if (map.get("bgcolor") != null) {
                backgroundColor = map.get("bgcolor");
                try {
                    mBuilder.e(Color.parseColor(backgroundColor));
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
            Uri sound2 = null;
            // "1" uses the system default notification ringtone, and another name other than "0"
            // is looked up as a raw resource. A missing resource leaves nothing set here, while
            // "0" or empty passes null.
            if (!sound.equals("") && sound.equals("1")) {
                mBuilder.t(defaultSoundUri);
            } else if (!sound.equals("") && !sound.equals("1") && !sound.equals("0")) {

                int resourceId = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
                if (resourceId != 0) {
                    sound2 = Uri.parse("android.resource://" + context.getPackageName(
                    ) + "/" + resourceId);
                    mBuilder.t(sound2);
                }
            } else {
                mBuilder.t(null);
            }


            // Only "1" or "Y" enables this; any other value leaves it unset.
            if (!vibrate.equals("") && (vibrate.equals("1") || vibrate.equals("Y"))) {
                mBuilder.w(new long[]{100, 100, 100});
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Every notification channel the app owns is deleted here, including channels the
                // host app created itself, so only the channel for this message is left
                // afterwards.
                for (NotificationChannel notificationChannel : notificationManager.getNotificationChannels()) {
                    notificationManager.deleteNotificationChannel(notificationChannel.getId());
                }

                // The "p" value from the payload is used as the channel importance as well as for
                // the builder. When "p" is missing or not numeric it stays 0.
                NotificationChannel _notificationchannel = new NotificationChannel(channelId, "notification", priority);
                AudioAttributes attr = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();

                // Only a named sound is set on the channel. sound2 is still null when the raw
                // resource was not found.
                if (!sound.equals("") && !sound.equals("1") && !sound.equals("0")) {


                    _notificationchannel.setSound(sound2, attr);

                }


                notificationManager.createNotificationChannel(_notificationchannel);
            }

            String imageUrl = "";
            if (image.startsWith("//")) {
                imageUrl = "https:" + image;

            } else if (image.startsWith("/") && preferences.getString("_default_cdn_domain", null) != null) {
                imageUrl = "https:" + preferences.getString("_default_cdn_domain", null) + image;

            } else {

                imageUrl = image;

            }


            String cat = "";
            if (map.get("cat") != null) {
                cat = map.get("cat");
            }

            // With no image, the text form is used. An http image uses the banner layout only when
            // cat is "banner", and anything else falls back to the image form.
            if (image.equals("")) {
                WisCommands.logDebug(preferences, "buildnotification createBigtextNotification");
                showImageNotification(notificationManager, mBuilder, title, body, "", context);

            } else if (imageUrl.startsWith("http") && !cat.equals("banner")) {
                WisCommands.logDebug(preferences, "buildnotification createBigPictureNotification");

                showImageNotification(notificationManager, mBuilder, title, body, imageUrl, context);

            } else if (imageUrl.startsWith("http") && cat.equals("banner")) {
                WisCommands.logDebug(preferences, "buildnotification createBannerNotification");
                showBannerNotification(notificationManager, mBuilder, context, title, imageUrl, channelId, backgroundColor);

            } else {
                WisCommands.logDebug(preferences, "buildnotification default createBigPictureNotification");

                showImageNotification(notificationManager, mBuilder, title, body, imageUrl, context);
            }

            // The follow-up fetch happens only after the notification has been posted.
            if (map.get("wisqid") != null && !map.get("wisqid").equals("")) {
                requestMessage(context, map.get("wisqid"));
            }
        } catch (final Exception exx) {
            exx.getMessage();

            WisCommands.logDebug(preferences, "buildnotification failed. error : " + exx.getMessage());

        }

    }
    @SuppressWarnings("ConstantConditions")

    protected static Bitmap roundCorners(Bitmap bitmap, float pixels) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // ARGB_8888 is needed so the clipped corners can be fully transparent.
        Bitmap output = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawARGB(0, 0, 0, 0);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#000000"));
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        // The rounded rectangle acts only as an alpha mask, so its colour is irrelevant.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN keeps source pixels only where the mask is opaque, which leaves the corners
        // outside the rounded rectangle transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    protected static float getDensityScale(Activity activity) {
        // This stays 1 when the activity or its resources cannot be read.
        float density = 1;
        try {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // densityDpi / 160
            density = metrics.densityDpi * 0.00625f;
        } catch (Exception ex) {
            ex.getMessage();
        }
        return density;
    }


    private static String replaceTurkishChars(String str) {
        try {
            HashMap<String, String> replaceMap = new HashMap<>();
            replaceMap.put("Ä", "A");
            replaceMap.put("ä", "a");
            replaceMap.put("ß", "ss");
            replaceMap.put("ç", "c");
            replaceMap.put("Ç", "C");
            replaceMap.put("ğ", "g");
            replaceMap.put("Ğ", "G");
            replaceMap.put("ş", "s");
            replaceMap.put("Ş", "S");
            replaceMap.put("ü", "u");
            replaceMap.put("Ü", "U");
            replaceMap.put("ı", "i");
            replaceMap.put("İ", "I");
            replaceMap.put("ö", "o");
            replaceMap.put("Ö", "O");

            // replaceAll takes regular expressions, but none of these keys has a metacharacter, so
            // they match literally. Every replacement is ASCII, so HashMap iteration order cannot
            // change the result.
            for (Map.Entry entry : replaceMap.entrySet()) {
                str = str.replaceAll((String) entry.getKey(), (String) entry.getValue());
            }

        } catch (Exception e) {
            e.getMessage();
        }

        // On failure, for example a null input, the string is returned unchanged.
        return str;
    }

    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        // Only whitespace re-arms capitalisation, and the next letter after it is uppercased even
        // past other characters. So "hello (world 1st" becomes "Hello (World 1St". Other letters
        // keep their case.
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public static void trackAndRun(Context context, JSONObject  messageJson)
    {
        try {
            String cookie = getJsonString( "","cckie","1",  messageJson);

            String zbid = getJsonString( "","zbid","0",  messageJson);

            String end = getJsonString( "","clcend",sessionId,  messageJson);

            String zid = getJsonString( "","appid","",  messageJson);

            JSONObject runObj=null;

            long time;

            // Take end "30", timeMultiplier 60 and currentTime 1000: the expiry is 2800. When
            // clcend is absent or not numeric, sessionId is parsed instead. A non-numeric
            // sessionId throws, and everything after this point is skipped.
            if(!end.equals("") && end.matches("-?\\d+(\\.\\d+)?")){
                time = currentTime + (timeMultiplier *Long.parseLong(end));
            }else{
                time = currentTime + (timeMultiplier *Long.parseLong(sessionId));
            }

            trackIfEnabled(context, zbid);

            if(!cookie.equals("false") && !cookie.equals("0")){

                // These records use the format "1 expiry" and "zbid expiry". showIfEligible reads
                // "wis_c_"+zbid when rafc is "1", so a stored click hides the widget. prefsEditor
                // must already be initialised.
                prefsEditor.putString("wis_c_"+zbid, "1 "+time);
                prefsEditor.putString("wis_lzbid"+zid, zbid+" "+time);
                prefsEditor.commit();

            }

            WisCommands wisCommands = new WisCommands(currentActivity);
            wisCommands.runFunctions("C", messageJson);

            try {
                // A missing "run" key throws JSONException, which leaves runObj null. A "run"
                // value that is not an object also throws, in getJSONObject.
                if(messageJson.getString("run")!=null){
                    JSONObject run = messageJson.getJSONObject("run");

                    if(messageJson.getString("run").equals("") || messageJson.getString("run").equals(" ")){
                        run=null;
                    }

                    runObj=run;
                }
            }catch(JSONException ex){
                ex.getMessage();
            }


            String function= "";
            String parameter= "";
            String className= "";

            if(runObj!=null){
                function = getJsonString( "","runc_function","",  runObj);

                parameter = getJsonString( "","runc_parameter","",  runObj);

                className= getJsonString( "","runc_class","",  runObj);

                // An empty runc_class falls back to the current activity's local class name.
                if(className.equals("")){
                    className= currentActivity.getLocalClassName();
                }
            }

            try {
                if(!parameter.equals("")){
                    // The key is spelled "click_paramater". Anything reading messageJson has to
                    // use that exact spelling.
                    messageJson.put("click_paramater", parameter);
                }
            }catch(JSONException ex){
                ex.getMessage();
            }

            // This is called even when no function name was found, in which case an empty function
            // string is passed.
            invokeActivityMethod(currentActivity, function, messageJson, className);

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    protected static void processEvent(String eventId, String widgetType, String state, String time, String zbid, String cnt, String callAfter, long newTime, String url, SharedPreferences preferences, Activity context,JSONObject messageJson) {
        try {
            // The lzbid value from the message is what flushPending receives.
            String end = getJsonString( "","lzbid","",  messageJson);

            SharedPreferences.Editor prefsEditor = preferences.edit();
            Integer tempCounter = 0;
            long tempDate = 0;
            long counterDate = 0;
            if (widgetType.equals("i") ) {
                if(state.equals("v")) {

                    // This "wis_l_" record is what a later "d" event checks before sending its
                    // request.
                    prefsEditor.putString("wis_l_" + zbid, time + " " + newTime);

                    prefsEditor.commit();

                    sendRequest(url);

                    flushPending(end, zbid, preferences);

                    String name = context.getLocalClassName();
                    invokeActivityMethod(context, appKey2, messageJson, context.getLocalClassName());

                }
                else if(state.equals("c")) {
                    // The counter is stored as "count lastTime". Take a stored "2 1000" with cnt
                    // "5", timeMultiplier 60 and currentTime 1200: the window ends at 1300, so the
                    // count becomes 3. At currentTime 1400 the window has passed and the count
                    // resets to 0. Either way the stored time moves to currentTime.
                    if(preferences.getString("eventcounter_"+eventId, null) == null){

                        tempCounter = 1;

                        prefsEditor.putString("eventcounter_" + eventId, tempCounter + " " + currentTime);
                        prefsEditor.commit();
                    }else{
                        String counter = preferences.getString("eventcounter_"+ eventId, null);

                        if(counter.contains(" ")){
                            String[] tempCounterValue = preferences.getString("eventcounter_"+ eventId, null).split(" ");

                            if (isNumeric(tempCounterValue[0])) {
                                tempCounter = Integer.valueOf(tempCounterValue[0]);
                            }

                            if (isNumeric(tempCounterValue[1])) {
                                tempDate = Long.parseLong(tempCounterValue[1]);
                            }
                        }

                        // A non-numeric cnt or callAfter throws here. The outer catch then
                        // swallows it, and nothing is tracked or invoked.
                        counterDate = tempDate + (Integer.valueOf(cnt) * timeMultiplier);

                        if (counterDate > currentTime) {
                            tempCounter = tempCounter + 1;

                            prefsEditor.putString("eventcounter_" + eventId, tempCounter + " " + currentTime);
                            prefsEditor.commit();
                        }else{
                            tempCounter = 0;

                            prefsEditor.putString("eventcounter_" + eventId, tempCounter + " " + currentTime);
                            prefsEditor.commit();
                        }

                        // The action fires only when the count exactly equals callAfter. Counts
                        // beyond it do nothing until the window lapses and the counter resets.
                        if (tempCounter.equals(Integer.valueOf(callAfter))) {
                            prefsEditor.putString("wis_l_" + zbid, time + " " + newTime);
                            prefsEditor.commit();

                            sendRequest(url);

                            flushPending(end, zbid, preferences);

                            String name = context.getLocalClassName();
                            invokeActivityMethod(context, appKey2, messageJson, context.getLocalClassName());

                        }
                    }
                }
            }
            else if (widgetType.equals("d")) {

                // The dismiss request is sent only when an impression record exists for this zbid.
                // The dismissed-event method is invoked either way.
                if(preferences.getString("wis_l_"+zbid, null) != null) {
                    prefsEditor.remove("wis_l_"+zbid);

                    prefsEditor.commit();

                    sendRequest(url);
                }

                String name = context.getLocalClassName();
                invokeActivityMethod(context, dismissedEventName, messageJson, context.getLocalClassName());
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    protected static void showIfEligible(String showRule,String zbid, String value,  Activity context, JSONObject messageJson, SharedPreferences preferences, Bitmap icon) {

        try {

            WisCommands.logDebug(WisManager.preferences, "checking showing criteria ");

            Integer totalUserCount[] = new Integer[1];
            Integer totalVisitcount[] = new Integer[1];
            Integer totalUserVisitCount[] = new Integer[1];

            totalUserCount[0] = 0;
            totalVisitcount[0] = 0;
            totalUserVisitCount[0] = 0;





            SharedPreferences.Editor prefsEditor = preferences.edit();

            String id = getJsonString( "","zid","",  messageJson);

            String rafc = getJsonString( "","rafc","0",  messageJson);
            String rafi = getJsonString( "","rafi","0",  messageJson);
            String rafs = getJsonString( "","rafs","0",  messageJson);
            String rafr = getJsonString( "","rafr","0",  messageJson);

            // Each raf flag set to "1" suppresses display once a matching record exists. "wis_i_"
            // and "wis_s_" are keyed by zid, while "wis_c_" and "wis_r_" are keyed by zbid. These
            // checks read WisManager.preferences, but the counters below read the preferences
            // argument.
            if(rafi.equals("1")) {
                if (WisManager.preferences.getString("wis_i_" + id, null) != null) {
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .remove after impression. return.");

                    return;
                }
            }

            if(rafs.equals("1")) {

                if (WisManager.preferences.getString("wis_s_" + id, null) != null) {
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .remove after show. return.");
                    return;
                }
            }

            if(rafc.equals("1")) {
                if (WisManager.preferences.getString("wis_c_" + zbid, null) != null) {
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .remove after click. return.");
                    return;
                }
            }

            if(rafr.equals("1")) {
                if (WisManager.preferences.getString("wis_r_" + zbid, null) != null) {
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .remove after read. return.");
                    return;
                }
            }



            if(preferences.getString("usercount_"+ zbid, null) != null ) {

                if (isNumeric(preferences.getString("usercount_"+ zbid, null))) {
                    totalUserCount[0] = Integer.valueOf(preferences.getString("usercount_"+ zbid, null));
                }
            }else{
                totalUserCount[0]=0;

            }

            if(preferences.getString("visitcount_"+ zbid, null) != null ) {
                if (isNumeric(preferences.getString("visitcount_"+ zbid, null))) {
                    totalVisitcount[0] = Integer.valueOf(preferences.getString("visitcount_"+ zbid, null));
                }
            }else{
                totalVisitcount[0]=0;
            }


            Integer pageCount =0;
            if(preferences.getString("pagecount_"+ zbid, null) != null )
            {
                if (isNumeric(preferences.getString("pagecount_"+ zbid, null))) {
                    pageCount = Integer.valueOf(preferences.getString("pagecount_"+ zbid, null));
                }

            }

            String visitFlag = "";
            if(preferences.getString("visitflag", null) != null ) {
                visitFlag = preferences.getString("visitflag", null);
            }

            if(preferences.getString("uservisitcount_"+ zbid, null) != null ) {

                if (isNumeric(preferences.getString("uservisitcount_"+ zbid, null))) {
                    totalUserVisitCount[0] = Integer.valueOf(preferences.getString("uservisitcount_"+ zbid, null));
                }

            }else{
                totalUserVisitCount[0]=0;
            }



            String bannerStyle = getJsonString( "", "bsc","", messageJson);

            String delay = getJsonString( "0","stde","0",  messageJson);

            String imageUrl = getJsonString( "","img","", messageJson);

            String timeDelay = "1";

            // The delay in seconds becomes milliseconds, so "5" gives "5000". The regex also
            // accepts decimals like "1.5", and parseLong throws on those, so the outer catch drops
            // the display.
            if(!delay.equals("0") && delay.matches("-?\\d+(\\.\\d+)?")) {
                long test = Long.parseLong(delay) * 1000;
                timeDelay = String.valueOf(test);
            }

            // With "u", "v" and "w" the counter is incremented only after handleImage runs. For
            // example, value "3" with a stored count of 2 shows the widget and stores 3, and the
            // next call stops. A decimal value passes the regex, but parseInt throws on it. An
            // unrecognised showRule shows nothing.
            if(showRule.equals("u")) {

                if(value.matches("-?\\d+(\\.\\d+)?") && totalUserCount[0] < Integer.parseInt(value)) {

                    if(shouldShowOncePerPageview(messageJson)) {

                        handleImage(imageUrl, bannerStyle, timeDelay, messageJson, context, icon);

                    }else{
                        return;
                    }

                    totalUserCount[0] = totalUserCount[0] + 1;
                    prefsEditor.putString("usercount_"+zbid, String.valueOf(totalUserCount[0]));
                    prefsEditor.commit();
                }else{
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .per unique visitor show count.return.");
                    return;
                }
            }else if(showRule.equals("v")) {

                if(value.matches("-?\\d+(\\.\\d+)?") && totalVisitcount[0] < Integer.parseInt(value)) {

                    if(shouldShowOncePerPageview(messageJson)) {

                        handleImage(imageUrl, bannerStyle, timeDelay, messageJson, context, icon);
                    }else{
                        return;
                    }

                    totalVisitcount[0] = totalVisitcount[0] + 1;
                    prefsEditor.putString("visitcount_"+zbid, String.valueOf(totalVisitcount[0]));
                    prefsEditor.commit();
                }else{
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .per visit show count.return.");
                    return;
                }
            }
            else if(showRule.equals("p")) {

                handleImage(imageUrl, bannerStyle, timeDelay, messageJson, context, icon);
            }
            else if(showRule.equals("w")) {

                if(value.matches("-?\\d+(\\.\\d+)?") && totalUserVisitCount[0] < Integer.parseInt(value) && visitFlag.equals("true")) {
                    if(shouldShowOncePerPageview(messageJson)) {

                        handleImage(imageUrl, bannerStyle, timeDelay, messageJson, context, icon);

                    }else{
                        return;
                    }

                    totalUserVisitCount[0] = totalUserVisitCount[0] + 1;
                    prefsEditor.putString("uservisitcount_"+zbid, String.valueOf(totalUserVisitCount[0]));
                    // Clearing visitflag limits rule "w" to one display until the flag is set back
                    // to "true".
                    prefsEditor.putString("visitflag", "false");
                    prefsEditor.commit();
                }else{
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .per unique visitor(1 per visit) show count.return.");
                    return;
                }
            }

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

}
