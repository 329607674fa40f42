/*
 * Opens the detail screen for one FAQ entry. On click it builds a new FAQDetailFragment, copies
 * the entry's question and answer text and the title fragment's type id into it, and navigates to
 * it.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.response.GetFAQResponse;

class FaqItemClickListener implements View.OnClickListener {
    final FAQTitleFragment fragment;
    final GetFAQResponse.FAQItem item;

    FaqItemClickListener(FAQTitleFragment titleFragment, GetFAQResponse.FAQItem faqItem) {
        this.fragment = titleFragment;
        this.item = faqItem;
    }

    @Override
    public void onClick(View view) {
        FAQDetailFragment faqDetailFragment = new FAQDetailFragment();
        faqDetailFragment.question = this.item.FAQItemName;
        faqDetailFragment.answer = this.item.FAQItemDescription;
        // The type id is read from the title fragment at click time, not when the listener was
        // created.
        faqDetailFragment.contentType = this.fragment.typeId;
        FragmentNavigator.instance.replaceFragmentWithAnimation(faqDetailFragment, true, 1);
    }
}
