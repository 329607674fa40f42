/*
 * Toggles the loyalty form's creditNoteAccepted flag on each tap and keeps the checkbox icon in
 * step with it.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.R;

class CreditNoteCheckListener implements View.OnClickListener {
    final LoyaltyFormFragment holder;

    CreditNoteCheckListener(LoyaltyFormFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first and the icon is chosen from the new value, so a tap on an
        // unchecked box shows checkbox_checked.
        holder.creditNoteAccepted = !holder.creditNoteAccepted;
        holder.ivCreditNote.setImageResource(holder.creditNoteAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
    }
}
