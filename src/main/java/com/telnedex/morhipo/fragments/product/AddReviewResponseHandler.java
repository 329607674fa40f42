/*
 * Handles the server's reply to a review submission: it closes the progress dialog, then shows
 * either an info dialog whose OK button opens the product detail screen, or an error dialog with a
 * plain OK button. The handler keeps the review fragment so the OK listener can read its product
 * when pressed.
 */
package com.telnedex.morhipo.fragments.product;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddCommentResponse;
import com.telnedex.morhipo.service.response.BaseResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class AddReviewResponseHandler extends BaseCallback {

    final NewAddReviewFragment reviewFragment;

    AddReviewResponseHandler(NewAddReviewFragment reviewFragment) {
        this.reviewFragment = reviewFragment;
    }

    @Override
    public void onSuccess  ( Object o) {

        // The cast throws ClassCastException if anything but an AddCommentResponse arrives; after
        // it only the BaseResponse fields Success and Message are read.
        BaseResponse response = (AddCommentResponse) o;

        ProgressDialogs.dismissProgress();
        if (response.Success) {
            // Not cancelable, so this dialog can be left only through OK, which navigates to
            // product detail.
            MaterialAlertDialogBuilder b =
                    AppUtils.setTitleFromResource(R.string.info, new MaterialAlertDialogBuilder(MainActivity.activity))
                            .setMessage(response.Message)
                            .setCancelable(false)
                            .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok),
                                    new OpenProductDetailClickListener(this));
            b.show();
        } else {
            AppUtils.showPositiveDialog(R.string.ok,
                    AppUtils.setTitleFromResource(R.string.error,
                            new MaterialAlertDialogBuilder(MainActivity.activity))
                            .setMessage(response.Message)
                            .setCancelable(false),
                    null);
        }

    }

}
