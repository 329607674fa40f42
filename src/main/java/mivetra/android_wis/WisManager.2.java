package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.huawei.hms.aaid.HmsInstanceId;
import com.newrelic.agent.android.instrumentation.ApacheInstrumentation;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

import mivetra.android_wis.volley.Request2;
import mivetra.android_wis.volley.RequestQueue;
import mivetra.android_wis.volley.RetryPolicy;
import mivetra.android_wis.volley.toolbox.JsonRequest;

@Instrumented
public class WisManager {

    public static final int DEFAULT_VALUE;
    protected static Callback callback;
    protected static String sessionId;
    protected static String cstTimeoutInt;
    protected static SharedPreferences preferences;
    protected static SharedPreferences messagePrefs;
    protected static SharedPreferences.Editor prefsEditor;
    protected static String companyId;
    protected static Integer timeMultiplier;
    protected static Long currentTime;
    protected static Activity currentActivity;
    protected static String pageName;
    protected static Map<String, String> extraParams;
    static int viewCount;
    protected static int pendingCount;
    private static Timer displayTimer;
    protected static RequestQueue requestQueue;
    protected static String orientation;
    protected static List<String> itemList;
    protected static List<String> extraItemList;
    protected static int itemIndex;
    private static String decimalSeparator;

    protected interface Action {
        void perform();
    }

    protected interface Callback {
        void onComplete();
    }

    public interface DeepLinkListener {
        void onSuccess(Uri deepLink, Bundle data);
        void onError();
    }

