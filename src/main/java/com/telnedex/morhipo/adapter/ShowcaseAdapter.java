/*
 * Binds season showcase entries to rows that show a banner image with an optional title and
 * description footer. On tablets each row gets padding that depends on whether its position is
 * even or odd. A tap on a row with a URL resets the search filters and hands the base URL plus the
 * showcase path to DeepLinkHandler.
 */
package com.telnedex.morhipo.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.service.response.SeasonResponse;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShowcaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference; getItemCount and binding read it directly.
     */
    public ArrayList<SeasonResponse.SeasonShowcase> showcases;

    public ShowcaseAdapter(ArrayList<SeasonResponse.SeasonShowcase> showcases) {
        this.showcases = showcases;
    }

    @Override
    public int getItemCount() {
        return showcases.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowcaseViewHolder viewHolder = (ShowcaseViewHolder) holder;
        final SeasonResponse.SeasonShowcase showcase = showcases.get(position);

        // The footer, and with it the description, appears only when the title is non-null and
        // non-empty. Otherwise the whole footer is hidden.
        if (showcase.Title != null && !showcase.Title.equals("")) {
            viewHolder.footerLayout.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(showcase.Title);
            viewHolder.descText.setText(showcase.Description);
        } else viewHolder.footerLayout.setVisibility(View.GONE);

        // A null or empty banner skips the image load.
        if (showcase.Banner != null && showcase.Banner.length() > 0)
            Picasso.get().load(AppHelpers.toValidNetworkUrl(showcase.Banner)).into((viewHolder.showcaseImage), null);

        // On tablets the grid items get spacing that depends on their column
        if (MorhipoApp.isTablet()) {
            Resources r = MainActivity.activity.getResources();
            float density = r.getDisplayMetrics().density;
            // Converts dp to pixels, with +0.5f rounding to the nearest pixel. For example,
            // density 2.0 gives 10dp → 20px and 2dp → 4px; density 1.5 gives 15px and 3px.
            int right = (int) (density * 10 + 0.5f);
            int v = (int) (density * 2 + 0.5f);
            // Even positions get 10dp of left padding and 2dp of right padding; odd positions get
            // the reverse. Both get 10dp at the bottom and none at the top.
            if ((position % 2) == 0)
                holder.itemView.setPadding(right, 0, v, right);
            else
                holder.itemView.setPadding(v, 0, right, right);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a URL ignore taps. The URL is treated as a path and appended to the
                // base_url string resource.
                if (showcase.Url != null && !showcase.Url.equals("")) {
                    ProductSearch.resetFilters();
                    DeepLinkHandler.handleIncomingUri(MorhipoApp.requireInstance().getString(R.string.base_url) + showcase.Url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = MainActivity.inflater.inflate(R.layout.row_showcase, parent, false);
        RecyclerView.ViewHolder viewHolder = new ShowcaseViewHolder(v);
        return viewHolder;
    }

    class ShowcaseViewHolder extends RecyclerView.ViewHolder {
        public ImageView showcaseImage;
        public TextView titleText, descText;
        public LinearLayout footerLayout;

        public ShowcaseViewHolder(View itemView) {
            super(itemView);
            showcaseImage = (ImageView) itemView.findViewById(R.id.showcaseIV);
            titleText = (TextView) itemView.findViewById(R.id.showcaseTitleTV);
            descText = (TextView) itemView.findViewById(R.id.showcaseDescTV);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.showcase_footerll);
        }
    }
}
