package com.telnedex.morhipo.fragments.others;

import android.content.DialogInterface;

import java.util.Objects;

public final class FeedbackBackDialogListener implements DialogInterface.OnClickListener {
    public final FeedbackFragment.FeedbackCallback owner;
    public final boolean finishOnConfirm;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FeedbackFragment.FeedbackCallback owner = this.owner;
        boolean finishOnConfirm = this.finishOnConfirm;
        Objects.requireNonNull(owner);
        if (finishOnConfirm) {
            owner.feedbackFragment.getActivity().onBackPressed();
        }
    }

    public FeedbackBackDialogListener(FeedbackFragment.FeedbackCallback owner, boolean finishOnConfirm) {
        this.owner = owner;
        this.finishOnConfirm = finishOnConfirm;
    }


}
