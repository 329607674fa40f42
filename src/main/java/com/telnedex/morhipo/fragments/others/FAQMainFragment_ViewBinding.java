/*
 * Binds the container that holds the FAQ title rows, and findRequiredView fails if the id is
 * missing.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class FAQMainFragment_ViewBinding implements Unbinder {
    public FAQMainFragment_ViewBinding(FAQMainFragment target, View source) {
        target.faqContainer = Utils.castView(Utils.findRequiredView(source, R.id.faqContainer, "field 'faqContainer'"), R.id.faqContainer, "field 'faqContainer'", LinearLayout.class);
    }

    /**
     * Does nothing, so the reference stays set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
