/*
 * Shows the review popup as a dialog whose three buttons are built in code, not inflated from a
 * layout, and then bound by id through ButterKnife so the @OnClick methods fire. ReviewHelper is
 * told once when the popup is created and once for each answer, and every answer ends in dismiss.
 */
package com.telnedex.morhipo.fragments.others;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.utilities.ReviewHelper;

/**
 * The rate-the-app popup that ReviewHelper shows: accept opens the store page, reject and snooze
 * only close it. Each answer is handed to ReviewHelper, which sets when the popup may come again.
 */
public class ReviewFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, so a popup that the framework recreates reports being shown
        // again.
        ReviewHelper.getHelper().onPopupShown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.addView(button(inflater, R.id.btnAccept, R.string.label_yes));
        view.addView(button(inflater, R.id.btnSnooze, R.string.label_maybe_later));
        view.addView(button(inflater, R.id.btnReject, R.string.label_no));
        // Binding must come after the addView calls, because ButterKnife finds the buttons by the
        // ids that button() gave them inside view.
        ButterKnife.bind(this, view);
        return view;
    }

    private static Button button(LayoutInflater inflater, int id, int textResId) {
        Button button = new Button(inflater.getContext());
        button.setId(id);
        button.setText(textResId);
        return button;
    }

    @OnClick(R.id.btnAccept)
    public void onAcceptPressed() {
        // The answer is recorded before any launch, so it is kept even if the web fallback launch
        // also throws.
        ReviewHelper.getHelper().onPopupAccepted();
        String packageName = requireContext().getPackageName();
        try {
            // The market: link needs a store app. Without one, startActivity throws
            // ActivityNotFoundException and the web store page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        dismiss();
    }

    @OnClick(R.id.btnSnooze)
    public void onSnoozePressed() {
        ReviewHelper.getHelper().onPopupSnoozed();
        dismiss();
    }

    @OnClick(R.id.btnReject)
    public void onRejectPressed() {
        ReviewHelper.getHelper().onPopupRejected();
        dismiss();
    }
}
