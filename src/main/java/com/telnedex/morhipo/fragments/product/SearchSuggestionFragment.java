/*
 * Shows a no-results screen for a search: a sentence containing the query, with the quoted query
 * styled as a link, and one tappable row for each alternative query in the response. Callers must
 * set query and searchResponse before the view is created. Each row's click goes to a
 * SearchSuggestionClickListener that holds this fragment and that row's alternative.
 */
package com.telnedex.morhipo.fragments.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.models.QueryAlternative;
import com.telnedex.morhipo.service.response.SearchResponse;

import com.klinker.android.link_builder.Link;
import app.util.AppUtils;

public class SearchSuggestionFragment extends BaseFragment {

    public static final int NO_SELECTION = 0;

    @BindView(R.id.txtNotFound) TextView txtNotFound;
    @BindView(R.id.search_desc3) TextView searchDesc;
    @BindView(R.id.alternativeContainerLL) LinearLayout alternativeContainerLL;

    /**
     * Read in onCreateView; Result.QueryAlternatives must be non-null or the loop throws.
     */
    public SearchResponse searchResponse;
    public String query;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_suggestion, container, false);

        // Must run before any of the bound fields below are used.
        ButterKnife.bind(this, rootView);

        StringBuilder builder = new StringBuilder();
        AppUtils.appendResourceString(R.string.search_not_found1, builder);
        // The message is search_not_found1, then the raw query, then search_not_found2.
        txtNotFound.setText(
                builder
                        .append(query)
                        .append(MorhipoApp.requireInstance().getString(R.string.search_not_found2))
                        .toString());

        // The link text is the query wrapped in double quotes, so it styles the message only where
        // that quoted text appears; the quotes have to come from the two resource strings.
        Link queryText = new Link(
                AppUtils.appendTwoStrings(AppUtils.newBuilderWith("\""), query, "\""));
        queryText.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        queryText.setTypeface(AppHelpers.typefaceMedium);
        queryText.setBold(false);

        AppUtils.bindSingleHandler(txtNotFound, queryText);

        // Drops any children the layout defines before adding one row per alternative.
        alternativeContainerLL.removeAllViews();
        for (final QueryAlternative alternative : searchResponse.Result.QueryAlternatives) {

            FirebaseCrashlytics.getInstance().log(
                    AppUtils.newBuilderWith("A/Alternative: ")
                            .append(alternative.Name).append(" ")
                            .append(alternative.ProductCount).toString());

            View row = MainActivity.inflater.inflate(R.layout.row_search_suggestion_2, alternativeContainerLL, false);

            final TextView keywordTV = row.findViewById(R.id.keywordTV);
            final TextView countTV = row.findViewById(R.id.countTV);

            keywordTV.setText(alternative.Name);
            // Shown as "(12)" for a count of 12; a null, zero or negative count shows an empty
            // string.
            countTV.setText(alternative.ProductCount != null && alternative.ProductCount > 0 ? AppUtils.newBuilderWith("(").append(alternative.ProductCount).append(")").toString() : "");

            row.setOnClickListener(new SearchSuggestionClickListener(this, alternative));

            alternativeContainerLL.addView(row);
        }

        return rootView;
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    /**
     * Legacy Implementation
     **/
    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_search_suggestion);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_search_suggestion;
    }

}
