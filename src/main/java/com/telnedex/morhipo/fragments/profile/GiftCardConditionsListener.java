/*
 * On click, shows a gift card's condition text in a dialog with a single OK button, built on
 * MainActivity.activity.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.GiftCard;

import app.util.AppUtils;

class GiftCardConditionsListener implements android.view.View.OnClickListener {

    GiftCardConditionsListener(MyCouponsFragment fragment, GiftCard giftCard){
        this.giftCard = giftCard;
    }

    final GiftCard giftCard;

    @Override
    public void onClick(View v) {
        // Null and empty descriptions are both skipped, so a card with no conditions ignores the
        // click rather than opening an empty dialog.
        if (giftCard.ConditionDescription != null && !giftCard.ConditionDescription.equals("")) {
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(
                    MainActivity.activity).setMessage(
                    giftCard.ConditionDescription), null);
        }
    }
}
