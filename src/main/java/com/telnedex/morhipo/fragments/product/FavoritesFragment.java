/*
 * Shows the current user's favorite products in a grid, or an empty-state view when there are
 * none. onCreateView binds the views, attaches the empty-state button listener and starts
 * loadFavorites. loadFavorites hides both panes, shows a progress dialog and asks User.current()
 * for the favorites. On success it builds a new adapter and grid layout manager from
 * User.current().favorites rather than from the response object. onPause saves the first fully
 * visible position and the next load scrolls back to it, so adapter, layoutManager and
 * scrollPosition carry state between loads.
 */
package com.telnedex.morhipo.fragments.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.FavoritesAdapter;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.EmptyStateView;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetFavoritesResponse;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

public class FavoritesFragment extends BaseFragment {
    /**
     * Recreated on every successful load that finds favorites; layoutManager stays null until
     * then, which onPause checks before reading it.
     */
    FavoritesAdapter adapter;
    GridLayoutManager layoutManager;
    /**
     * Starts at 0, so the first load opens at the top of the grid.
     */
    int scrollPosition = 0;

    @BindView(R.id.favoritesRV)
    RecyclerView favoritesRV;
    @BindView(R.id.emptyFavFL)
    EmptyStateView emptyStateView;
    @BindView(R.id.favoritesLL)
    LinearLayout favoritesLL;

    @BindView(R.id.txtFavTitle)
    TextView txtFavTitle;

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_favorites);
    }

    /**
     * Can be called again to refresh; each successful call replaces the adapter and layout manager
     * and scrolls to the saved position.
     */
    public void loadFavorites() {

        // Both panes are hidden while loading, so neither stale content nor the empty state shows
        // under the progress dialog.
        favoritesLL.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        ProgressDialogs.showProgress();
        User.current().getFavorites(new BaseCallback<GetFavoritesResponse>() {
            @Override
            public void onSuccess(GetFavoritesResponse response) {
                ProgressDialogs.dismissProgress();
                // The count is read from User.current().favorites, not from the response argument.
                if (User.current().favorites.size() > 0) {
                    favoritesLL.setVisibility(View.VISIBLE);
                    adapter = new FavoritesAdapter(User.current().favorites);
                    adapter.favoritesFragment = FavoritesFragment.this;

                    // The column count comes from an integer resource, so it can differ by device
                    // configuration.
                    layoutManager = new GridLayoutManager(MainActivity.activity, MorhipoApp.requireInstance().getResources().getInteger(R.integer.productListGridColumns));
                    favoritesRV.setHasFixedSize(true);
                    favoritesRV.setLayoutManager(layoutManager);
                    favoritesRV.setAdapter(adapter);

                    // The title joins two string resources around the count, for example
                    // favorites1, then 3, then favorites2.
                    txtFavTitle.setText(MorhipoApp.requireInstance().getString(R.string.favorites1)
                            + User.current().favorites.size()
                            + MorhipoApp.requireInstance().getString(R.string.favorites2));

                    emptyStateView.setVisibility(View.GONE);

                    // Restores the position saved by onPause, so coming back to this screen keeps
                    // the user's place in the grid.
                    favoritesRV.scrollToPosition(scrollPosition);

                } else {
                    emptyStateView.setVisibility(View.VISIBLE);
                    favoritesLL.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Header mode and screen tracking run once the host activity exists.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));

        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_my_favorites));
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_favorites;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorites, container, false);
        ButterKnife.bind(this, v);

        emptyStateView.setOnButtonClickListener(new NewSeasonCategoriesClickListener(this));
        loadFavorites();

        ChannelTracker.reset();

        return v;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (layoutManager != null) {
            // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
            // item is fully visible, and that value is what gets saved and passed to
            // scrollToPosition on the next load.
            scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }
}
