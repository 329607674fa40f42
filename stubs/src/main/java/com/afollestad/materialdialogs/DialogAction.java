// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.material-dialogs:core), whose real build needs the old support library: only the members this app calls, built on android.app.AlertDialog.
package com.afollestad.materialdialogs;

/** The dialog button that was pressed. */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
