/*
 * Drives the search screen: a text box whose typing brings up server suggestions, lists of saved
 * searches and recently viewed products, a category list, and entry points for voice and barcode
 * search. onCreate reads recent products from localStorage, onCreateView binds views and picks the
 * visible sections by categoryMode, onActivityCreated fills the recent products and the category
 * list, and onResume resets section visibility and touch handlers. Text changes go through
 * onSearchETChange, which either sends a grouped autocomplete request rendered by
 * showAutoCompleteResults or, when the remote flag is off, fetches simple term suggestions into
 * searchSuggestContainer. Keyboard submit, saved-term taps, suggestion taps and voice results all
 * end in the static search method, which routes to a product list fragment and records the keyword
 * in the user's saved searches. Several methods overwrite the same section visibility flags, so
 * the last one to run decides what is shown.
 */
package com.telnedex.morhipo.fragments.others;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.BarcodeScannerActivity;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.AutoCompleteAdapter;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.models.MenuItem;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.request.AutoCompleteFilter;
import com.telnedex.morhipo.service.request.AutoCompleteRequest;
import com.telnedex.morhipo.service.response.AutoCompleteResponse;
import com.telnedex.morhipo.service.response.AutoCompleteResultItem;
import com.telnedex.morhipo.service.response.AutoCompleteResults;
import com.telnedex.morhipo.service.response.SearchAutocompleteResponse;
import com.telnedex.morhipo.utilities.AppCache;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.LocalStorage;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * localStorage must be set before onCreate, which reads it at once, and categoryMode must be set
 * before onCreateView to pick the category layout.
 */
public class SearchFragment extends InjectableFragment {

    @BindView(R.id.searchSuggestionsTitle)
    public TextView searchSuggestionsTitle;
    /**
     * Built in onActivityCreated; showAutoCompleteResults replaces its rows with a flattened list
     * of headers and result items.
     */
    AutoCompleteAdapter autoCompleteAdapter;
    /**
     * Latest grouped autocomplete request, kept so the next keystroke or an emptied box can cancel
     * it before another starts.
     */
    Call<AutoCompleteResponse> autoCompleteCall;
    @BindView(R.id.searchSuggestLoader)
    public ImageView searchSuggestLoader;
    @BindView(R.id.searchSuggestTitleFL)
    public FrameLayout searchSuggestTitleFL;
    @BindView(R.id.clearSavedSearchesButton)
    public TextView clearSavedSearchesButton;
    @BindView(R.id.searchScrollView)
    public ScrollView searchScrollView;
    @BindView(R.id.barcode_scanner)
    public LinearLayout barcode_scanner;
    /**
     * Recent products read once in onCreate; only its null check is used here, to decide whether
     * the recent-products section may be shown.
     */
    List<Product> lastProducts;
    @BindView(R.id.voiceSearchButton)
    public LinearLayout voiceSearchButton;
    @BindView(R.id.lastProductsLL)
    LinearLayout lastProductsLL;
    @BindView(R.id.lastProductsView)
    LinearLayout lastProductsView;
    @BindView(R.id.searchCategoryTitleFL)
    public FrameLayout searchCategoryTitleFL;
    @BindView(R.id.searchET)
    public EditText searchET;
    @BindView(R.id.storyListContainer)
    public LinearLayout storyListContainer;
    @BindView(R.id.searchSuggestContainer)
    public LinearLayout searchSuggestContainer;
    @BindView(R.id.searchCategoryContainer)
    public LinearLayout searchCategoryContainer;
    @BindView(R.id.searchicon)
    public ImageView searchicon;
    @BindView(R.id.searchBackButton)
    public ImageView searchBackButton;
    @BindView(R.id.searchViewLL)
    LinearLayout searchViewLL;

    /**
     * Ends up holding the list index of the last product view built in onActivityCreated, which is
     * the lowest index shown.
     */
    int lastProductIndex;
    public LocalStorage localStorage;
    /**
     * Boxed flag: null and false both select the search layout, and only true selects the category
     * list.
     */
    public Boolean categoryMode;
    @BindView(R.id.rv_autocomplete)
    public RecyclerView rvAutocomplete;

