/*
 * Binds the communication options layout's check boxes, labels and allow button into the
 * fragment's fields and sends allow-button clicks to onAllowClicked through a debounced listener.
 * Each lookup throws if its view is absent or has another class. unbind has an empty body, so the
 * fields and the click listener stay in place after it is called, and no reference to the fragment
 * is kept.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class CommunicationOptionsFragment_ViewBinding implements Unbinder {
  public CommunicationOptionsFragment_ViewBinding(final CommunicationOptionsFragment target,
      View source) {
    target.termsCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.termsCheckBox, "field 'termsCheckBox'"), R.id.termsCheckBox, "field 'termsCheckBox'", CheckBox.class);
    target.allow_emailCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.allow_emailCheckBox, "field 'allow_emailCheckBox'"), R.id.allow_emailCheckBox, "field 'allow_emailCheckBox'", CheckBox.class);
    target.allow_SMSCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.allow_SMSCheckBox, "field 'allow_SMSCheckBox'"), R.id.allow_SMSCheckBox, "field 'allow_SMSCheckBox'", CheckBox.class);
    View view;
    // The allow button is the only view given a listener here; a rapid repeat tap is dropped by
    // the debouncing listener before it reaches onAllowClicked.
    view = Utils.findRequiredView(source, R.id.allowBtn, "field 'allowBtn' and method 'onAllowClicked'");
    target.allowBtn = Utils.castView(view, R.id.allowBtn, "field 'allowBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllowClicked();
      }
    });
    target.terms_check_text = Utils.castView(Utils.findRequiredView(source, R.id.terms_check_text, "field 'terms_check_text'"), R.id.terms_check_text, "field 'terms_check_text'", TextView.class);
    target.emailTV = Utils.castView(Utils.findRequiredView(source, R.id.emailTV, "field 'emailTV'"), R.id.emailTV, "field 'emailTV'", TextView.class);
    target.smsTV = Utils.castView(Utils.findRequiredView(source, R.id.smsTV, "field 'smsTV'"), R.id.smsTV, "field 'smsTV'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
