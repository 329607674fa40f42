/*
 * Wires a FeedbackFragment to its inflated layout. Each annotated field is looked up by id in the
 * source view and cast to its widget type, and the send button gets a debouncing click listener
 * that calls onSendPressed. findRequiredView fails at bind time when an id is absent, so the
 * layout must contain all five ids.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        target.nameET = Utils.castView(Utils.findRequiredView(source, R.id.nameET, "field 'nameET'"), R.id.nameET, "field 'nameET'", EditText.class);
        target.emailET = Utils.castView(Utils.findRequiredView(source, R.id.emailET, "field 'emailET'"), R.id.emailET, "field 'emailET'", EditText.class);
        target.messageET = Utils.castView(Utils.findRequiredView(source, R.id.messageET, "field 'messageET'"), R.id.messageET, "field 'messageET'", EditText.class);
        target.formSV = Utils.castView(Utils.findRequiredView(source, R.id.formSV, "field 'formSV'"), R.id.formSV, "field 'formSV'", ScrollView.class);
        // The send button is not stored on the fragment; only its click is bound.
        Utils.findRequiredView(source, R.id.sendButton, "method 'onSendPressed'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onSendPressed();
                    }
                });
    }

    // The bound views and listeners are left in place.
    @Override
    public void unbind() {
    }
}