    public SearchFragment() {
    }

    /**
     * Rebuilds the category list from scratch: one row per menu item with image, label and
     * divider, each row opening the item's children through DeepLinkHandler after setting the
     * tracking channel to CATEGORY with the item's id.
     */
    final void showStories(ArrayList<MenuItem> menuItems) {
        storyListContainer.removeAllViews();
        for (final MenuItem menuItem : menuItems) {
            View v = MainActivity.inflater.inflate(R.layout.story_itemsearch, storyListContainer, false);
            ImageView storyIV = (ImageView) v.findViewById(R.id.story_item_image);
            TextView storyTV = (TextView) v.findViewById(R.id.story_item_text);
            View viewLine = v.findViewById(R.id.view_line);
            // Items without StoryImageUrl keep the layout's default image.
            if (menuItem.StoryImageUrl != null) {
                Picasso.get().load(AppHelpers.toValidNetworkUrl(menuItem.StoryImageUrl)).into(storyIV, null);
            }
            storyTV.setText(menuItem.Text);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ChannelTracker.setChannel(Channel.CATEGORY, String.valueOf(menuItem.Id));

                    DeepLinkHandler.instance.openMenuItemPicker(menuItem, menuItem.Children);
                    AnalyticsTracker.trackCategoryView(false, menuItem);
                }
            });
            // Touching a row also dismisses the keyboard; the listener returns false, so the click
            // still fires.
            v.setOnTouchListener(new HideKeyboardTouchListener());
            // Hides the divider under the row whose indexOf position is the final one, so the list
            // does not end in a line.
            if (menuItems.indexOf(menuItem) == menuItems.size() - 1) {
                viewLine.setVisibility(View.GONE);
            }
            storyListContainer.addView(v);
        }
    }

    /**
     * Hides the soft keyboard on any touch and returns false, so the touched view still scrolls or
     * handles clicks as usual.
     */
    private class HideKeyboardTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return false;
        }
    }


    /**
     * Runs a keyword search from anywhere: records the search channel, passes the keyword to
     * ProductSearch, hides the keyboard, shows results in the contentFL container and finally
     * appends the keyword to the user's saved searches.
     */
    public static void search(String keyword) {

        ChannelTracker.setChannel(Channel.SEARCH, keyword);
        ProductSearch.searchKeyword(keyword);
        ProductListFragment productListFragment = null;
        MainActivity.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        MainActivity.activity.hideSoftKeyboard();

        // If results are already on screen, that fragment is reused with its filters reset instead
        // of a new one being pushed.
        Fragment currentFragment = FragmentNavigator.fragmentManager.findFragmentById(R.id.contentFL);

        if (currentFragment != null && currentFragment instanceof ProductListFragment) {
            productListFragment = (ProductListFragment) currentFragment;
            productListFragment.resetFilters();

        } else {
            productListFragment = new ProductListFragment();
            // A newly created list fragment is flagged with resetRequested before it replaces the
            // current content with animation.
            productListFragment.resetRequested = true;
            FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true,1);
        }


        // Saved in both branches, so repeated searches all land in the history drawn by
        // showSavedSearches.
        User.addToSavedSearches(keyword);
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.CATEGORIES;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_search;
    }


    /**
     * Runs after onCreateView, so the bound views exist here; sets up the header, the autocomplete
     * adapter, the recent products and the category list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_WITH_MORHIPOLOGO));
        MainActivity.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_my_account));

        // The listener gets this fragment, so taps on adapter rows can call back into it.
        autoCompleteAdapter = new AutoCompleteAdapter(new AutoCompleteItemListener(this));
        rvAutocomplete.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvAutocomplete.setAdapter(autoCompleteAdapter);


        // Reads storage again into a local that hides the field; the section below follows this
        // fresh value.
        List<Product> lastProducts = localStorage.getLastProducts();
        if (lastProducts == null) {

            lastProductsView.setVisibility(View.GONE);

        } else {

            lastProductsView.setVisibility(View.VISIBLE);

            // Loop bound: with up to 10 products ind stays -1 and all are drawn; with 15, ind is 4
            // and indexes 14 down to 5 are drawn, so at most 10 show, taken from the end of the
            // list backwards.
            int ind = -1;

            if (lastProducts.size() > 10) {
                ind = lastProducts.size() - 11;
            }

            lastProductsLL.removeAllViews();
            for (int i = lastProducts.size() - 1; i > ind; i--) {
                final Product p = lastProducts.get(i);
                View productView = MainActivity.inflater.inflate(R.layout.search_last_product, lastProductsLL, false);

                CardHelper.bindProductView(productView, p, true);

                lastProductIndex = i;
                productView.setOnClickListener(new RecentProductClickListener(p));
                lastProductsLL.addView(productView);

            }

        }


        // Menu items cached in AppCache are drawn at once; otherwise a progress dialog shows and
        // the season request runs with the device type, its response going to
        // SeasonResponseCallback holding this fragment.
        if (AppCache.getInstance().getMenuItems() != null && AppCache.getInstance().getMenuItems().size() > 0) {
            showStories(AppCache.getInstance().getMenuItems());
        } else {
            ProgressDialogs.showProgress();
            String deviceType = MorhipoApp.isTablet() ? "tablet" : "phone";
            ApiClient.getInstance().shortApi.getSeason(deviceType).enqueue(new SeasonResponseCallback(this));

        }
    }


    /**
     * Static so other fragments can start voice input; the result returns to the requesting
     * fragment's onActivityResult with request code 1234, which must match the case handled there.
     */
    static public void startVoiceSearch(Fragment requestingFragment) {

        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_search_bar),
                MorhipoApp.requireInstance().getString(R.string.action_click),
                MorhipoApp.requireInstance().getString(R.string.label_microphone));

        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_season),
                MorhipoApp.requireInstance().getString(R.string.ct_action_click),
                MorhipoApp.requireInstance().getString(R.string.ct_mikrofon));
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Recognition language is fixed to Turkish whatever the device locale.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "tr-TR");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, MorhipoApp.requireInstance().getString(R.string.search_what));
            requestingFragment.startActivityForResult(intent, 1234);

        } catch (ActivityNotFoundException a) {

            // No speech recognizer is present, so the user is sent to the store page of the Google
            // search app instead.
            try {
                requestingFragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")));
            } catch (ActivityNotFoundException e) {
                // if GooglePlay app not installed, use the default browser
                requestingFragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox")));
            }

        }
    }


    /**
     * Inflates and binds the layout, then sets sections by categoryMode, renders saved searches,
     * wires keyboard handling and the submit action, and chooses the search icon or the back
     * button by back-stack depth.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, v);

        // The loading GIF is set once here; later code only toggles searchSuggestLoader
        // visibility.
        Glide.with(v.getContext())
                .asGif()
                .load(R.drawable.loading)
                .into(searchSuggestLoader);

        MainActivity.activity.headerFragment.showSearchBar();


        // Category mode shows only the category list; search mode shows recent products and saved
        // searches when they exist. Autocomplete rows start hidden in both.
        if (categoryMode != null && categoryMode) {
            storyListContainer.setVisibility(View.VISIBLE);
            lastProductsView.setVisibility(View.GONE);
            searchSuggestTitleFL.setVisibility(View.GONE);
            searchCategoryTitleFL.setVisibility(View.VISIBLE);
            searchSuggestContainer.setVisibility(View.GONE);
            rvAutocomplete.setVisibility(View.GONE);

        } else {
            storyListContainer.setVisibility(View.GONE);
            lastProductsView.setVisibility(lastProducts != null ? View.VISIBLE : View.GONE);
            searchCategoryTitleFL.setVisibility(View.GONE);
            searchSuggestTitleFL.setVisibility(User.current().savedSearches.size() > 0 ? View.VISIBLE : View.GONE);
            searchSuggestContainer.setVisibility(User.current().savedSearches.size() > 0 ? View.VISIBLE : View.GONE);
            rvAutocomplete.setVisibility(View.GONE);
        }

        // Runs after the block above and, when saved searches exist, makes the saved-search
        // section and recent products visible again even in category mode; onResume later
        // reapplies the category-mode visibility.
        showSavedSearches();


        searchScrollView.setOnTouchListener(new HideKeyboardTouchListener());
        storyListContainer.setOnTouchListener(new HideKeyboardTouchListener());

        searchET.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Touch takes focus explicitly; returning false lets the EditText place the cursor
                // and open the keyboard as usual.
                searchET.requestFocusFromTouch();

                return false;
            }
        });
        searchET.setTypeface(AppHelpers.typefaceItalic);
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this fires on the IME search action, on a null
                // event, or on an Enter key-down.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event == null
                        || event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Shift+Enter is not treated as submit and falls through to return false.
                    if (event == null || !event.isShiftPressed()) {
                        searchET.clearFocus();
                        // the user is done typing.

                        MainActivity.activity.hideSoftKeyboard();
                        // Empty text still closes the keyboard and consumes the action, but starts
                        // no search.
                        if (searchET.getText().toString().length() > 0) {
                            String searchText = searchET.getText().toString();
                            search(searchText);
                        }

                        return true; // consume.
                    }
                }
                return false; // pass on to other listeners.
            }
        });

        // More than one back-stack entry means the screen sits over other content, so a back
        // button replaces the search icon and the box takes focus.
        if (FragmentNavigator.fragmentManager.getBackStackEntryCount() > 1) {

            searchicon.setVisibility(View.GONE);
            searchBackButton.setVisibility(View.VISIBLE);

            if (!searchET.hasFocus())
                searchET.requestFocus();

            // Posted with a 200 ms delay instead of called now, so it runs after this method has
            // returned the view and focus has been requested.
            searchET.postDelayed(new ShowKeyboardRunnable(), 200);
        } else {
            searchicon.setVisibility(View.VISIBLE);
            searchBackButton.setVisibility(View.GONE);
        }


        // Voice search is offered only when Play services report SUCCESS.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(MainActivity.activity) != ConnectionResult.SUCCESS) {
            // Your device isn't compatible with this feature
            voiceSearchButton.setVisibility(View.GONE);

        } else {
            voiceSearchButton.setVisibility(View.VISIBLE);

        }

        // Repeats the hide so autocomplete rows never show on a fresh view, whatever the branches
        // above did.
        rvAutocomplete.setVisibility(View.GONE);

        MainActivity.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return v;
    }

    /**
     * Opens the keyboard for searchET; reached only through the delayed post in onCreateView.
     */
    private class ShowKeyboardRunnable implements Runnable {
        public void run() {
            InputMethodManager lManager = (InputMethodManager)MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            lManager.showSoftInput(searchET, 0);
        }
    }

    /**
     * Holds the product bound to its row, so the click opens that product's detail.
     */
    private class RecentProductClickListener implements View.OnClickListener {
        private final Product p;

        RecentProductClickListener(Product p) {
            this.p = p;
        }

        @Override
        public void onClick(View view) {
            DeepLinkHandler.instance.openProductDetail(p);
        }
    }

    /**
     * A tap on a saved search fills the box with the term, cursor at the end, runs the search,
     * then empties the box. Each setText fires onSearchETChange, so with autocomplete on the
     * filled text starts a request and the emptied text cancels it.
     */
    private class SearchTermClickListener implements View.OnClickListener {
        private final String s;

        SearchTermClickListener(String s) {
            this.s = s;
        }

        @Override
        public void onClick(View view) {

            searchET.setText(s);
            searchET.setSelection(s.length());
            search(s);

            searchET.setText("");
        }
    }

    /**
     * Same sequence as for saved terms, using the suggestion's value rather than its label.
     */
    private class SearchSuggestionClickListener implements View.OnClickListener {
        private final SearchAutocompleteResponse.SearchAutocompleteItem item;

        SearchSuggestionClickListener(SearchAutocompleteResponse.SearchAutocompleteItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {

            String searchText = item.value;

            searchET.setText(searchText);
            searchET.setSelection(searchText.length());
            search(searchText);
            searchET.setText("");
        }
    }


    /**
     * Handles the voice result for request code 1234: the first recognized phrase is searched and
     * the box is cleared afterwards; every request code is also passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case 1234: {

                if (data != null) {
                    // Only the first candidate of the returned list is used.
                    ArrayList<String> text = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (text.size() > 0) {
                        searchET.setText(text.get(0));
                        search(text.get(0));

                        searchET.setText("");
                    }

                    // The full candidate list is logged to Crashlytics whether or not one was
                    // searched.
                    FirebaseCrashlytics.getInstance().log("E/Recognized Words: " + text.toString());

                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * localStorage is read here, before any view exists, so it must be injected before onCreate
     * runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lastProducts = localStorage.getLastProducts();
    }

    /**
     * Reapplies section visibility each time the screen returns and installs touch handlers on the
     * container and the autocomplete list.
     */
    @Override
    public void onResume() {


        super.onResume();


        // In category mode the category list is the only visible section; otherwise the
        // saved-search section follows whether saved searches exist and recent products follow the
        // field read in onCreate.
        if (User.current().savedSearches.size() >= 0 && categoryMode != null && categoryMode) {
            storyListContainer.setVisibility(View.VISIBLE);
            lastProductsView.setVisibility(View.GONE);
            rvAutocomplete.setVisibility(View.GONE);
            searchSuggestTitleFL.setVisibility(View.GONE);
            searchCategoryTitleFL.setVisibility(View.VISIBLE);
            searchSuggestContainer.setVisibility(View.GONE);
        } else {
            storyListContainer.setVisibility(View.GONE);
            searchCategoryTitleFL.setVisibility(View.GONE);
            searchSuggestContainer.setVisibility(User.current().savedSearches.size() > 0 ? View.VISIBLE : View.GONE);
            searchSuggestTitleFL.setVisibility(User.current().savedSearches.size() > 0 ? View.VISIBLE : View.GONE);
            lastProductsView.setVisibility(lastProducts == null ? View.GONE : View.VISIBLE);
            rvAutocomplete.setVisibility(View.GONE);
        }

        // HideKeyboardOnTouchListener and AutocompleteTouchListener receive this fragment; new
        // instances replace the earlier ones on each resume.
        searchViewLL.setOnTouchListener(new HideKeyboardOnTouchListener(this));
        rvAutocomplete.setOnTouchListener(new AutocompleteTouchListener(this));
    }

    /**
     * Called on each text change in the bound EditText, including the programmatic setText calls
     * in the click listeners and onActivityResult.
     */
    @OnTextChanged
    public void onSearchETChange() {


        final String enteredTerm = searchET.getText().toString();

        // The remote flag picks between the grouped autocomplete service and the older term
        // suggestions.
        if (RemoteConfigManager.INSTANCE.getInitData().isSearchAutocompleteEnabled()) {
            String enteredValue = searchET.getText().toString();
            // Cleared box: any pending request is cancelled and null is rendered, which falls back
            // to saved searches.
            if (enteredValue == null || enteredValue.isEmpty()) {
                if (autoCompleteCall != null) {
                    autoCompleteCall.cancel();
                }
                showAutoCompleteResults(null);
            } else {

                ArrayList<AutoCompleteRequest> requestList = new ArrayList<>();
                // One request per group: up to 10 products grouped by item_group_id, 3 brands and
                // 3 campaigns.
                requestList.add(new AutoCompleteRequest("product", enteredValue, "item_group_id", new AutoCompleteFilter(10)));
                requestList.add(new AutoCompleteRequest("brand", enteredValue, null, new AutoCompleteFilter(3)));
                requestList.add(new AutoCompleteRequest("campaign", enteredValue, null, new AutoCompleteFilter(3)));
                // Cancelling the previous call before assigning the new one leaves a single
                // grouped request in flight.
                if (autoCompleteCall != null) {
                    autoCompleteCall.cancel();

                }
                autoCompleteCall = ApiClient.getInstance().autoCompleteApi.getAutoCompleteSuggesstions(requestList);
                autoCompleteCall.enqueue(new AutoCompleteResponseCallback(this));

            }


        } else {

            // With autocomplete off, length decides: 0 shows saved searches, 1 or 2 characters
            // hide suggestions and recent products, 3 or more fetch suggestions; e.g. "ab" hides,
            // "abc" sends term abc. The flag test in the middle condition is always true inside
            // this branch.
            if (enteredTerm.length() == 0) {
                showSavedSearches();
            } else if (enteredTerm.length() < 3 && !RemoteConfigManager.INSTANCE.getInitData().isSearchAutocompleteEnabled()) {
                searchSuggestTitleFL.setVisibility(View.GONE);
                searchSuggestLoader.setVisibility(View.GONE);
                lastProductsView.setVisibility(View.GONE);
                searchSuggestContainer.removeAllViews();
            } else {

                FirebaseCrashlytics.getInstance().log("E/Load from server: Suggestions"
                );
                searchSuggestLoader.setVisibility(View.VISIBLE);

                // The request parameters carry only the typed term, under the key term.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("term", enteredTerm);


                // These requests are not cancelled; each response that arrives clears
                // searchSuggestContainer and redraws it.
                ApiClient.getInstance().shortApi.getSearchAutocomplete(params).enqueue(new BaseCallback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);

                        searchSuggestLoader.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Object obj) {

                        // An empty Result list clears the rows and hides the title and the loader.
                        SearchAutocompleteResponse response = (SearchAutocompleteResponse) obj;
                        if (response.Result.size() == 0) {
                            searchSuggestContainer.removeAllViews();
                            searchSuggestTitleFL.setVisibility(View.GONE);
                            searchSuggestLoader.setVisibility(View.GONE);

                        } else {

                            searchSuggestTitleFL.setVisibility(View.GONE);
                            searchSuggestLoader.setVisibility(View.GONE);
                            searchSuggestContainer.removeAllViews();
                            for (SearchAutocompleteResponse.SearchAutocompleteItem item : response.Result) {
                                // Suggestions lacking a label or a value are skipped, since the
                                // label is shown and the value is what gets searched.
                                if (item.label == null || item.value == null)
                                    continue;
                                View v = MainActivity.inflater.inflate(R.layout.row_search_suggestion, searchSuggestContainer, false);
                                searchSuggestContainer.setVisibility(View.VISIBLE);
                                TextView keywordTV = (TextView) v.findViewById(R.id.keywordTV);
                                keywordTV.setVisibility(View.VISIBLE);
                                // Reads the box at response time, not the term that was sent, so
                                // highlighting follows whatever the user has typed since.
                                String enteredTerm = searchET.getText().toString();
                                if (enteredTerm.length() > 0) {
                                    keywordTV.setText(item.label);

                                    // Two styled links: the typed text as-is and with its first
                                    // letter capitalized, e.g. shoe and Shoe, so either form
                                    // inside the label is drawn black and italic.
                                    com.klinker.android.link_builder.Link enteredText = new com.klinker.android.link_builder.Link(enteredTerm);
                                    enteredText.setTextColor(Color.BLACK);
                                    enteredText.setTypeface(AppHelpers.typefaceItalic);
                                    enteredText.setUnderlined(false);


                                    com.klinker.android.link_builder.Link suggestedText = new com.klinker.android.link_builder.Link(StringUtils.capitalize(enteredTerm));
                                    suggestedText.setTextColor(Color.BLACK);
                                    suggestedText.setTypeface(AppHelpers.typefaceItalic);
                                    suggestedText.setUnderlined(false);


                                    com.klinker.android.link_builder.LinkBuilder linkBuilder = com.klinker.android.link_builder.LinkBuilder.on(keywordTV);
                                    linkBuilder.addLink(enteredText);
                                    linkBuilder.addLink(suggestedText);
                                    linkBuilder.build();


                                } else {

                                    // If the box was emptied before the response arrived, the
                                    // whole label is styled instead.
                                    keywordTV.setText(item.label);
                                    com.klinker.android.link_builder.Link wholeSaearch = new com.klinker.android.link_builder.Link(item.label);
                                    wholeSaearch.setTextColor(Color.BLACK);
                                    wholeSaearch.setTypeface(AppHelpers.typefaceItalic);
                                    wholeSaearch.setUnderlined(false);

                                    com.klinker.android.link_builder.LinkBuilder linkBuilder = com.klinker.android.link_builder.LinkBuilder.on(keywordTV);
                                    linkBuilder.addLink(wholeSaearch);
                                    linkBuilder.build();

                                }

                                keywordTV.setOnClickListener(new SearchSuggestionClickListener(item));
                                searchSuggestContainer.addView(v);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Turns a grouped response into adapter rows; returns early when the fragment has no context,
     * and falls back to saved searches when the response is null or all three groups are missing
     * or empty.
     */
    final void showAutoCompleteResults(AutoCompleteResults autoCompleteResults) {

        if (getContext() == null)
            return;

        if (autoCompleteResults == null
                || ((autoCompleteResults.getProducts() == null || autoCompleteResults.getProducts().getData() == null || autoCompleteResults.getProducts().getData().size() == 0)
                && (autoCompleteResults.getBrands() == null || autoCompleteResults.getBrands().getData() == null || autoCompleteResults.getBrands().getData().size() == 0)
                && (autoCompleteResults.getCategories() == null || autoCompleteResults.getCategories().getData() == null || autoCompleteResults.getCategories().getData().size() == 0))) {

            // No Result
            showSavedSearches();
            rvAutocomplete.setVisibility(View.GONE);
            return;
        }


        // With results, the adapter list replaces recent products and the saved-search section.
        rvAutocomplete.setVisibility(View.VISIBLE);
        lastProductsView.setVisibility(View.GONE);
        searchSuggestContainer.setVisibility(View.GONE);
        searchSuggestTitleFL.setVisibility(View.GONE);


        // Flattened as a header row (type 0) followed by its entries: brands typed 1, categories
        // typed 2 under the campaigns title, products typed 3; e.g. 2 brands and 5 products give
        // 1+2+1+5 = 9 rows. setType changes the response objects themselves.
        ArrayList<AutoCompleteResultItem> items = new ArrayList<>();

        if (autoCompleteResults.getBrands() != null
                && (autoCompleteResults.getBrands().getData() != null && autoCompleteResults.getBrands().getData().size() > 0)) {

            items.add(new AutoCompleteResultItem(MorhipoApp.requireInstance().getString(R.string.brands), 0));
            for (AutoCompleteResultItem brand : autoCompleteResults.getBrands().getData()) {
                brand.setType(1);
                items.add(brand);
            }
        }
        if (autoCompleteResults.getCategories() != null
                && (autoCompleteResults.getCategories().getData() != null && autoCompleteResults.getCategories().getData().size() > 0)) {

            items.add(new AutoCompleteResultItem(MorhipoApp.requireInstance().getString(R.string.campaigns), 0));
            for (AutoCompleteResultItem category : autoCompleteResults.getCategories().getData()) {
                category.setType(2);
                items.add(category);
            }
        }

        if (autoCompleteResults.getProducts() != null
                && (autoCompleteResults.getProducts().getData() != null && autoCompleteResults.getProducts().getData().size() > 0)) {

            items.add(new AutoCompleteResultItem(MorhipoApp.requireInstance().getString(R.string.products), 0));
            for (AutoCompleteResultItem product : autoCompleteResults.getProducts().getData()) {
                product.setType(3);
                items.add(product);
            }
        }

        // The adapter receives the whole new list each time, replacing the previous rows.
        autoCompleteAdapter.setItems(items);
    }


    /**
     * Draws the user's saved searches into searchSuggestContainer with the past-searches title and
     * a clear button, or hides that section when there are none; recent products follow the field
     * read in onCreate in both cases.
     */
    private void showSavedSearches() {

        if (User.current().savedSearches.size() > 0) {
            searchSuggestLoader.setVisibility(View.GONE);
            clearSavedSearchesButton.setVisibility(View.VISIBLE);

            lastProductsView.setVisibility(lastProducts == null ? View.GONE : View.VISIBLE);
            rvAutocomplete.setVisibility(View.GONE);

            searchSuggestionsTitle.setText(MorhipoApp.requireInstance().getString(R.string.search_past));
            searchSuggestContainer.setVisibility(View.VISIBLE);
            searchSuggestTitleFL.setVisibility(View.VISIBLE);

            // The clear button swaps in an empty list, persists the user and redraws, which takes
            // the empty branch below.
            clearSavedSearchesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User.current().savedSearches = new ArrayList<>();
                    User.saveCurrentUser();
                    showSavedSearches();
                }
            });

            searchSuggestContainer.removeAllViews();
            for (String item : User.current().savedSearches) {
                // Null entries in the saved searches are skipped.
                if (item == null)
                    continue;
                View v = MainActivity.inflater.inflate(R.layout.row_search_suggestion, searchSuggestContainer, false);
                TextView keywordTV = (TextView) v.findViewById(R.id.keywordTV);
                keywordTV.setVisibility(View.VISIBLE);
                String enteredTerm = searchET.getText().toString();
                // saved and typed text is escaped before it is rendered as HTML
                if (enteredTerm.length() > 0) {
                    String safeTerm = TextUtils.htmlEncode(enteredTerm);
                    // Every occurrence of the escaped typed text inside the escaped saved term is
                    // wrapped in a black font tag, matched case-sensitively; e.g. typing red
                    // against red shoes yields <font color='#000000'>red</font> shoes.
                    String boldItem = TextUtils.htmlEncode(item).replace(safeTerm, "<font color='#000000'>" + safeTerm + "</font>");
                    keywordTV.setText(Html.fromHtml(boldItem));
                } else {
                    // With an empty box the whole saved term is drawn black.
                    String boldItem = "<font color='#000000'>" + TextUtils.htmlEncode(item) + "</font>";
                    keywordTV.setText(Html.fromHtml(boldItem));
                }
                v.setOnClickListener(new SearchTermClickListener(item));
                v.setOnTouchListener(new HideKeyboardTouchListener());
                searchSuggestContainer.addView(v);
            }
        } else {
            searchSuggestTitleFL.setVisibility(View.GONE);
            searchSuggestLoader.setVisibility(View.GONE);
            lastProductsView.setVisibility(lastProducts == null ? View.GONE : View.VISIBLE);
            searchSuggestContainer.removeAllViews();
        }
    }

    /**
     * Logs the barcode click, then opens BarcodeScannerActivity if camera permission is granted;
     * otherwise it asks for permission with request code 2 and does not open the scanner in this
     * call.
     */
    @OnClick
    public void barcode_scannerClick() {

        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_search_bar),
                MorhipoApp.requireInstance().getString(R.string.action_click),
                MorhipoApp.requireInstance().getString(R.string.label_barcode));

        if (ActivityCompat.checkSelfPermission(getContext().getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // The request goes through the activity, so the answer arrives in the activity's
            // permission callback, not in this fragment.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    2);

        } else {
            Intent intent = new Intent(MainActivity.activity, BarcodeScannerActivity.class);
            startActivity(intent);

        }

    }

    /**
     * Passes this fragment to startVoiceSearch, so the result comes back to this class's
     * onActivityResult.
     */
    @OnClick
    public void onVoiceSearchPressed() {
        startVoiceSearch(this);
    }
    /**
     * Uses the activity's back handling, the same as the system back key.
     */
    @OnClick
    public void searchBackButtonClick() {
        getActivity().onBackPressed();
    }

}
