package com.telnedex.morhipo.fragments.main;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.BarcodeScannerActivity;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.FilterListener;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.others.SearchFragment;
import com.telnedex.morhipo.fragments.product.FilterMainFragment;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Top bar of the main screen. Its layout is driven by sticky HeaderEvents on the main thread: each
 * HeaderMode picks the navigation buttons, a numeric header type and the right-hand items.
 * searchET is public, so other classes can read and fill the query field.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class HeaderFragment extends Fragment {

    @BindView(R.id.leftItemsLL)
    LinearLayout leftItemsLL;

    @BindView(R.id.leftTitleTV)
    TextView leftTitleTV;

    @BindView(R.id.productCountTV)
    TextView productCountTV;

    @BindView(R.id.barcode_scanner)
    LinearLayout barcodeScanner;

    @BindView(R.id.fake_barcode_scanner)
    LinearLayout fakeBarcodeScanner;

    @BindView(R.id.centerItemsLL)
    LinearLayout centerItemsLL;

    @BindView(R.id.centerTitleTV)
    TextView centerTitleTV;

    @BindView(R.id.leftTitleLL)
    LinearLayout leftTitleLL;

    @BindView(R.id.filterMainLL)
    LinearLayout filterMainLL;

    @BindView(R.id.headerFL)
    FrameLayout headerFL;

    @BindView(R.id.headerLL)
    LinearLayout headerLL;

    @BindView(R.id.hopiHeaderLL)
    LinearLayout hopiHeaderLL;

    @BindView(R.id.profileBtn)
    FrameLayout profileBtn;

    @BindView(R.id.profileBtn2)
    FrameLayout profileBtn2;

    @BindView(R.id.searchET)
    public EditText searchET;

    @BindView(R.id.fakeSearchET)
    EditText fakeSearchET;

    @BindView(R.id.fakeVoiceSearchButton)
    ImageView fakeVoiceSearchButton;

    @BindView(R.id.fakeIconSearch)
    ImageView fakeIconSearch;

    @BindView(R.id.evmerelIV)
    ImageView evmerelIV;

    @BindView(R.id.searchButton)
    FrameLayout searchButton;

    @BindView(R.id.searchLL)
    FrameLayout searchLL;

    @BindView(R.id.backButton)
    FrameLayout btnBack;

    @BindView(R.id.closeButton)
    FrameLayout btnClose;

    @BindView(R.id.searchBarContainer)
    FrameLayout searchBarContainer;

    @BindView(R.id.filterMainTitle)
    TextView filterMainTitle;

    @BindView(R.id.filterSubtitle)
    TextView filterSubtitle;

    @BindView(R.id.clearSelectionTV)
    TextView clearSelectionTV;

    @BindView(R.id.notificationBadge)
    TextView notificationBadge;

    @BindView(R.id.notificationBadge2)
    TextView notificationBadge2;

    TextView clearSavedSearchesTV;
    TextView searchSuggestionsTitle;
    View overlayView;

    private ValueAnimator searchBarAnimator;

    private String title;
    private String subtitle;
    private String productCount;

    private Integer searchBarHeight;

    // Starts true. onMessageEvent sets it to false for HEADER_DEFAULT_DETAILED_WITH_SEARCHBAR and
    // back to true for every other mode, so hide and show act only after the right mode arrives.
    public Boolean searchBarVisible = true;

    // Header types: 1 basic, 2 left title, 3 centered title, 4 filter title,
    // 5 Hopi header, 6 hidden, 7 left title with product count
    int headerType = 1;

    FilterListener selectionListener;
    DeleteActionListener clearSelectionHandler;
    FilterMainFragment.FilterPage filterMode = FilterMainFragment.FilterPage.MAIN;

    private FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();

    private HeaderMode headerMode;

    public void hideSearchBar() {
        if (!searchBarVisible) {
            return;
        }
        // While the window resizes for the soft keyboard, the bar is left alone. The flag stays
        // true, so a later call can still hide it.
        if (MainActivity.activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            return;
        }
        searchBarVisible = false;
        // End any running animation and drop its listeners before replacing it, so two animators
        // never drive the same container at once.
        if (searchBarAnimator != null && searchBarAnimator.isRunning()) {
            searchBarAnimator.end();
            searchBarAnimator.removeAllUpdateListeners();
        }

        // searchBarHeight is set only in onViewCreated, so this must not run before the view
        // exists. This animates from 0 to the bar height over 100 ms.
        searchBarAnimator = ValueAnimator.ofInt(0, searchBarHeight);
        ValueAnimator.AnimatorUpdateListener animatorListener = animation -> {
            searchBarContainer.getLayoutParams().height = (int) animation.getAnimatedValue();
            searchBarContainer.requestLayout();
        };
        searchBarAnimator.addUpdateListener(animatorListener);
        searchBarAnimator.setDuration(100);
        searchBarAnimator.start();
    }

    public void showSearchBar() {
        if (searchBarVisible) {
            return;
        }
        searchBarVisible = true;
        if (searchBarAnimator!=null && searchBarAnimator.isRunning()) {
            searchBarAnimator.end();
            searchBarAnimator.removeAllUpdateListeners();
        }

        // This runs the reverse of hideSearchBar, from the bar height down to 0, with the same 100
        // ms duration.
        searchBarAnimator = ValueAnimator.ofInt(searchBarHeight, 0);
        ValueAnimator.AnimatorUpdateListener animatorListener = animation -> {
            searchBarContainer.getLayoutParams().height = (int) animation.getAnimatedValue();
            searchBarContainer.requestLayout();
        };
        searchBarAnimator.addUpdateListener(animatorListener);
        searchBarAnimator.setDuration(100);
        searchBarAnimator.start();
    }

    // Kept as a field so every onStart posts the same Runnable instance.
    private Runnable hideSearchBarRunnable = this::hideSearchBar;

    // onMessageEvent maps every value here. HEADER_NONE and HEADER_VISIBLE only toggle headerLL
    // and leave the rest as the previous event set it.
    public enum HeaderMode {
        HEADER_DEFAULT,
        HEADER_DEFAULT_WITH_CLEAR,
        HEADER_DEFAULT_WITH_BOYNERLOGO,
        HEADER_DEFAULT_DETAILED,
        HEADER_DEFAULT_DETAILED_WITH_SEARCHICON,
        HEADER_DEFAULT_DETAILED_WITH_SEARCHBAR,
        HEADER_DEFAULT_FOR_PRODUCT_LIST,
        HEADER_MENU,
        HEADER_MENU_DETAILED,
        HEADER_HOPI,
        HEADER_NONE,
        HEADER_CLOSE,
        HEADER_COMMENT,
        HEADER_CLOSE_WITH_SUBTITLE,
        HEADER_CHECKOUT,
        HEADER_VISIBLE,
        HEADER_WITH_MORHIPOLOGO,
        HEADER_CLOSE_WITH_BOYNERLOGO,
        HEADER_DEFAULT_TITLE_CENTER
    }

    // NONE matches no view, so a list holding only NONE hides every right-hand item.
    public enum RightItem {
        NONE,
        SEARCH,
        BOYNERLOGO,
        CLEAR,
        PROFILE,
    }

    @OnClick
    public void onVoiceSearchPressed() {
        SearchFragment.startVoiceSearch(HeaderFragment.this);
    }

    @OnClick
    public void onFakeVoiceSearchPressed() {
        onVoiceSearchPressed();
    }

    // The scanner opens only when the permission is already granted. Otherwise the permission is
    // requested under requestCode and nothing opens in this call.
    static void openBarcodeScannerWithPermission(HeaderFragment fragment, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(fragment.getContext().getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{permission}, requestCode);

        } else {
            fragment.startActivity(new Intent(MainActivity.activity, BarcodeScannerActivity.class));
        }
    }

    @OnClick
    public void onProfilePressed() {
        MainActivity.activity.openProfileBottomSheet();
    }

    @OnClick
    public void onSearchPressed() {
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_top_bar),
                MorhipoApp.requireInstance().getString(R.string.action_click),
                MorhipoApp.requireInstance().getString(R.string.label_search)
        );
        SearchFragment fragment = new SearchFragment();
        fragment.categoryMode = false;
        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 4);
    }

    @OnClick
    public void onfakeIconSearchChange() {
        // Copy the text typed in the fake field into searchET before opening search, so the query
        // carries over.
        searchET.setText(fakeSearchET.getText().toString());
        onSearchPressed();
    }

    @OnClick
    public void onfakeSearchETChange() {
        // Same as the icon tap: the fake field's text moves to searchET, then search opens.
        searchET.setText(fakeSearchET.getText().toString());
        onSearchPressed();
    }

    @OnClick
    public void closeButtonPressed() {
        getActivity().onBackPressed();
    }

    @OnClick
    public void backButtonPressed() {
        getActivity().onBackPressed();
    }

    @OnClick
    public void clearSelectionTVPressed() {
        // headerMode is set by the first HeaderEvent. Only HEADER_DEFAULT_WITH_CLEAR asks for
        // delete confirmation; every other mode reports filterMode to the selection listener.
        if(headerMode.equals(HeaderMode.HEADER_DEFAULT_WITH_CLEAR))
            clearSelectionHandler.showDeleteConfirmation();
        else selectionListener.onFilterSelected(filterMode);
    }

    public HeaderFragment() {

    }

    // Scrolling content hides the header and shows it again, as HEADER_NONE and HEADER_VISIBLE do.
    public void hideHeader() {
        headerLL.setVisibility(View.GONE);
    }

    public void showHeader() {
        headerLL.setVisibility(View.VISIBLE);
    }

    public void updateProfileVisibility() {
        if (RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible()) {
            profileBtn.setVisibility(View.VISIBLE);

        } else {
            profileBtn.setVisibility(View.GONE);
        }
    }

    // Only types 1 to 7 change the layout; any other value skips the switch and still runs the
    // title step below.
    public void applyHeaderType(int type) {
        headerType = type;
        // Type 2 gives leftTitleTV the full row (weight 0, MATCH_PARENT). Type 7 uses width 0 with
        // weight 1 so productCountTV fits beside the title.
        LinearLayout.LayoutParams layoutParamsMatch =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 0);

        LinearLayout.LayoutParams layoutParamsLinear =
                new LinearLayout.LayoutParams(
                           0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);

        // The switch sets visibility and fonts only. Texts are filled afterwards from title,
        // subtitle and productCount, so their setters must run before this call.
        switch (type) {
            case 1:
                leftTitleLL.setVisibility(View.GONE);
                leftTitleTV.setVisibility(View.GONE);
                centerTitleTV.setVisibility(View.GONE);
                hopiHeaderLL.setVisibility(View.GONE);
                filterMainLL.setVisibility(View.GONE);
                productCountTV.setVisibility(View.GONE);
                break;
            case 2:
                headerFL.setVisibility(View.VISIBLE);
                searchBarContainer.setVisibility(View.GONE);
                leftTitleTV.setLayoutParams(layoutParamsMatch);
                leftTitleTV.setTypeface(AppHelpers.typefaceMedium);
                leftTitleTV.setVisibility(View.VISIBLE);
                centerTitleTV.setVisibility(View.GONE);
                hopiHeaderLL.setVisibility(View.GONE);
                filterMainLL.setVisibility(View.GONE);
                productCountTV.setVisibility(View.GONE);
                break;
            case 3:
                leftTitleTV.setVisibility(View.GONE);
                headerFL.setVisibility(View.VISIBLE);
                searchBarContainer.setVisibility(View.GONE);
                centerTitleTV.setVisibility(View.VISIBLE);
                hopiHeaderLL.setVisibility(View.GONE);
                filterMainLL.setVisibility(View.GONE);
                leftTitleLL.setVisibility(View.GONE);

                break;
            case 4:

                headerFL.setVisibility(View.VISIBLE);
                searchBarContainer.setVisibility(View.GONE);
                leftTitleTV.setVisibility(View.GONE);
                centerTitleTV.setVisibility(View.GONE);
                hopiHeaderLL.setVisibility(View.GONE);
                filterMainLL.setVisibility(View.VISIBLE);
                leftTitleLL.setVisibility(View.GONE);
                break;

            case 5:
                headerFL.setVisibility(View.VISIBLE);
                searchBarContainer.setVisibility(View.GONE);
                leftTitleTV.setVisibility(View.GONE);
                centerTitleTV.setVisibility(View.GONE);
                hopiHeaderLL.setVisibility(View.VISIBLE);
                filterMainLL.setVisibility(View.GONE);
                leftTitleLL.setVisibility(View.GONE);
                break;

            case 6:
                headerFL.setVisibility(View.GONE);
                searchBarContainer.setVisibility(View.GONE);
                leftTitleTV.setVisibility(View.GONE);
                centerTitleTV.setVisibility(View.GONE);
                hopiHeaderLL.setVisibility(View.GONE);
                leftTitleLL.setVisibility(View.GONE);
                filterMainLL.setVisibility(View.GONE);

                break;

            case 7:
                headerFL.setVisibility(View.VISIBLE);
                searchBarContainer.setVisibility(View.GONE);
                productCountTV.setVisibility(View.VISIBLE);
                leftTitleTV.setLayoutParams(layoutParamsLinear);
                leftTitleTV.setVisibility(View.VISIBLE);
                leftTitleTV.setTypeface(AppHelpers._typefaceMedium);
                centerTitleTV.setVisibility(View.GONE);
                hopiHeaderLL.setVisibility(View.GONE);
                filterMainLL.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        // This chain overrides the leftTitleLL and productCountTV visibility the switch chose.
        // Every type other than 2, 3 and 7 ends with both hidden.
        if (headerType == 3) {
            productCountTV.setVisibility(View.GONE);
            centerTitleTV.setText(title);

        } else if (headerType == 2) {
            leftTitleLL.setVisibility(View.VISIBLE);
            productCountTV.setVisibility(View.GONE);
            leftTitleTV.setText(title);

        } else if (headerType == 7) {
            // The title row shows only when a count is present and not "0". For example, "12"
            // shows "(12)" beside the title, while "" or "0" hides the row and the count.
            // setProductCount must run first.
            if (!productCount.isEmpty() && !productCount.equals("0")) {
                leftTitleLL.setVisibility(View.VISIBLE);
                productCountTV.setVisibility(View.VISIBLE);
                productCountTV.setText("(" + productCount + ")");
                leftTitleTV.setText(title);

            } else {
                leftTitleLL.setVisibility(View.GONE);
                productCountTV.setVisibility(View.GONE);

            }

        } else {
            leftTitleLL.setVisibility(View.GONE);
            productCountTV.setVisibility(View.GONE);
        }

        // The filter header takes both title and subtitle; the subtitle comes from setSubtitle.
        if (headerType == 4) {
            leftTitleLL.setVisibility(View.GONE);

            filterMainTitle.setText(title);
            filterSubtitle.setText(subtitle);
        }

    }

    // With orantili, the label switches between clean (allClear) and select-all and is always
    // shown. Without it, the label is always clean and shown only when allClear. If the view is
    // not bound, the pending campaign URL ("NULL" when none) is logged and nothing changes.
    public void updateClearSelection(boolean allClear, boolean orantili) {
        if (clearSelectionTV==null) {
            String url = "NULL";
            if (AnalyticsTracker.pendingCampaignUrl!=null) {
                url = AnalyticsTracker.pendingCampaignUrl;
            }
            crashLogger.log("E/HeaderFragment - clearSelectionTV null. URL: " + url);
            return;
        }
        if (orantili) {
            if (allClear) {
                clearSelectionTV.setText(MorhipoApp.requireInstance().getString(R.string.header_clean));
            } else {
                clearSelectionTV.setText(MorhipoApp.requireInstance().getString(R.string.header_selectAll));
            }
            clearSelectionTV.setVisibility(View.VISIBLE);
        } else {
            clearSelectionTV.setText(MorhipoApp.requireInstance().getString(R.string.header_clean));
            if (allClear == true) {
                clearSelectionTV.setVisibility(View.VISIBLE);
            } else clearSelectionTV.setVisibility(View.GONE);
        }
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public void setSelectionListener(FilterListener selectionHandler, FilterMainFragment.FilterPage page) {
        this.selectionListener = selectionHandler;
        filterMode = page;
    }

    // 2 shows the back button, 3 the close button, any other type hides both
    public void updateNavigationButtons(int type)
    {
        // Cases 4 and 1 behave the same as default.
        switch (type) {
            case 2:
                btnBack.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.GONE);
                break;
            case 3:
                btnBack.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
                break;
            case 4:
                btnBack.setVisibility(View.GONE);
                btnClose.setVisibility(View.GONE);
                break;
            case 1:
            default:
                btnBack.setVisibility(View.GONE);
                btnClose.setVisibility(View.GONE);
                break;
        }
    }

    // Each item's view is shown exactly when the list contains it. CLEAR is never made visible
    // here, only hidden when absent, so callers show clearSelectionTV themselves. headerMode is
    // read here, so onMessageEvent assigns it before calling.
    public void setRightItems(List<RightItem> items) {
        crashLogger.log("E/setRightItems: setRightItems");
        searchButton.setVisibility(items.contains(RightItem.SEARCH) ? View.VISIBLE : View.GONE);
        evmerelIV.setVisibility(items.contains(RightItem.BOYNERLOGO) ? View.VISIBLE : View.GONE);
        profileBtn2.setVisibility(items.contains(RightItem.PROFILE) ? View.VISIBLE : View.GONE);
        if (!items.contains(RightItem.CLEAR)) {
            clearSelectionTV.setVisibility(View.GONE);
        }
        if (headerMode == HeaderMode.HEADER_DEFAULT_WITH_CLEAR) {
            clearSelectionTV.setTextColor(getResources().getColor(R.color.header_clear_text_color));
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1234 with data is handled. The first recognition result fills searchET
        // and is searched directly; an empty list searches nothing but is still logged.
        if (requestCode == 1234 && data != null) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if (thingsYouSaid.size() > 0) {
                searchET.setText(thingsYouSaid.get(0));
                SearchFragment.search(thingsYouSaid.get(0));
            }
            crashLogger.log("E/Recognized Words: " + thingsYouSaid.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_header, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first: every @BindView field is null until this runs.
        ButterKnife.bind(this, view);

        // The overlay is inflated with contentFL only as the layout-params parent (attachToRoot
        // false), so it is not added to the view tree here.
        overlayView = MainActivity.inflater.inflate(R.layout.overlay_search_suggest,
                (FrameLayout) getActivity().findViewById(R.id.contentFL), false);

        FrameLayout searchSuggestMain = overlayView.findViewById(R.id.searchSuggestMain);
        FrameLayout searchSuggestTitleFL = overlayView.findViewById(R.id.searchSuggestTitleFL);
        searchSuggestionsTitle = overlayView.findViewById(R.id.searchSuggestionsTitle);
        clearSavedSearchesTV = overlayView.findViewById(R.id.clearSavedSearchesButton);
        LinearLayout searchSuggestContainer = overlayView.findViewById(R.id.searchSuggestContainer);
        FrameLayout backgroudTransparent = overlayView.findViewById(R.id.transparentBackground);

        searchSuggestionsTitle.setTypeface(AppHelpers.typefaceMedium);
        clearSavedSearchesTV.setTypeface(AppHelpers.typefaceItalic);

        fakeBarcodeScanner.setOnClickListener(new HeaderBarcodeClickListener(this));
        barcodeScanner.setOnClickListener(new HeaderBarcodeTapListener(this));

        fakeSearchET.setTypeface(AppHelpers.typefaceItalic);
        searchET.setTypeface(AppHelpers.typefaceItalic);

        // The fake voice button is shown only when Google Play services reports SUCCESS.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MainActivity.activity) != ConnectionResult.SUCCESS) {
            fakeVoiceSearchButton.setVisibility(View.GONE);
        } else {
            fakeVoiceSearchButton.setVisibility(View.VISIBLE);
        }

        updateProfileVisibility();

        // Converts the integer resource from dp to pixels and rounds it; for example, 48 dp at
        // density 3.0 gives 144 px. The show and hide animations use this value.
        searchBarHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MorhipoApp.requireInstance().getResources().getInteger(R.integer.searchBarHeight), MorhipoApp.requireInstance().getResources().getDisplayMetrics()));
    }

    // Sticky, so an event posted before register() in onStart is still delivered. It is removed at
    // the end so the same event is not replayed on the next onStart.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final HeaderEvent headerEvent) {
        headerMode = headerEvent.headerType;
        // These are base visibilities; a null title and the mode switch below can override them.
        if (headerMode == HeaderMode.HEADER_DEFAULT_DETAILED_WITH_SEARCHBAR) {
            searchBarContainer.setVisibility(View.VISIBLE);
            searchBarContainer.getLayoutParams().height = searchBarHeight;
            searchBarVisible = false;
            headerFL.setVisibility(View.GONE);
        } else {
            searchBarContainer.setVisibility(View.GONE);
            searchBarVisible = true;
            headerFL.setVisibility(View.VISIBLE);

        }

        // A null title hides the header and search bar, and the previous title stays in the field
        // for the next applyHeaderType call.
        if (headerEvent.pageTitle != null) {
            title = headerEvent.pageTitle;

        } else {
            headerFL.setVisibility(View.GONE);
            searchBarContainer.setVisibility(View.GONE);
        }

        RightItem clearItem = HeaderFragment.RightItem.CLEAR;
        RightItem evmerelItem = HeaderFragment.RightItem.BOYNERLOGO;
        RightItem noneItem = HeaderFragment.RightItem.NONE;
        // Order matters within each case: setRightItems hides clearSelectionTV when CLEAR is
        // absent, so HEADER_DEFAULT_WITH_CLEAR shows it only after that call.
        switch (headerMode) {
            case HEADER_DEFAULT:
            case HEADER_DEFAULT_DETAILED:
            case HEADER_DEFAULT_DETAILED_WITH_SEARCHICON:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(2);
                applyHeaderType(2);
                setRightItems(Collections.singletonList(noneItem));
                break;

            case HEADER_DEFAULT_WITH_CLEAR:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(2);
                applyHeaderType(2);
                setRightItems(Collections.singletonList(clearItem));
                clearSelectionTV.setVisibility(View.VISIBLE);
                clearSelectionTV.setText(MorhipoApp.requireInstance().getString(R.string.header_clean));
                break;

            case HEADER_DEFAULT_WITH_BOYNERLOGO:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(2);
                applyHeaderType(3);
                setRightItems(Collections.singletonList(evmerelItem));
                break;

            case HEADER_DEFAULT_DETAILED_WITH_SEARCHBAR:
                headerLL.setVisibility(View.VISIBLE);
                searchBarContainer.setVisibility(View.VISIBLE);
                searchBarVisible = false;
                applyHeaderType(1);
                updateNavigationButtons(1);
                setRightItems(Collections.singletonList(noneItem));
                break;

            case HEADER_DEFAULT_FOR_PRODUCT_LIST:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(2);
                applyHeaderType(7);
                setRightItems(Collections.singletonList(RightItem.PROFILE));
                break;

            case HEADER_MENU:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(1);
                applyHeaderType(2);
                setRightItems(Collections.singletonList(noneItem));
                break;

            case HEADER_MENU_DETAILED:
                headerFL.setVisibility(View.VISIBLE);
                searchBarContainer.setVisibility(View.GONE);
                headerLL.setVisibility(View.VISIBLE);
                applyHeaderType(1);
                updateNavigationButtons(2);
                setRightItems(Arrays.asList(noneItem));
                break;

            case HEADER_HOPI:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(2);
                applyHeaderType(5);
                setRightItems(Collections.singletonList(noneItem));
                break;

            case HEADER_NONE:
                headerLL.setVisibility(View.GONE);
                break;

            case HEADER_CLOSE:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(3);
                applyHeaderType(3);
                setRightItems(Collections.singletonList(noneItem));
                break;

            case HEADER_COMMENT:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(3);
                applyHeaderType(2);
                setRightItems(Collections.singletonList(noneItem));
                break;

            case HEADER_CLOSE_WITH_SUBTITLE:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(3);
                applyHeaderType(4);
                setRightItems(Collections.singletonList(clearItem));
                break;

            case HEADER_CHECKOUT:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(4);
                applyHeaderType(3);
                setRightItems(Collections.singletonList(evmerelItem));
                break;

            case HEADER_VISIBLE:
                headerLL.setVisibility(View.VISIBLE);
                break;

            case HEADER_WITH_MORHIPOLOGO:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(4);
                applyHeaderType(6);
                setRightItems(Collections.singletonList(noneItem));
                break;

            case HEADER_CLOSE_WITH_BOYNERLOGO:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(3);
                applyHeaderType(3);
                setRightItems(Collections.singletonList(evmerelItem));
                break;

            case HEADER_DEFAULT_TITLE_CENTER:
                headerLL.setVisibility(View.VISIBLE);
                updateNavigationButtons(2);
                applyHeaderType(3);
                setRightItems(Collections.singletonList(noneItem));

                break;

            default:
                break;
        }


        // Counts above 9 show as "9+"; for example, 12 becomes "9+" and 3 stays "3". Zero or less,
        // or a disabled notification center, hides both badges.
        int unreadMessageCount = mivetra.android_wis.WisInbox.getUnreadMessageCount(MainActivity.activity);
        if (!RemoteConfigManager.INSTANCE.getInitData().isNotificationCenterEnabled() || unreadMessageCount <= 0) {
            notificationBadge.setVisibility(View.GONE);
            notificationBadge2.setVisibility(View.GONE);
        } else {

            String count = unreadMessageCount > 9? "9+" : String.valueOf(unreadMessageCount);
            notificationBadge.setText(count);
            notificationBadge.setVisibility(View.VISIBLE);
            notificationBadge2.setText(count);
            notificationBadge2.setVisibility(View.VISIBLE);
        }

        // Clears the sticky copy so a later registration does not apply this header again.
        EventBus.getDefault().removeStickyEvent(HeaderEvent.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        RemoteConfigManager configManager = RemoteConfigManager.INSTANCE;
        if (configManager.getInitData().isNotificationCenterEnabled() && configManager.getInitData().isMorhipoMarketVisible()) {
            // The bar is hidden 300 ms after start, and only when both config flags are on. The
            // Handler uses the looper of the thread running onStart.
            new Handler().postDelayed(hideSearchBarRunnable, 300);
        }
        // register() here pairs with unregister() in onStop, so events are handled only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the badge refresh so the count updates on return to the foreground without a new
        // HeaderEvent.
        int unreadMessageCount = mivetra.android_wis.WisInbox.getUnreadMessageCount(MainActivity.activity);
        if (!RemoteConfigManager.INSTANCE.getInitData().isNotificationCenterEnabled() || unreadMessageCount <= 0) {
            notificationBadge.setVisibility(View.GONE);
            notificationBadge2.setVisibility(View.GONE);
        } else {
            String count = unreadMessageCount > 9? "9+" : String.valueOf(unreadMessageCount);
            notificationBadge.setText(count);
            notificationBadge.setVisibility(View.VISIBLE);
            notificationBadge2.setText(count);
            notificationBadge2.setVisibility(View.VISIBLE);
        }
    }
}
