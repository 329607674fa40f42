/*
 * Shows a brand list with sticky section headers and a search field that filters it. onCreateView
 * inflates and binds the layout, converts the search bar height from dp to pixels, attaches the
 * search listeners, loads brands from the cache unless the app was opened from a deeplink, and
 * sets the window to pan for the keyboard. showSearchBar and hideSearchBar share heightAnimator
 * and searchExpanded to animate the search container's height between zero and searchBarHeight.
 * Each time the fragment becomes visible, the search text is cleared and the list filter is reset.
 */
package com.telnedex.morhipo.fragments.main;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.BrandsAdapter;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.IndexView;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.utilities.AppCache;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NewSeasonBrandsFragment extends BaseFragment {
    @BindView(R.id.brandsLV) StickyListHeadersListView brandsLV;
    @BindView(R.id.brandsSearchET) TextInputEditText brandsSearchET;
    @BindView(R.id.brandsSearchFL) FrameLayout brandsSearchFL;
    BrandsAdapter brandsAdapter;
    /**
     * Holds the single height animation in progress, so a new show or hide can stop the previous
     * one first.
     */
    private ValueAnimator heightAnimator;
    /**
     * Holds a pixel height set in onCreateView; both animation methods unbox it, so calling them
     * before onCreateView would throw.
     */
    private Integer searchBarHeight;
    @BindView(R.id.indexView) IndexView indexView;
    @BindView(R.id.selectIndexTV) TextView selectIndexTV;
    /**
     * Records the state set by the last successful show or hide call, so repeated calls in the
     * same direction do nothing.
     */
    public Boolean searchExpanded = false;
    public Boolean searchFlag = false;


    // Animates the search container height from its full size down to zero.
    public void showSearchBar() {
        if (! searchExpanded) {
            searchExpanded = true;
            // end() moves a running animation to its final height, and removing its listeners
            // stops it from resizing the container any further.
            if (heightAnimator != null && heightAnimator.isRunning()) {
                heightAnimator.end();
                heightAnimator.removeAllUpdateListeners();
            }
            // Goes from the full pixel height down to 0, for example from 100 to 0 over 100 ms.
            heightAnimator = ValueAnimator.ofInt(searchBarHeight,0);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame writes the animated height into the container's layout params;
                    // requestLayout is needed for the new height to be measured and drawn.
                    brandsSearchFL.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                    brandsSearchFL.requestLayout();
                }
            });
            heightAnimator.setDuration(100);
            heightAnimator.start();
        }
    }

    // Animates the search container back to its full height, unless the window resizes for the keyboard.
    public void hideSearchBar() {
        // Skipped while the window is in ADJUST_RESIZE mode; onCreateView sets ADJUST_PAN, so the
        // check passes unless another screen has changed the mode.
        if (searchExpanded && MainActivity.activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            searchExpanded = false;
            if (heightAnimator != null && heightAnimator.isRunning()) {
                heightAnimator.end();
                heightAnimator.removeAllUpdateListeners();
            }
            // Runs the reverse of showSearchBar, from 0 back to searchBarHeight, with the same 100
            // ms duration.
            heightAnimator = ValueAnimator.ofInt(0,searchBarHeight);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    brandsSearchFL.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
                    brandsSearchFL.requestLayout();
                }
            });
            heightAnimator.setDuration(100);
            heightAnimator.start();
        }
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override public FooterSelectedItem getSelectedFooterItem() {
        // Marks the SEASON footer item as selected while this fragment is shown.
        return FooterSelectedItem.SEASON;
    }

    @Override
    public String getTitle() {
        // Returns an empty title, so any text shown in the header comes from the header mode
        // posted below.
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted through the default EventBus once the activity exists, so that the shared header
        // switches to the detailed layout with a search bar.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_DETAILED_WITH_SEARCHBAR));
    }

    @Override
    public int getFragmentLayout() {
        // onCreateView inflates this same layout itself rather than reading it from
        // getFragmentLayout.
        return R.layout.fragment_brands;
    }
    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_brands,container,false);
        ButterKnife.bind(this,rootView);
        brandsSearchET.setTypeface(AppHelpers.typefaceItalic);

        // Converts the integer resource from dp to pixels and rounds the result; for example, 50
        // dp at a density of 2.0 gives 100 px.
        searchBarHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MorhipoApp.requireInstance().getResources().getInteger(R.integer.searchBarHeight2), MorhipoApp.requireInstance().getResources().getDisplayMetrics()));
        // Both listeners receive this fragment so that they can act on its views and animations.
        brandsSearchET.addTextChangedListener(new BrandsSearchTextWatcher(this));

        brandsSearchET.setOnEditorActionListener(new BrandsSearchEditorActionListener(this));

        // When the app was opened from a deeplink, the cache load is skipped and the adapter
        // starts from whatever BrandsList.Brands already holds.
        if (!MainActivity.fromDeeplink) {
            AppCache.loadBrands(new BrandsLoadCallback(this));
        }

        // The adapter is built over the shared static BrandsList.Brands list rather than over a
        // copy.
        brandsAdapter = new BrandsAdapter(BrandsList.Brands);
        brandsLV.setAdapter(brandsAdapter);

        // Pan mode moves the window instead of resizing it when the keyboard opens, which also
        // lets hideSearchBar's mode check pass.
        MainActivity.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return rootView;
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // The null checks cover calls made before onCreateView has bound the views and created
            // the adapter.
            if (brandsSearchET != null && brandsAdapter != null) {
                brandsSearchET.clearFocus();
                brandsSearchET.clearComposingText();
                brandsSearchET.setText("");
                // Filtering with an empty string resets the adapter's filter, so the next time the
                // list is shown it starts unfiltered.
                brandsAdapter.getFilter().filter("");
            }
        }
    }
}
