/*
 * AlertDialog builder that can replace the standard title with the inflated bxsdk_dialog_title
 * layout, whose text view shows the given title. The one-argument constructor keeps the builder's
 * default title handling.
 */
package com.lantefen.bexandroidsdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.telnedex.morhipo.R;

public class TitleDialogBuilder extends AlertDialog.Builder {

    public TitleDialogBuilder(Context context) {
        super(context);
    }

    public TitleDialogBuilder(Context context, String title) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent because setCustomTitle attaches the view to
        // the dialog itself.
        View titleContainer = layoutInflater.inflate(R.layout.bxsdk_dialog_title, null);
        AppCompatTextView titleTextView = titleContainer.findViewById(R.id.apptxt_dialog_title);
        titleTextView.setText(title);
        setCustomTitle(titleContainer);
    }
}
