package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.R;

/**
 * Toggles the credit note checkbox and keeps its icon in step with creditNoteChecked.
 */
class CreditNoteToggleListener implements View.OnClickListener
{
    final ProfileDetailsFragment.CreditNoteHandler owner;
    
    CreditNoteToggleListener(final ProfileDetailsFragment.CreditNoteHandler fragment) {
        this.owner = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        final ProfileDetailsFragment owner = this.owner.fragment;
        // XOR with true flips the flag.
        owner.creditNoteChecked ^= true;
        if (owner.creditNoteChecked) {
            owner.ivCreditNote.setImageResource(R.drawable.checkbox_checked);
        }
        else {
            owner.ivCreditNote.setImageResource(R.drawable.checkbox_unchecked);
        }
    }
}