    private void fetchHuaweiToken(Context context,Map copy) {
        final String[] token = { "" };
        new Thread() {
            @Override
            public void run() {
                try {
                    d.d.a.c.a.a(context);
                    String appId = d.d.a.c.a.a(context).c("client/app_id");
                    String pushtoken = "HCM";
                    token[0] = HmsInstanceId.getInstance(context).getToken(appId, pushtoken);
                    if(!TextUtils.isEmpty(token[0])) {
                        prefsEditor.putString("wis_token", token[0]);
                        prefsEditor.putString("wissubstype", "13");
                        prefsEditor.commit(); // commit the values
                        if (preferences.getString("_enable_push", null) != null && preferences.getString("_enable_push", null).equals("1")) {
                            String url_get = buildRequestUrl("push", copy, context);
                            if (!url_get.equals("") && !preferences.getString("wissubstype", "0").equals("0")) {
                                sendRequest(url_get);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    WisCommands.logDebug(preferences, "getHuaweiToken failed, "+e.getMessage());
                }
            }
        }.start();
    }

    private static int getPushIconResId(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle.getInt("push_notification_icon"); // resource id
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            return 0;
        } catch (Exception ee) {
            ee.getMessage();
            return 0;
        }
    }

    /**
     * Download the image.
     */
    protected static Bitmap downloadBitmap(String URL) {
        AndroidHttpClient client = null; InputStream stream =null;
        try {
            client =android.net.http.AndroidHttpClient.newInstance("sampleclient");
            HttpGet getRequest = new HttpGet(URL);
            HttpResponse response= ApacheInstrumentation.execute(client,getRequest);
            stream = response.getEntity().getContent();
            Bitmap bitmap = BitmapFactoryInstrumentation.decodeStream(stream);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if(stream!=null)
            try {
                stream.close();
            }catch (IOException e){
                e.getMessage();
            }
            if(client!=null) client.close();
        }
        return null;
    }

    protected static void requestMessage(Context context,String wisqid) {
        try {
            String url_get = "";String endpoint = ""; String s = "";
            final SharedPreferences messagePrefs = context.getSharedPreferences("wis_defaults", 0);
            String baseUrl="";
            if (messagePrefs.getString("_cburl", null) != null)
                baseUrl = messagePrefs.getString("_cburl", null).toString();

            if (messagePrefs.getString("_s", null) != null)
                s = messagePrefs.getString("_s", null).toString();

            if (messagePrefs.getString("wis_token", null) != null)
                endpoint = messagePrefs.getString("wis_token", null);

            Map copy = new HashMap();
            copy.put("s", s);
            copy.put("endpoint", endpoint);
            copy.put("wisqid", wisqid);

            url_get = buildRequestUrl("message", copy, context);
            if (!url_get.equals("")) {
                final RequestState state = new RequestState();
                // Async Volley JSON request
                String url = url_get;
                RequestQueue mReq = requestQueue; // queue the request
                MessageCallback callback = new MessageCallback() {
                };
                int retry_min = pendingCount;
                Request2<JSONObject> req = new JsonRequest(0, url, null, new SuccessListener(state,callback), new ErrorListener(state));
                req.setRetryPolicy(new RetryPolicy(retry_min,1,1.0f));
                mReq.add(req);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    protected static int getNavigationBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0)
                return resources.getDimensionPixelSize(resourceId);
        }catch (Exception e){
            e.getMessage();
        }
        return 0;
    }

    protected static String fetchNestedJsonValue(String url, String currentKey,String parentKey) {
        String jsonString = "";
        InputStream inputStream = null; AndroidHttpClient client = null;
        try {
            // it may return {"parent":"{"child":"10"}"} or "00"
            // parentKey : parent
            // currentKey : child
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)URLConnectionInstrumentation.openConnection((URLConnection)FirebasePerfUrlConnection.instrument(urlObj.openConnection()));
            client=android.net.http.AndroidHttpClient.newInstance("sampleclient");
            HttpGet getRequest = new HttpGet(url);
            HttpResponse response=ApacheInstrumentation.execute(client,getRequest);

            inputStream = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            String body = sb.toString();
            JSONObject rootObj = new JSONObject(body);
            // check if parent exist in json rootObj
            if(!rootObj.isNull(parentKey)) {
               // if json parent exist, fetch its sub-json
               JSONObject jsonObj = new JSONObject(rootObj.getString(parentKey)); // get json item
               // fetch currentKey from jsonObj.
               if(!jsonObj.isNull(currentKey))
                   jsonString = jsonObj.getString(currentKey);
                   else {
                       jsonString = "";
               }
            } else jsonString = "";
        } catch (Exception e){
            e.getMessage();
        }  finally {
            if (inputStream!=null)
                try {
                    inputStream.close();
                }catch (IOException e){e.getMessage();}
            if (client!=null) client.close();
        }
        return jsonString;
    }

    protected static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        } catch(Exception e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * Timer to handle image display after specified delay.
     */
    protected static void handleImage(String imgurl, final String zbid, String delay, JSONObject jsonObj, Activity activity,Bitmap mIcon_val) {
        try {
            WisCommands.logDebug(preferences, "handleImage called.");
            String url="";
            url = imgurl;
            if (url.startsWith("//")) url = "https:" + url;
            if(mIcon_val == null) {
                try {
                    // download the image from url
                    mIcon_val = downloadBitmap(url);
                }catch(Exception e){
                    e.getMessage();
                }

            }

            // check if _spid and _spidf are available
            String spid=getJsonString("","_spid","0",jsonObj);
            String spidf=getJsonString("","_spidf","0",jsonObj);
            String curid = getJsonString("", "_spiid", "0", jsonObj);

            if((isNumeric(spid)) && (Integer.parseInt(spid)) > 0) {
                //check if spidf exist in json
                if(extraParams.get(spidf) != null) {
                    curid = extraParams.get(spidf);
                    if(jsonObj.toString().contains("$$total$$")) { // fetch total from server
                        String g = "https://api.example/sproof/?s=" + companyId + "&t=" + spid + "&i=" + curid + "&e=g";
                        String total = fetchNestedJsonValue(g,spid,curid);
                        // if no error, replace $$total$$ with it.
                        if (!total.equals("")) { // successfully called
                            String complete_json = jsonObj.toString();
                            complete_json = complete_json.replaceAll("\\$\\$total\\$\\$",total);

                            jsonObj=new JSONObject(complete_json);
                        }
                    }
                }
            }

            // rotate the display of image based on user's selection.
            if(!orientation.equals("0")) {
                try {
                    OrientationEventListener oe = new ImageOrientationListener(activity,SensorManager.SENSOR_DELAY_NORMAL,activity,zbid,jsonObj,mIcon_val);
                    if (oe.canDetectOrientation()) {
                        oe.enable();
                    } else {
                        oe.disable();
                    }
                }catch(Exception e){
                    e.getMessage();
                }

            }
            // schedule a task to handle image display
            displayTimer = new Timer();
            displayTimer.schedule(new DisplayTask(activity,zbid,jsonObj,mIcon_val),Long.parseLong(delay)); // show after delay.
        } catch (Exception e) {
            WisCommands.logDebug(preferences, "handleImage failed. error : " + e.getMessage());
            e.getMessage();
        }
    }

    protected static String resolveMessageAction(Context activity, JSONObject jsonObj) {
        String msg_action = "none";
        try {
            if (!jsonObj.isNull("wisibxttl")) {
                if ((!jsonObj.isNull("zbid")) && (isNumeric(jsonObj.getString("wisibxttl")))) {
                    String zbid = jsonObj.getString("zbid");
                    if(Integer.parseInt(jsonObj.getString("wisibxttl"))>0) {
                        messagePrefs = activity.getSharedPreferences("wis_messages", 0);
                        // write single to prefs and inbox
                        if (messagePrefs.getString(zbid, null)==null) {
                            msg_action = "write";
                        } else {
                            // same message arrived again, write it only if the referenced previous message exists
                            if(!jsonObj.isNull("wisibxzbid")) {
                                String p_zbid = jsonObj.getString("wisibxzbid");
                                if (messagePrefs.getString(p_zbid, null) != null) {
                                    msg_action = "write";
                                }
                            }
                        }
                    } else {
                        // delete the msg from prefs and inbox
                        msg_action = "delete";
                        WisInbox.deleteMessage(activity, zbid);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return msg_action;
    }

    private static boolean hasViewContaining(Activity activity, String text) {
        boolean found = false;
        try {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView(); // holds all the elements of current page
            ArrayList<String> viewList = new ArrayList<>();
            collectViewTree(root, "", viewList);
            ViewGroup vg; vg=null;
            for(int r=0;r<viewList.size();r++) {
                if((!text.equals("")) && (viewList.get(r).toString().contains(text)) && (viewList.get(r).toString().contains("FrameLayout"))) {
                    vg=findChildGroup(root, "", new ArrayList<String>(),text,"FrameLayout");
                    break;
                }
            }
            if(vg != null){
                found = true;
            }
        }catch (Exception e){
            e.getMessage();
        }
        return found;
    }

    private static boolean hasSentFlag(String zbid,String wisclid, String pfx,SharedPreferences sharedPrefs) {
        boolean v = false;
        try {
            String zc = sharedPrefs.getString("wis_z_" + zbid + "_" + wisclid, null);
            if ((zc != null) && !pfx.equals("")) {
                if(zc.contains(pfx)) {
                    v = true;
                }
            }
        }catch (Exception e){
            e.getMessage();
        }
        return v;
    }

    protected static void invokeActivityMethod(Activity activity,String methodName,JSONObject aObj_string,String cls_fname_with_package) {
        try {
            Class c; Object classObject;
            if (!cls_fname_with_package.contains("."))
                c = Class.forName(activity.getPackageName() + "." + cls_fname_with_package);
            else c = Class.forName(cls_fname_with_package);
            Class partypes[] = new Class[1];
            partypes[0] = JSONObject.class;
            classObject = c.getConstructor().newInstance();

            Method meth = c.getMethod(methodName, partypes);
            meth.invoke(classObject, aObj_string);
        } catch (ClassNotFoundException e) {
            WisCommands.logDebug(preferences, "invoke method with activity ClassNotFoundException : " + e.getMessage());
            e.getMessage();
        } catch (NoSuchMethodException e) {
            WisCommands.logDebug(preferences, "invoke method with activity NoSuchMethodException : " + e.getMessage());
            e.getMessage();
        } catch (InvocationTargetException e) {
            WisCommands.logDebug(preferences, "invoke method with activity InvocationTargetException : " + e.getMessage());
            e.getMessage();
        } catch (IllegalAccessException e) {
            WisCommands.logDebug(preferences, "invoke method with activity IllegalAccessException : " + e.getMessage());
            e.getMessage();
        } catch (InstantiationException e) {
            WisCommands.logDebug(preferences, "invoke method with activity InstantiationException : " + e.getMessage());
            e.getMessage();
        }
    }

    protected static void invokeContextMethod(Context context,String methodName,JSONObject aObj_string,String cls_fname_with_package) {
        try {
            Class c; Object classObject;
            if (!cls_fname_with_package.contains(".")) {
                c = Class.forName(context.getPackageName() + "." + cls_fname_with_package);
            } else c = Class.forName(cls_fname_with_package);

            Class partypes = JSONObject.class;
            classObject = c.getConstructors()[0].newInstance();
            Method meth = c.getMethod(methodName, partypes);
            meth.invoke(classObject, aObj_string);
        } catch (ClassNotFoundException e) {
            WisCommands.logDebug(preferences, "invoke method with context ClassNotFoundException : " + e.getMessage());
            e.getMessage();
        } catch (NoSuchMethodException e) {
            WisCommands.logDebug(preferences, "invoke method with context NoSuchMethodException : " + e.getMessage());
            e.getMessage();
        } catch (InvocationTargetException e) {
            WisCommands.logDebug(preferences, "invoke method with context InvocationTargetException : " + e.getMessage());
            e.getMessage();
        } catch (IllegalAccessException e) {
            WisCommands.logDebug(preferences, "invoke method with context IllegalAccessException : " + e.getMessage());
            e.getMessage();
        } catch (InstantiationException e) {
            WisCommands.logDebug(preferences, "invoke method with context InstantiationException : " + e.getMessage());
            e.getMessage();
        }
    }

    public static void trackBulkView(JSONObject idata) {
        //if there is no current activity return
        try {
            if(currentActivity == null) return;
            String vals = "";
            if(preferences != null) {
                // join all "wis_i_" values
                HashMap<String,String> vw_data = (HashMap<String,String>)collectPrefixedValues("wis_i_", preferences);
                Set<Map.Entry<String,String>> entries = vw_data.entrySet();
                for(Map.Entry<String,String> entry : entries) {
                    String curr_val = entry.getValue();
                    vals = vals + curr_val + ",";
                }
                if(!vals.equals("")) vals = vals.substring(0, vals.length()-1);
            }
            // get mapped attributes
            String di = getJsonString("","di","",idata);
            String at = getJsonString("","at","",idata);
            String bvw = getJsonString("","bvw","0",idata);
            String zbid = getJsonString("","zbid","0",idata);

            String cend = getJsonString("","cend",sessionId,idata);
            String icend = getJsonString("","icend",cstTimeoutInt,idata);
            String clc_stime = getJsonString("","clcend",sessionId,idata);
            String wisclid = getJsonString("","clickid","1",idata);
            String cckie = getJsonString("","cckie","1",idata);

            Map copy=new HashMap(); String url_get; // pass it to prepare request
            copy.put("di",di);
            copy.put("at",at);
            copy.put("zbid",zbid);
            copy.put("vzbid",vals);
            copy.put("r",currentTime.toString());
            copy.put("a","c");
            if(isNumeric(bvw) && (Integer.parseInt(bvw) != 0)) copy.put("wiscfrom", "bulkview"); else if(!isNumeric(bvw)) {
                if(bvw.equals("0")) {
                } else copy.put("wiscfrom", "bulkview");
            }
            url_get = buildRequestUrl("track",copy,currentActivity);
            if (!url_get.equals(""))
                sendRequest(url_get);

            // capture current time.
            Long now = currentTime;
            Long cckie_val = now + (24*60*timeMultiplier); // default to next day.
            Long add_val = 0l;
            if(isNumeric(cend)){
                if((isNumeric(icend)) && (isNumeric(clc_stime))) {
                    int sceend_plus=Integer.parseInt(icend);
                    int clkscend_plus=Integer.parseInt(clc_stime);
                    add_val = (long) Math.max(sceend_plus, clkscend_plus); // pick up max of icend or clcend
                    cckie_val = now + ((long)(add_val*timeMultiplier));
                    cckie_val = cckie_val + (Long.parseLong(cend)*timeMultiplier); // add clk expire minute value
                }else cckie_val = now + ((long)(24*60*timeMultiplier)) + (Long.parseLong(cend)*timeMultiplier);
            } else {
                if((isNumeric(icend)) && (isNumeric(clc_stime))) add_val = (long)(Math.max(Integer.parseInt(icend), Integer.parseInt(clc_stime)));
                else add_val = (long)(24*60); // default to next day.
                cckie_val=now + ((long)(add_val*timeMultiplier));
            }

            // record only if the cookie is enabled and not recorded previously
            boolean sent_c = hasSentFlag(zbid,wisclid,"C",preferences);
            if(!cckie.equals("false") && !cckie.equals("0") && !sent_c) {
                recordZEntry(zbid, wisclid, cckie_val, "C", preferences);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
