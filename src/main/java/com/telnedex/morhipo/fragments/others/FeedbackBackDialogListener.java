/*
 * Dialog button listener for the feedback screen. When built with finishOnConfirm set, it passes
 * the click on to the host activity's back handling; otherwise it does nothing.
 */
package com.telnedex.morhipo.fragments.others;

import android.content.DialogInterface;

import java.util.Objects;

public final class FeedbackBackDialogListener implements DialogInterface.OnClickListener {
    public final FeedbackFragment owner;
    public final boolean finishOnConfirm;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FeedbackFragment owner = this.owner;
        boolean finishOnConfirm = this.finishOnConfirm;
        // Throws NullPointerException when no owner was given, even if finishOnConfirm is false.
        Objects.requireNonNull(owner);
        if (finishOnConfirm) {
            owner.getActivity().onBackPressed();
        }
    }

    public FeedbackBackDialogListener(FeedbackFragment owner, boolean finishOnConfirm) {
        this.owner = owner;
        this.finishOnConfirm = finishOnConfirm;
    }


}
