/*
 * Handles taps on the credit note checkbox of the profile fragment and acts only on that
 * fragment's fields.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.R;

/**
 * Toggles the credit note checkbox and keeps its icon in step with creditNoteAccepted.
 */
class CreditNoteToggleListener implements View.OnClickListener
{
    final ProfileDetailsFragment owner;
    
    CreditNoteToggleListener(final ProfileDetailsFragment fragment) {
        this.owner = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        final ProfileDetailsFragment owner = this.owner;
        // XOR with true inverts the flag, and the icon is picked from the new value, so two taps
        // restore both the flag and the icon.
        owner.creditNoteAccepted ^= true;
        if (owner.creditNoteAccepted) {
            owner.ivCreditNote.setImageResource(R.drawable.checkbox_checked);
        }
        else {
            owner.ivCreditNote.setImageResource(R.drawable.checkbox_unchecked);
        }
    }
}
