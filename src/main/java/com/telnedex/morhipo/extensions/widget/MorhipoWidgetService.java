/*
 * Supplies the items in the campaign widget's stack view. The service gives each widget a factory
 * that reads the stored widget campaigns from the injected LocalStorage once, in its onCreate. It
 * then builds one item per campaign: the discount text, an image downloaded synchronously from the
 * first related department, and a fill-in intent whose extras the provider's actionRedirect
 * handler reads on tap.
 */
package com.telnedex.morhipo.extensions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.RemoteViews;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.utilities.LocalStorage;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MorhipoWidgetService extends InjectableRemoteViewsService {
    /**
     * Set by Hilt in InjectableRemoteViewsService.onCreate; factories read it through the outer
     * instance, so it must be injected before a factory's onCreate runs.
     */
    public LocalStorage repository;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A new factory is created for each widget's bind intent.
        return new WidgetViewsFactory(getApplicationContext(), intent);
    }

    class WidgetViewsFactory implements RemoteViewsFactory {
        private Context context;
        /**
         * Null until onCreate; when null, getCount returns 0 so the widget shows its empty view.
         */
        private List<Campaign> campaigns;

        WidgetViewsFactory(Context context, Intent intent) {
            this.context = context;
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        }

        public void onCreate() {
            // Read once, when the system creates the factory.
            this.campaigns = MorhipoWidgetService.this.repository.getWidgetCampaigns();
        }

        public void onDataSetChanged() {
        }

        public void onDestroy() {
        }

        /**
         * Factory calls run off the main thread, which is why the image can be downloaded
         * synchronously here.
         */
        public RemoteViews getViewAt(int position) {
            RemoteViews rv = new RemoteViews(this.context.getPackageName(), R.layout.layout_widget_item);
            // Trace: with 3 campaigns, positions 0 to 2 are filled and position 3 returns the bare
            // layout; with null campaigns the inner else sets the placeholder; with an empty list
            // the whole block is skipped.
            if (this.campaigns == null || position < this.campaigns.size()) {
                String imageUrl;
                InputStream in;
                if (this.campaigns != null && this.campaigns.size() > 0) {
                    rv.setTextViewText(R.id.tv_widget_campaign, this.campaigns.get(position).DiscountText);
                    URL url = null;
                    Bitmap bitmap;
                    try {
                        // A null list, a missing first department or a malformed URL all leave url
                        // null through the catch, which selects the placeholder below.
                        imageUrl = this.campaigns.get(position).RelatedDepartments.get(0).ImageUrl;
                        url = new URL(imageUrl);
                    } catch (MalformedURLException | RuntimeException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        if (url == null
                                || (in = url.openConnection().getInputStream()) == null) {
                            Log.e("morhipo_widget", "url connection problem. else block");
                            bitmap = BitmapFactory.decodeResource(MorhipoApp.requireInstance().getResources(), R.drawable.placeholder_widget_item);
                        } else {
                            try {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                // Closes the stream even if decoding throws.
                                in.close();
                            }
                        }
                    } catch (IOException e) {
                        Log.e("morhipo_widget", "url connection problem. Error is:\n" + e.getMessage());
                        bitmap = BitmapFactory.decodeResource(MorhipoApp.requireInstance().getResources(), R.drawable.placeholder_widget_item);
                    }

                    rv.setImageViewBitmap(R.id.iv_widget_campaign, bitmap);
                    Intent tempIntent = new Intent();
                    // Without a redirect value the fill-in intent stays empty, so a tap still
                    // reaches the provider but with no customUrl or campaignId.
                    if (this.campaigns.get(position).uiRedirectTypeKeyValue != null) {
                        tempIntent.putExtra("customUrl", this.campaigns.get(position).uiRedirectTypeKeyValue.CustomUrl);
                        tempIntent.putExtra("campaignId", String.valueOf(this.campaigns.get(position).CampaignID));
                    }
                    // Merged into the provider's shared template PendingIntent when rl_widget is
                    // tapped.
                    rv.setOnClickFillInIntent(R.id.rl_widget, tempIntent);
                } else {
                    Bitmap placeholder = BitmapFactory.decodeResource(MorhipoApp.requireInstance().getResources(), R.drawable.placeholder_widget_item);
                    rv.setImageViewBitmap(R.id.iv_widget_campaign, placeholder);
                }
            }
            return rv;
        }

        public RemoteViews getLoadingView() {
            // Null lets the widget host use its default loading view.
            return null;
        }

        public int getViewTypeCount() {
            return 1;
        }

        public boolean hasStableIds() {
            // Ids are positions, so they stay stable only while the stored list keeps its order.
            return true;
        }

        public int getCount() {
            return this.campaigns != null ? this.campaigns.size() : 0;
        }

        public long getItemId(int position) {
            return (long) position;
        }
    }
}
