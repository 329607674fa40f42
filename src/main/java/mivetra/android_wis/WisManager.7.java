package mivetra.android_wis;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.telnedex.morhipo.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class WisManager {
    public static final int CONSTANT_VALUE;
	protected static Callback2 callback;
    protected static String endpointBase;
    protected static String sessionId;
    protected static String cstTimeoutInt;
    protected static String onViewAction;
    protected static String campaignId;
    protected static SharedPreferences preferences;
    protected static SharedPreferences.Editor prefsEditor;
    protected static Integer timeMultiplier;
    protected static String bottomSpace;
    protected static String endSpace;
    protected static String shakeThreshold;
    protected static Long currentTime;
    protected static String bannerWidth;
    protected static SetupCallback listener;
    
    protected interface SetupCallback {
        public void onSetupFinished();
    }

	public interface DeepLinkListener {
        public void onSuccess(Uri url, Bundle uri_parameters);
        public void onError();
    }

    protected static void putTimestampedValue(String prefixKey, String idPart, String valueString, Long timeIncrement, SharedPreferences.Editor editor)
    {
        try
        {
            editor.putString(prefixKey + idPart, valueString + " " + (timeIncrement));
            editor.commit();
        }
        catch (Exception e)
        {
            e.getMessage();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void applyButtonFont(Button button, int fontId, Activity activity) {
        try {
            Typeface font = activity.getResources().getFont(fontId);
            button.setTypeface(font);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    static int viewCount = 0;
    private static Timer popupTimer;
	
	protected static void handleCookies (final Activity activity, String type, JSONObject json, Bitmap image)
	{
        try
        {
            WisCommands.logDebug(preferences,"cookies called.");
            JSONObject webParameter = new JSONObject();
            JSONObject runStatementParameter = null;
            String runFunc = "";
            String runClass = "";
            String runParam = "";
            String impressionWisCmmMsgId = "";
			String clickId = "";


            //run statement parametresi null gelirse hata alınıyor yeniden oluyor
            try
            {
                if(json.getJSONObject("run")!=null) {
                    runStatementParameter = json.getJSONObject("run");
                }
            }
            catch (JSONException e)
            {
            }

            //run_if
            WisCommands commands = new WisCommands(activity);
            commands.runFunctions("I", json);

            if (runStatementParameter !=null){
                runFunc = getJsonString("","run_function","",runStatementParameter);
                runParam = getJsonString("","run_parameter","", runStatementParameter);
                runClass = getJsonString("","run_class","", runStatementParameter);

                if (runClass.equals("")) {
                    runClass = activity.getLocalClassName();
                }
                try
                {
                    if (!runParam.equals(""))
                    {
                        json.put("run_paramater", runParam);
                    }
                }
                catch (JSONException e)
                {
                    e.getMessage();
                }
            }
            invokeActivityMethod(activity,runFunc,json,runClass);

			String triggeredDelay = getJsonString("", "clsde", "0", json);
			String cookieEnabled = getJsonString("0", "sckie", "0", json);
			String impressionTimeoutValue = getJsonString("1", "ickie", "1", json);
			String specialTimeoutValue = getJsonString("0", "ccend", "0", json);
			String zdriTimeout = getJsonString("", "rcend", "0", json);
			String impressionTimeout = getJsonString("60", "icend", cstTimeoutInt, json);
			String clickTimeout = getJsonString("1440", "clcend", sessionId, json);
			clickId = getJsonString("1", "clickid", "1", json);
			String bannerId = getJsonString("0", "zbid", "0", json);
			String cookieTimeout = getJsonString("0", "cend", sessionId, json);
			String zoneId = getJsonString("0", "zid", "0", json);
			String storeSessionCookie = getJsonString("0", "stc", "0", json);
			String refererInfo = getJsonString("0", "cws", "0", json);
			String googleCookieEnabled = getJsonString("", "rckie", "0", json);
			String impressionWisCmmMsgTiming = getJsonString("0", "iwiscmmtyp", "0", json);
			String impressionWisCmmMsgDelay = getJsonString("0", "iwiscmmdelay", "0", json);
			impressionWisCmmMsgId = getJsonString("0", "iwiscmmid", "0", json);
			String zwicmmtyp = getJsonString("0", "vwiscmmtyp", "0", json);
			String zwicmmdelay = getJsonString("0", "vwiscmmdelay", "0", json);
			String zwicmmid = getJsonString("0", "vwiscmmid", "0", json);
			String gdpr_string = getJsonString("", "di", "", json);
			String at = getJsonString("", "at", "", json);
			String slc = getJsonString("", "slc", "", json);
			String bulkView = getJsonString("", "bvw", "0", json);
			String spId = getJsonString("", "spid", "0", json);
			String cliTokens = getJsonString("", "bc", "", json);

			DisplayMetrics displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			Map<String, String> reportUrlTemp;
			reportUrlTemp = new HashMap();
			reportUrlTemp.put("di", gdpr_string);
			reportUrlTemp.put("at", at);
			reportUrlTemp.put("zbid", bannerId);
			reportUrlTemp.put("r", currentTime.toString());

			if ((isNumeric(bulkView) && Integer.parseInt(bulkView)!=0)||   (!isNumeric(bulkView) && !bulkView.equals("0")))
			{
				reportUrlTemp.put("wiscfrom", "bulkview");
			}

			if (isNumeric(spId) && Integer.parseInt(spId)>0){
				reportUrlTemp.put("spid", spId);
			}

			if (refererInfo.equals("1"))
			{
				reportUrlTemp.put("a", "w");

				if (isNumeric(zwicmmtyp) && Integer.parseInt(zwicmmtyp) > 0)
				{
					reportUrlTemp.put("wiscmmtyp", zwicmmtyp);
				}
				else if (isNumeric(impressionWisCmmMsgTiming) && Integer.parseInt(impressionWisCmmMsgTiming) > 0)
				{
					reportUrlTemp.put("wiscmmtyp", impressionWisCmmMsgTiming);
				}

				if (isNumeric(zwicmmid) && Integer.parseInt(zwicmmid) > 0)
				{
					reportUrlTemp.put("wiscmmid", zwicmmid);
				}
				else if (isNumeric(impressionWisCmmMsgId) && Integer.parseInt(impressionWisCmmMsgId) > 0)
				{
					reportUrlTemp.put("wiscmmid", impressionWisCmmMsgId);
				}

				if (reportUrlTemp.get("wiscmmtyp")!=null || reportUrlTemp.get("wiscmmid")!=null)
				{
					reportUrlTemp.put("wiscmmdelay", zwicmmdelay);
				}
				else if (reportUrlTemp.get("wiscmmtyp")!=null || reportUrlTemp.get("wiscmmid")!=null)
				{
					reportUrlTemp.put("wiscmmdelay", impressionWisCmmMsgDelay);
				}

				String reportUrl = buildRequestUrl("track", reportUrlTemp, activity);

				// on "aich" calls, tracking only goes on when the slc view check passes
				if (!type.equals("aich") || hasViewContaining(activity, slc))
				{
					if (!reportUrl.equals(""))
					{
						sendRequest(reportUrl);
					}

					invokeActivityMethod(activity,campaignId,json,activity.getLocalClassName());
					invokeActivityMethod(activity,onViewAction,json,activity.getLocalClassName());
				}

			}
			else if (refererInfo.equals("0")){
				reportUrlTemp.put("a", "v");
				reportUrlTemp.put("wiscmmdelay", zwicmmdelay);
				if (isNumeric(zwicmmtyp) && Integer.parseInt(zwicmmtyp) > 0)
				{
					reportUrlTemp.put("wiscmmtyp", zwicmmtyp);
				}

				if (isNumeric(zwicmmid) && Integer.parseInt(zwicmmid) > 0)
				{
					reportUrlTemp.put("wiscmmid", zwicmmid);
				}

				String reportUrl = buildRequestUrl("track", reportUrlTemp, activity);

				// on "aich" calls, tracking only goes on when the slc view check passes
				if (!type.equals("aich") || hasViewContaining(activity, slc))
				{
					if (!reportUrl.equals(""))
					{
						sendRequest(reportUrl);
					}
					invokeActivityMethod(activity,onViewAction,json,activity.getLocalClassName());
				}

			}

			long temporaryExpiryValue = 0;
			if (specialTimeoutValue != null && !specialTimeoutValue.equals("0")) {
				if (specialTimeoutValue.matches("-?\\d+(\\.\\d+)?"))
					temporaryExpiryValue = currentTime + (Long.parseLong(specialTimeoutValue) * timeMultiplier);
			} else if (isNumeric(cookieTimeout) && isNumeric(sessionId)) {
				temporaryExpiryValue = currentTime + (Long.parseLong(cookieTimeout) * timeMultiplier) + (Long.parseLong(sessionId) * timeMultiplier);
			}

			if (storeSessionCookie.equals("1") || cookieEnabled.equals("1") || cookieEnabled.equals("true") || cookieEnabled.equals(String.valueOf(1)))
				putTimestampedValue("wis_s_", zoneId, bannerId, temporaryExpiryValue, prefsEditor);

			if (googleCookieEnabled.equals("1")) {
				if (zdriTimeout != null && (!zdriTimeout.equals("0") && zdriTimeout.matches("-?\\d+(\\.\\d+)?"))) {
					temporaryExpiryValue = currentTime + (Long.parseLong(zdriTimeout) * timeMultiplier);
					putTimestampedValue("wis_r_", bannerId, "1", temporaryExpiryValue, prefsEditor);
				}else
					putTimestampedValue("wis_r_", bannerId, "1", temporaryExpiryValue, prefsEditor);
			}

			long temporaryExpiryVal = 0;
			if (impressionTimeout != null && !impressionTimeout.equals("0")) {
				if (impressionTimeout.matches("-?\\d+(\\.\\d+)?"))
					temporaryExpiryVal = currentTime + (Long.parseLong(impressionTimeout) * timeMultiplier);
			} else if (isNumeric(cstTimeoutInt)) {
				temporaryExpiryVal = currentTime + (Long.parseLong(cstTimeoutInt) * timeMultiplier);
			}

			long clickDelayValue = 1440;

			long temporaryExpiryValue_2 = 0;

			if (isNumeric(cookieTimeout)) {
				if (isNumeric(impressionTimeout) && isNumeric(clickTimeout)) {
					int clickIntValue = Math.max(Integer.parseInt(impressionTimeout), Integer.parseInt(clickTimeout));
					temporaryExpiryValue_2 = (currentTime + (clickIntValue * timeMultiplier)) + (Long.parseLong(cookieTimeout) * timeMultiplier);
				} else
					temporaryExpiryValue_2 = (currentTime + (clickDelayValue * timeMultiplier)) + (Long.parseLong(cookieTimeout) * timeMultiplier);
			} else {
				if (!isNumeric(impressionTimeout) || !isNumeric(clickTimeout)) {
					temporaryExpiryValue_2 = currentTime + (clickDelayValue * timeMultiplier);
				} else {
					int clickIntValue = Math.max(Integer.parseInt(impressionTimeout), Integer.parseInt(clickTimeout));
					temporaryExpiryValue_2 = currentTime + (clickIntValue * timeMultiplier);
				}
			}

			if (impressionTimeoutValue.equals("false") || impressionTimeoutValue.equals("0")) {
				//do nothing
			} else {
				putTimestampedValue("wis_i_", zoneId, bannerId, temporaryExpiryVal, prefsEditor);
				if (hasSentFlag(bannerId, clickId, "I", preferences) || hasSentFlag(bannerId, clickId, "V", preferences)) {
					//do nothing
				} else {
					recordZEntry(bannerId, clickId, temporaryExpiryValue_2, "I,V", preferences);
				}
			}

			createCustomEvent("wis_impression_" + bannerId);

			showBanner(activity, type, json, image);

			if (isNumeric(triggeredDelay)) {
				triggeredDelay = String.valueOf(Long.parseLong(triggeredDelay) * 1000);
			}

			if (!triggeredDelay.equals("0") && triggeredDelay.matches("-?\\d+(\\.\\d+)?")) {
				popupTimer = new Timer();
				popupTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									if (activity.findViewById(R.id.wispop) != null) {
										View findViewById = activity.findViewById(R.id.wispop);
										ViewGroup viewGroup = (ViewGroup) findViewById.getParent();
										viewGroup.removeView(findViewById);
										WisCommands.logDebug(preferences,"popup banner removed from parent");
									}
								} catch (Exception e) {
									WisCommands.logDebug(preferences,"popup banner not found");
								}

								try {
									if (activity.findViewById(R.id.wisweblayer) != null) {
										View findViewById = activity.findViewById(R.id.wisweblayer);
										ViewGroup viewGroup = (ViewGroup) findViewById.getParent();
										viewGroup.removeView(findViewById);
										WisCommands.logDebug(preferences,"webview banner removed from parent");
									}
								} catch (Exception e) {
									WisCommands.logDebug(preferences,"webview banner not found");
								}

								viewCount++;
							}
						});
					}
				}, Long.parseLong(triggeredDelay));
			}
		}
		catch (Exception e)
		{
			WisCommands.logDebug(preferences,"cookies failed. error : " + e.getMessage());
			e.getMessage();
		}
	}
	private static void clearCustomEventPrefs()
	{
		try
		{
			if (WisManager.preferences != null) {
				WisCommands.logDebug(preferences,"clean up custom events.");
				for (Map.Entry<String, ?> entry : WisManager.preferences.getAll().entrySet()) {

					if(entry.getKey().startsWith("wiso.custom.events_"))
					{
						WisManager.preferences.edit().remove(entry.getKey()).commit();
					}
					else if(entry.getKey().startsWith("add_lbl"))
					{
						WisManager.preferences.edit().remove(entry.getKey()).commit();
					}
					else if(entry.getKey().startsWith("add_act"))
					{
						WisManager.preferences.edit().remove(entry.getKey()).commit();
					}
					else if(entry.getKey().startsWith("ui_sb"))
					{
						WisManager.preferences.edit().remove(entry.getKey()).commit();
					}
				}
			}
		}
		catch (Exception e) {
			e.getMessage();
			 if (WisManager.preferences != null)
			 		WisCommands.logDebug(preferences,"clean up custom events failed.");
		}
	}
}
