/*
 * Copies views from an inflated header layout into the fields of a HeaderFragment and connects its
 * clickable views to the fragment's handler methods. The constructor looks up each view by id in
 * source, casts it to the widget type its field expects and stores it on target. Clickable views
 * also get a DebouncingOnClickListener that forwards the click to a no-argument method on the same
 * target. All of this runs once, in the constructor, so source must already contain every listed
 * id. unbind is empty, so fields and listeners stay in place afterwards.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

/**
 * Holds no state of its own; all results are written into the HeaderFragment passed to the
 * constructor.
 */
public class HeaderFragment_ViewBinding implements Unbinder {
  /**
   * target is final so that the anonymous listeners below can call back into it after the
   * constructor returns.
   */
  public HeaderFragment_ViewBinding(final HeaderFragment target, View source) {

    // Each plain binding chains two steps: findRequiredView looks the id up and fails with the
    // quoted description if it is absent, then castView fails if the view is not the stated class.
    target.searchET = Utils.castView(Utils.findRequiredView(source, R.id.searchET, "field 'searchET'"), R.id.searchET, "field 'searchET'", EditText.class);
    target.evmerelIV = Utils.castView(Utils.findRequiredView(source, R.id.evmerelIV, "field 'evmerelIV'"), R.id.evmerelIV, "field 'evmerelIV'", ImageView.class);
    target.leftTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.leftTitleTV, "field 'leftTitleTV'"), R.id.leftTitleTV, "field 'leftTitleTV'", TextView.class);
    target.centerTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.centerTitleTV, "field 'centerTitleTV'"), R.id.centerTitleTV, "field 'centerTitleTV'", TextView.class);
    target.filterMainTitle = Utils.castView(Utils.findRequiredView(source, R.id.filterMainTitle, "field 'filterMainTitle'"), R.id.filterMainTitle, "field 'filterMainTitle'", TextView.class);
    target.filterSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.filterSubtitle, "field 'filterSubtitle'"), R.id.filterSubtitle, "field 'filterSubtitle'", TextView.class);

    // view is reused for each id that needs both a field and a listener, so that lookup happens
    // only once per id.
    View view;
    // The description names both the field and the method, so a lookup failure says which handler
    // could not be attached.
    view = Utils.findRequiredView(source, R.id.clearSelectionTV, "field 'clearSelectionTV' and method 'clearSelectionTVPressed'");
    target.clearSelectionTV = Utils.castView(view, R.id.clearSelectionTV, "field 'clearSelectionTV'", TextView.class);
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so clearSelectionTVPressed does not fire twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.clearSelectionTVPressed();
      }
    });

    // The id backButton is stored in the field btnBack; the id and field names differ here and for
    // closeButton below.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'btnBack' and method 'backButtonPressed'");
    target.btnBack = Utils.castView(view, R.id.backButton, "field 'btnBack'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.backButtonPressed();
      }
    });

    view = Utils.findRequiredView(source, R.id.closeButton, "field 'btnClose' and method 'closeButtonPressed'");
    target.btnClose = Utils.castView(view, R.id.closeButton, "field 'btnClose'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.closeButtonPressed();
      }
    });

    target.leftItemsLL = Utils.castView(Utils.findRequiredView(source, R.id.leftItemsLL, "field 'leftItemsLL'"), R.id.leftItemsLL, "field 'leftItemsLL'", LinearLayout.class);

    // Clicking searchButton calls onSearchPressed, while the voiceSearchButton near the end calls
    // a separate handler.
    view = Utils.findRequiredView(source, R.id.searchButton, "field 'searchButton' and method 'onSearchPressed'");
    target.searchButton = Utils.castView(view, R.id.searchButton, "field 'searchButton'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.onSearchPressed();
      }
    });

    target.searchLL = Utils.castView(Utils.findRequiredView(source, R.id.searchLL, "field 'searchLL'"), R.id.searchLL, "field 'searchLL'", FrameLayout.class);
    target.searchBarContainer = Utils.castView(Utils.findRequiredView(source, R.id.searchBarContainer, "field 'searchBarContainer'"), R.id.searchBarContainer, "field 'searchBarContainer'", FrameLayout.class);

    // The fake search icon, fake search field and fake voice button each forward clicks to their
    // own handler.
    view = Utils.findRequiredView(source, R.id.fakeIconSearch, "field 'fakeIconSearch' and method 'onfakeIconSearchChange'");
    target.fakeIconSearch = Utils.castView(view, R.id.fakeIconSearch, "field 'fakeIconSearch'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.onfakeIconSearchChange();
      }
    });

    // A click on this EditText is handled like a button press, calling onfakeSearchETChange.
    view = Utils.findRequiredView(source, R.id.fakeSearchET, "field 'fakeSearchET' and method 'onfakeSearchETChange'");
    target.fakeSearchET = Utils.castView(view, R.id.fakeSearchET, "field 'fakeSearchET'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.onfakeSearchETChange();
      }
    });

    view = Utils.findRequiredView(source, R.id.fakeVoiceSearchButton, "field 'fakeVoiceSearchButton' and method 'onFakeVoiceSearchPressed'");
    target.fakeVoiceSearchButton = Utils.castView(view, R.id.fakeVoiceSearchButton, "field 'fakeVoiceSearchButton'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.onFakeVoiceSearchPressed();
      }
    });

    target.centerItemsLL = Utils.castView(Utils.findRequiredView(source, R.id.centerItemsLL, "field 'centerItemsLL'"), R.id.centerItemsLL, "field 'centerItemsLL'", LinearLayout.class);
    target.headerLL = Utils.castView(Utils.findRequiredView(source, R.id.headerLL, "field 'headerLL'"), R.id.headerLL, "field 'headerLL'", LinearLayout.class);
    target.hopiHeaderLL = Utils.castView(Utils.findRequiredView(source, R.id.hopiHeaderLL, "field 'hopiHeaderLL'"), R.id.hopiHeaderLL, "field 'hopiHeaderLL'", LinearLayout.class);
    target.filterMainLL = Utils.castView(Utils.findRequiredView(source, R.id.filterMainLL, "field 'filterMainLL'"), R.id.filterMainLL, "field 'filterMainLL'", LinearLayout.class);
    // The ids fake_barcode_scanner and barcode_scanner use underscores, unlike the camelCase field
    // names they fill.
    target.fakeBarcodeScanner = Utils.castView(Utils.findRequiredView(source, R.id.fake_barcode_scanner, "field 'fakeBarcodeScanner'"), R.id.fake_barcode_scanner, "field 'fakeBarcodeScanner'", LinearLayout.class);
    target.barcodeScanner = Utils.castView(Utils.findRequiredView(source, R.id.barcode_scanner, "field 'barcodeScanner'"), R.id.barcode_scanner, "field 'barcodeScanner'", LinearLayout.class);
    target.headerFL = Utils.castView(Utils.findRequiredView(source, R.id.headerFL, "field 'headerFL'"), R.id.headerFL, "field 'headerFL'", FrameLayout.class);

    // profileBtn and profileBtn2 both call onProfilePressed, so either view opens the same action.
    view = Utils.findRequiredView(source, R.id.profileBtn, "field 'profileBtn' and method 'onProfilePressed'");
    target.profileBtn = Utils.castView(view, R.id.profileBtn, "field 'profileBtn'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.onProfilePressed();
      }
    });

    view = Utils.findRequiredView(source, R.id.profileBtn2, "field 'profileBtn2' and method 'onProfilePressed'");
    target.profileBtn2 = Utils.castView(view, R.id.profileBtn2, "field 'profileBtn2'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.onProfilePressed();
      }
    });

    // The two badges are stored in separate fields, and nothing here keeps their contents in step.
    target.notificationBadge = Utils.castView(Utils.findRequiredView(source, R.id.notificationBadge, "field 'notificationBadge'"), R.id.notificationBadge, "field 'notificationBadge'", TextView.class);
    target.notificationBadge2 = Utils.castView(Utils.findRequiredView(source, R.id.notificationBadge2, "field 'notificationBadge2'"), R.id.notificationBadge2, "field 'notificationBadge2'", TextView.class);
    target.productCountTV = Utils.castView(Utils.findRequiredView(source, R.id.productCountTV, "field 'productCountTV'"), R.id.productCountTV, "field 'productCountTV'", TextView.class);
    target.leftTitleLL = Utils.castView(Utils.findRequiredView(source, R.id.leftTitleLL, "field 'leftTitleLL'"), R.id.leftTitleLL, "field 'leftTitleLL'", LinearLayout.class);

    // voiceSearchButton is looked up only to attach a listener; no field on target receives this
    // view.
    view = Utils.findRequiredView(source, R.id.voiceSearchButton, "method 'onVoiceSearchPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.onVoiceSearchPressed();
      }
    });
  }

  /**
   * Does nothing: no field is cleared and no listener is removed, so target keeps its view
   * references after unbind.
   */
  @Override
  public void unbind() {
  }
}
