/*
 * Connects a loyalty form fragment's fields to views in an inflated layout and routes focus and
 * click events from those views to the fragment's handler methods, and unbind later reverses this.
 * The constructor looks up each view by ID, casts it to the declared type, stores it in the
 * fragment and attaches any listener. Some buttons only carry a click handler and have no field in
 * the fragment, so their views are kept in this class's own fields for unbind to detach. The
 * fragment's view fields are valid only between construction and unbind.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.telnedex.morhipo.R;

public class LoyaltyFormFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind sets it to null, so a second call returns
   * early.
   */
  private LoyaltyFormFragment target;

  /**
   * This field and the three below hold views the fragment has no field for, yet unbind must still
   * remove their click listeners.
   */
  private View updateButtonView;

  private View continueButtonView;

  private View genderMaleButtonView;

  private View genderFemaleButtonView;

  /**
   * Must run after source is inflated. ButterKnife's findRequiredView throws if an ID is absent
   * from source, and its error names the field or method in the description string.
   */
  public LoyaltyFormFragment_ViewBinding(final LoyaltyFormFragment target, View source) {
    this.target = target;
    target.nameTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.nameTitleTV, "field 'nameTitleTV'"), R.id.nameTitleTV, "field 'nameTitleTV'", TextView.class);
    // This view both fills the field and receives the focus listener, so the local view variable
    // is reused for each such pair.
    View view = Utils.findRequiredView(source, R.id.nameET, "field 'nameET' and method 'onNameFocusChanged'");
    target.nameET = Utils.castView(view, R.id.nameET, "field 'nameET'", TextInputEditText.class);
    // Each focus change, gained or lost, is passed to the fragment as a boolean.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onNameFocusChanged(hasFocus);
      }
    });
    target.surnameTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.surnameTitleTV, "field 'surnameTitleTV'"), R.id.surnameTitleTV, "field 'surnameTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.surnameET, "field 'surnameET' and method 'onSurnameFocusChanged'");
    target.surnameET = Utils.castView(view, R.id.surnameET, "field 'surnameET'", TextInputEditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSurnameFocusChanged(hasFocus);
      }
    });
    target.emailTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.emailTitleTV, "field 'emailTitleTV'"), R.id.emailTitleTV, "field 'emailTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emailET, "field 'emailET' and method 'onEmailFocusChanged'");
    target.emailET = Utils.castView(view, R.id.emailET, "field 'emailET'", TextInputEditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEmailFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayET, "field 'birthdayET' and method 'onBirthDayButtonPressed'");
    target.birthdayET = Utils.castView(view, R.id.birthdayET, "field 'birthdayET'", TextInputEditText.class);
    // The birthday field reacts to clicks rather than focus. DebouncingOnClickListener drops rapid
    // repeat clicks, so the handler is not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthDayButtonPressed();
      }
    });
    target.mobileTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.mobileTitleTV, "field 'mobileTitleTV'"), R.id.mobileTitleTV, "field 'mobileTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobileET, "field 'mobileET' and method 'onMobileFocusChanged'");
    target.mobileET = Utils.castView(view, R.id.mobileET, "field 'mobileET'", TextInputEditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onMobileFocusChanged(hasFocus);
      }
    });
    // These views are only stored, and no listener is attached to them here.
    target.mainSV = Utils.castView(Utils.findRequiredView(source, R.id.mainSV, "field 'mainSV'"), R.id.mainSV, "field 'mainSV'", ScrollView.class);
    target.creditNoteCheckboxLL = Utils.castView(Utils.findRequiredView(source, R.id.creditNoteCheckboxLL, "field 'creditNoteCheckboxLL'"), R.id.creditNoteCheckboxLL, "field 'creditNoteCheckboxLL'", LinearLayout.class);
    target.ivCreditNote = Utils.castView(Utils.findRequiredView(source, R.id.ivCreditNote, "field 'ivCreditNote'"), R.id.ivCreditNote, "field 'ivCreditNote'", ImageView.class);
    target.genderFemaleRadio = Utils.castView(Utils.findRequiredView(source, R.id.genderFemaleRadio, "field 'genderFemaleRadio'"), R.id.genderFemaleRadio, "field 'genderFemaleRadio'", ImageView.class);
    target.genderMaleRadio = Utils.castView(Utils.findRequiredView(source, R.id.genderMaleRadio, "field 'genderMaleRadio'"), R.id.genderMaleRadio, "field 'genderMaleRadio'", ImageView.class);
    target.txtCreditNote = Utils.castView(Utils.findRequiredView(source, R.id.txtCreditNote, "field 'txtCreditNote'"), R.id.txtCreditNote, "field 'txtCreditNote'", TextView.class);
    target.mainIV = Utils.castView(Utils.findRequiredView(source, R.id.mainIV, "field 'mainIV'"), R.id.mainIV, "field 'mainIV'", ImageView.class);
    // The four button lookups run last, and each view is saved in this class because the fragment
    // holds no reference to it.
    view = Utils.findRequiredView(source, R.id.ll_updatebutton, "method 'onUpdateButtonPressed'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_continue, "method 'onContinueButtonPressed'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.genderMaleButton, "method 'genderMaleButtonPressed'");
    genderMaleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.genderMaleButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.genderFemaleButton, "method 'genderFemaleButtonPressed'");
    genderFemaleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.genderFemaleButtonPressed();
      }
    });
  }

  /**
   * Clears the bound fields and removes the listeners set in the constructor.
   */
  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before any other work, so a repeated unbind
    // stops at the check.
    LoyaltyFormFragment target = this.target;
    if (target == null) return;
    this.target = null;

    // Listeners are removed while the fragment's fields still reference these views, because the
    // fields are nulled afterwards.
    target.nameET.setOnFocusChangeListener(null);
    target.surnameET.setOnFocusChangeListener(null);
    target.emailET.setOnFocusChangeListener(null);
    target.birthdayET.setOnClickListener(null);
    target.mobileET.setOnFocusChangeListener(null);
    // Each saved button view is cleared right after its listener is removed.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    genderMaleButtonView.setOnClickListener(null);
    genderMaleButtonView = null;
    genderFemaleButtonView.setOnClickListener(null);
    genderFemaleButtonView = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // lives on. The fragment must not use these fields after unbind.
    target.nameTitleTV = null;
    target.nameET = null;
    target.surnameTitleTV = null;
    target.surnameET = null;
    target.emailTitleTV = null;
    target.emailET = null;
    target.birthdayET = null;
    target.mobileTitleTV = null;
    target.mobileET = null;
    target.mainSV = null;
    target.creditNoteCheckboxLL = null;
    target.ivCreditNote = null;
    target.genderFemaleRadio = null;
    target.genderMaleRadio = null;
    target.txtCreditNote = null;
    target.mainIV = null;
  }
}
