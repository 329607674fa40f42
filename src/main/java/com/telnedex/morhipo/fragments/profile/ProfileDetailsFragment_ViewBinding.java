/*
 * Wires a ProfileDetailsFragment to the views of an inflated layout using ButterKnife helpers. The
 * constructor looks up each required view by id, stores it in a field of the target, and attaches
 * listeners that send user actions back to the target. The name, surname, email and mobile inputs
 * report focus changes, while the birthday and city/county inputs, the update button and the two
 * gender buttons report clicks. All of this happens once in the constructor, so the target's
 * fields can be used only after this object has been built against the same source view.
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

public class ProfileDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view has the
   * wrong type, and the quoted description names the field or method in that message, so one
   * mismatch in the layout stops the whole binding at that step.
   */
  public ProfileDetailsFragment_ViewBinding(final ProfileDetailsFragment target, View source) {
    target.nameTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.nameTitleTV, "field 'nameTitleTV'"), R.id.nameTitleTV, "field 'nameTitleTV'", TextView.class);
    // Reused for each view that gets both a field and a listener, so the same found instance is
    // both stored and hooked.
    View view;
    view = Utils.findRequiredView(source, R.id.nameET, "field 'nameET' and method 'onNameFocusChanged'");
    target.nameET = Utils.castView(view, R.id.nameET, "field 'nameET'", TextInputEditText.class);
    // Passes only the focus flag: the target gets true when the name input gains focus and false
    // when it loses it.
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
    // Birthday is a text input bound to a click handler rather than a focus handler, so taps reach
    // onBirthDayButtonPressed.
    view = Utils.findRequiredView(source, R.id.birthdayET, "field 'birthdayET' and method 'onBirthDayButtonPressed'");
    target.birthdayET = Utils.castView(view, R.id.birthdayET, "field 'birthdayET'", TextInputEditText.class);
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, so a double tap triggers the handler once.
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
    // City/county follows the same click pattern as the birthday input.
    view = Utils.findRequiredView(source, R.id.cityCountyET, "field 'cityCountyET' and method 'onSelectCityCountyPressed'");
    target.cityCountyET = Utils.castView(view, R.id.cityCountyET, "field 'cityCountyET'", TextInputEditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCityCountyPressed();
      }
    });
    // The scroll view, the checkbox row and the image views below are stored without listeners.
    target.mainSV = Utils.castView(Utils.findRequiredView(source, R.id.mainSV, "field 'mainSV'"), R.id.mainSV, "field 'mainSV'", ScrollView.class);
    target.creditNoteCheckboxLL = Utils.castView(Utils.findRequiredView(source, R.id.creditNoteCheckboxLL, "field 'creditNoteCheckboxLL'"), R.id.creditNoteCheckboxLL, "field 'creditNoteCheckboxLL'", LinearLayout.class);
    target.ivCreditNote = Utils.castView(Utils.findRequiredView(source, R.id.ivCreditNote, "field 'ivCreditNote'"), R.id.ivCreditNote, "field 'ivCreditNote'", ImageView.class);
    // The gender radios are image views kept for the target, separate from the gender buttons
    // bound further down that receive the clicks.
    target.genderFemaleRadio = Utils.castView(Utils.findRequiredView(source, R.id.genderFemaleRadio, "field 'genderFemaleRadio'"), R.id.genderFemaleRadio, "field 'genderFemaleRadio'", ImageView.class);
    target.genderMaleRadio = Utils.castView(Utils.findRequiredView(source, R.id.genderMaleRadio, "field 'genderMaleRadio'"), R.id.genderMaleRadio, "field 'genderMaleRadio'", ImageView.class);
    // The update and gender buttons are never stored; they appear in this binding only to route
    // clicks to the target's methods.
    Utils.findRequiredView(source, R.id.updateButton, "method 'onUpdateButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateButtonPressed();
      }
    });
    Utils.findRequiredView(source, R.id.genderMaleButton, "method 'genderMaleButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.genderMaleButtonPressed();
      }
    });
    Utils.findRequiredView(source, R.id.genderFemaleButton, "method 'genderFemaleButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.genderFemaleButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
