/*
 * Home-screen widget provider that shows campaigns in a stack view and handles taps on them. Each
 * widget update binds the stack to MorhipoWidgetService for item views, sets a broadcast template
 * that returns here as actionRedirect, and schedules WidgetUpdateService to refetch campaigns
 * every twelve hours. onReceive handles update-type broadcasts that carry a single widget id
 * before the base class dispatches to onUpdate and the other callbacks. It also turns item taps
 * into a MainActivity launch with a tracked URL. Adding and removing widgets are reported to
 * AnalyticsTracker.
 */
package com.telnedex.morhipo.extensions.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.widget.RemoteViews;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;

public class MorhipoAppWidgetProvider extends AppWidgetProvider {

    /**
     * Service PendingIntent for the refresh alarm, created on first use in updateWidget and reused
     * by later calls on the same provider instance.
     */
    PendingIntent updatePendingIntent;

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget_main);

        Log.i("morhipo_widget", "onAppWidgetOptionsChanged");
        // Rebuilds the whole widget for the new options rather than adjusting the existing views.
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onEnabled(Context context) {
        Log.i("morhipo_widget", "onEnabled");
        // Runs when the first widget of this provider is placed, so the added event is logged for
        // that first placement only.
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_widget), MorhipoApp.requireInstance().getString(R.string.action_click), MorhipoApp.requireInstance().getString(R.string.label_added));
    }

    @Override
    public void onDisabled(Context context) {
        Log.i("morhipo_widget", "onDisabled");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.i("morhipo_widget", "onUpdate");
        // Each id is rebuilt separately; an empty array does nothing.
        for (int i : appWidgetIds) {
            Log.i("morhipo_widget", "for each appWidget. appWidgetId: " + String.valueOf(i));
            updateWidget(context, appWidgetManager, i);
        }
    }

    /**
     * Builds the full RemoteViews for one widget and pushes it; it also restarts the refresh
     * alarm, so every call triggers an immediate campaign fetch.
     */
    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Intent intent = new Intent(context, MorhipoWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent equality ignores extras, so the id is written into the data URI to give each
        // widget its own intent and factory.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        Intent redirectIntent = new Intent(context, MorhipoAppWidgetProvider.class);
        redirectIntent.setAction("actionRedirect");

        // Request code 0 and a fixed action give all widgets one shared template; on Android 12
        // and later it must be mutable so each item's fill-in intent can add its customUrl and
        // campaignId extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                redirectIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        // Get the layout for the App Widget and attach the collection adapter
        // and the click template for its items
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget_main);
        views.setRemoteAdapter(R.id.stackview_wigdet, intent);
        // empty_widget is shown whenever the factory reports zero items, for example before any
        // campaigns are stored.
        views.setEmptyView(R.id.stackview_wigdet, R.id.empty_widget);
        views.setPendingIntentTemplate(R.id.stackview_wigdet, pendingIntent);

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent updateIntent = new Intent(context, WidgetUpdateService.class);

        if (updatePendingIntent == null)
            updatePendingIntent = PendingIntent.getService(context, 0, updateIntent, PendingIntent.FLAG_IMMUTABLE);

        long twelveHoursMiliseconds = 43200000L;
        if (alarm != null) {
            // The first trigger is now, then every 43,200,000 ms (12 x 60 x 60 x 1000).
            // ELAPSED_REALTIME does not wake the device, so a refresh that falls due waits until
            // it is awake. An equal PendingIntent replaces the earlier alarm instead of adding a
            // second one.
            alarm.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                    twelveHoursMiliseconds, updatePendingIntent);
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.i("morhipo_widget", "onDeleted");
        // Logs one removed event per call, whatever the number of ids passed.
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_widget), MorhipoApp.requireInstance().getString(R.string.action_click), MorhipoApp.requireInstance().getString(R.string.label_removed));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            // Only these three actions are rebuilt here, and only when they carry a single
            // EXTRA_APPWIDGET_ID; an update broadcast holding just the id array reaches onUpdate
            // through super.onReceive.
            if (action != null && (action.equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED) || action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) || action.equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED))) {
                Log.i("morhipo_widget", "action: " + action);
                Log.i("morhipo_widget", "handleLauncherRestart");
                try {
                    // Without the single-id extra nothing is rebuilt here; the default 0 is never
                    // read because hasExtra is checked first.
                    if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID))
                        updateWidget(context, AppWidgetManager.getInstance(context), intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
                } catch (Exception e) {
                    Log.e("morhipo_widget", "updateWidget failed", e);
                }
            } else if ("actionRedirect".equals(intent.getAction())) {
                String customUrl = intent.getStringExtra("customUrl");
                String campaignId = intent.getStringExtra("campaignId");
                String redirectUrl = AnalyticsTracker.buildHomeWidgetUrl(customUrl, campaignId);
                Log.i("link with utm ", redirectUrl);
                // A receiver context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
                // start MainActivity; the tracked URL travels as the intent data.
                context.startActivity(new Intent(context, MainActivity.class).setAction("actionRedirect").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse(redirectUrl)));
            }
            Log.i("morhipo_widget", "onReceive, action: " + action);
        } catch (Exception e) {
            // Failures are logged and swallowed so that the base dispatch below still runs.
            Log.e("morhipo_widget", "onReceive failed, action: " + action, e);
        }

        // Runs after the handling above and calls onUpdate, onEnabled, onDeleted and the other
        // callbacks for the standard widget actions.
        super.onReceive(context, intent);
    }
}
