/*
 * Binds the search screen's views to a SearchFragment's fields and connects its event handlers in
 * the ButterKnife style. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the fragment. It attaches a text watcher to the search box and
 * debounced click listeners to the back, voice-search and barcode buttons, and keeps those four
 * views so the listeners can be removed later. unbind clears all of this; a second call returns at
 * once.
 */
package com.telnedex.morhipo.fragments.others;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind removes exactly this watcher from the search box.
     */
    private TextWatcher searchTextWatcher;
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private SearchFragment target;
    private View viewSearchET;
    /**
     * Views that carry listeners are kept here, apart from the fragment's fields, so their
     * listeners can still be detached after unbind has nulled those fields.
     */
    private View viewSearchBackButton;
    private View viewVoiceSearchButton;
    private View viewBarcodeScanner;

    public SearchFragment_ViewBinding(final SearchFragment searchFragment, View view) {
        this.target = searchFragment;
        // findRequiredView throws when the id is missing from the view tree; the description
        // string names the field and method in that error.
        View viewB = Utils.findRequiredView(view, R.id.searchET, "field 'searchET' and method 'onSearchETChange'");
        viewSearchET = viewB;
        // castView checks that the view is an EditText and throws with a similar message if it is
        // not.
        searchFragment.searchET = Utils.castView(viewB, R.id.searchET, "field 'searchET'", EditText.class);
        searchTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Every text change calls onSearchETChange, including changes made in code such as
            // setText(""); the other two callbacks are empty.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                searchFragment.onSearchETChange();
            }
        };
        ((TextView) viewB).addTextChangedListener(searchTextWatcher);
        // From here each required view is looked up and cast to its field's type. A missing id or
        // a wrong type stops binding with an exception, and any fields after it stay unset.
        searchFragment.searchSuggestLoader = Utils.castView(Utils.findRequiredView(view, R.id.searchSuggestLoader, "field 'searchSuggestLoader'"), R.id.searchSuggestLoader, "field 'searchSuggestLoader'", ImageView.class);
        searchFragment.searchSuggestTitleFL = Utils.castView(Utils.findRequiredView(view, R.id.searchSuggestTitleFL, "field 'searchSuggestTitleFL'"), R.id.searchSuggestTitleFL, "field 'searchSuggestTitleFL'", FrameLayout.class);
        searchFragment.searchSuggestContainer = Utils.castView(Utils.findRequiredView(view, R.id.searchSuggestContainer, "field 'searchSuggestContainer'"), R.id.searchSuggestContainer, "field 'searchSuggestContainer'", LinearLayout.class);
        searchFragment.clearSavedSearchesButton = Utils.castView(Utils.findRequiredView(view, R.id.clearSavedSearchesButton, "field 'clearSavedSearchesButton'"), R.id.clearSavedSearchesButton, "field 'clearSavedSearchesButton'", TextView.class);
        searchFragment.searchSuggestionsTitle = Utils.castView(Utils.findRequiredView(view, R.id.searchSuggestionsTitle, "field 'searchSuggestionsTitle'"), R.id.searchSuggestionsTitle, "field 'searchSuggestionsTitle'", TextView.class);
        searchFragment.searchCategoryContainer = Utils.castView(Utils.findRequiredView(view, R.id.searchCategoryContainer, "field 'searchCategoryContainer'"), R.id.searchCategoryContainer, "field 'searchCategoryContainer'", LinearLayout.class);
        searchFragment.searchCategoryTitleFL = Utils.castView(Utils.findRequiredView(view, R.id.searchCategoryTitleFL, "field 'searchCategoryTitleFL'"), R.id.searchCategoryTitleFL, "field 'searchCategoryTitleFL'", FrameLayout.class);
        searchFragment.searchScrollView = Utils.castView(Utils.findRequiredView(view, R.id.searchScrollView, "field 'searchScrollView'"), R.id.searchScrollView, "field 'searchScrollView'", ScrollView.class);
        searchFragment.searchicon = Utils.castView(Utils.findRequiredView(view, R.id.searchicon, "field 'searchicon'"), R.id.searchicon, "field 'searchicon'", ImageView.class);
        View viewB2 = Utils.findRequiredView(view, R.id.searchBackButton, "field 'searchBackButton' and method 'searchBackButtonClick'");
        viewSearchBackButton = viewB2;
        searchFragment.searchBackButton = Utils.castView(viewB2, R.id.searchBackButton, "field 'searchBackButton'", ImageView.class);
        // DebouncingOnClickListener ignores repeated rapid clicks, so a fast double tap on the
        // back button calls searchBackButtonClick once rather than twice.
        viewB2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                searchFragment.searchBackButtonClick();
            }
        });
        searchFragment.storyListContainer = Utils.castView(Utils.findRequiredView(view, R.id.storyListContainer, "field 'storyListContainer'"), R.id.storyListContainer, "field 'storyListContainer'", LinearLayout.class);
        // Bound as a LinearLayout, so the layout must put this id on a LinearLayout or one of its
        // subclasses.
        View viewB3 = Utils.findRequiredView(view, R.id.voiceSearchButton, "field 'voiceSearchButton' and method 'onVoiceSearchPressed'");
        viewVoiceSearchButton = viewB3;
        searchFragment.voiceSearchButton = Utils.castView(viewB3, R.id.voiceSearchButton, "field 'voiceSearchButton'", LinearLayout.class);
        viewB3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                searchFragment.onVoiceSearchPressed();
            }
        });
        // The barcode button follows the same pattern as the back button and calls
        // barcode_scannerClick on a debounced click.
        View viewB4 = Utils.findRequiredView(view, R.id.barcode_scanner, "field 'barcode_scanner' and method 'barcode_scannerClick'");
        viewBarcodeScanner = viewB4;
        searchFragment.barcode_scanner = Utils.castView(viewB4, R.id.barcode_scanner, "field 'barcode_scanner'", LinearLayout.class);
        viewB4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                searchFragment.barcode_scannerClick();
            }
        });
        // The remaining views are plain field bindings with no listeners.
        searchFragment.rvAutocomplete = Utils.castView(Utils.findRequiredView(view, R.id.rv_autocomplete, "field 'rvAutocomplete'"), R.id.rv_autocomplete, "field 'rvAutocomplete'", RecyclerView.class);
        searchFragment.lastProductsView = Utils.castView(Utils.findRequiredView(view, R.id.lastProductsView, "field 'lastProductsView'"), R.id.lastProductsView, "field 'lastProductsView'", LinearLayout.class);
        searchFragment.lastProductsLL = Utils.castView(Utils.findRequiredView(view, R.id.lastProductsLL, "field 'lastProductsLL'"), R.id.lastProductsLL, "field 'lastProductsLL'", LinearLayout.class);
        searchFragment.searchViewLL = Utils.castView(Utils.findRequiredView(view, R.id.searchViewLL, "field 'searchViewLL'"), R.id.searchViewLL, "field 'searchViewLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first turns a second unbind into an
        // early return instead of a NullPointerException on views already cleared.
        SearchFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        // Clearing every bound field stops the fragment from holding on to the destroyed view
        // hierarchy.
        target.searchET = null;
        target.searchSuggestLoader = null;
        target.searchSuggestTitleFL = null;
        target.searchSuggestContainer = null;
        target.clearSavedSearchesButton = null;
        target.searchSuggestionsTitle = null;
        target.searchCategoryContainer = null;
        target.searchCategoryTitleFL = null;
        target.searchScrollView = null;
        target.searchicon = null;
        target.searchBackButton = null;
        target.storyListContainer = null;
        target.voiceSearchButton = null;
        target.barcode_scanner = null;
        target.rvAutocomplete = null;
        target.lastProductsView = null;
        target.lastProductsLL = null;
        target.searchViewLL = null;
        ((TextView) viewSearchET).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        viewSearchET = null;
        viewSearchBackButton.setOnClickListener(null);
        viewSearchBackButton = null;
        viewVoiceSearchButton.setOnClickListener(null);
        viewVoiceSearchButton = null;
        viewBarcodeScanner.setOnClickListener(null);
        viewBarcodeScanner = null;
    }
}
