/*
 * Binds the question and answer text views to the fragment's fields. findRequiredView fails if
 * either id is missing.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class FAQDetailFragment_ViewBinding implements Unbinder {
    public FAQDetailFragment_ViewBinding(FAQDetailFragment target, View source) {
        target.txtFAQQuestion = Utils.castView(Utils.findRequiredView(source, R.id.txtFAQQuestion, "field 'txtFAQQuestion'"), R.id.txtFAQQuestion, "field 'txtFAQQuestion'", TextView.class);
        target.txtFAQAnswer = Utils.castView(Utils.findRequiredView(source, R.id.txtFAQAnswer, "field 'txtFAQAnswer'"), R.id.txtFAQAnswer, "field 'txtFAQAnswer'", TextView.class);
    }

    /**
     * Does nothing, so both references stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
