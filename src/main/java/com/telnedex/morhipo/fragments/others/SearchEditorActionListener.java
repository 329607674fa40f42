/*
 * Handles the keyboard's search action in the search field. A query of at least two characters
 * starts a search and clears the field; a shorter one shows a dialog with the search-criteria
 * message.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import app.util.AppUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment searchFragment;

    SearchEditorActionListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only action id 3, the value of Android's EditorInfo.IME_ACTION_SEARCH, is handled;
        // returning false leaves every other action to default handling.
        if (i != 3) {
            return false;
        }
        if (this.searchFragment.searchET.getText().toString().length() >= 2) {
            SearchFragment.search(this.searchFragment.searchET.getText().toString());
            this.searchFragment.searchET.setText("");
        } else {
            AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.search_criteria, new MaterialAlertDialogBuilder(MainActivity.activity)), null);
        }
        return true;
    }
}
