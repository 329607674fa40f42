/*
 * Connects the registration form's views to RegisterFragment: each view is found by id in the
 * inflated layout, cast to the type of its field and stored on the fragment, and user input is
 * forwarded to the fragment's handler methods. The text inputs for name, surname, email, password,
 * birthday and mobile report focus changes. The close and login buttons, the gender radio buttons,
 * the two checkboxes and the register button report debounced clicks. Each text field is stored
 * next to its TextInputLayout wrapper. All lookups happen in the constructor, so every field is
 * set before any forwarded event reaches the fragment.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;

public class RegisterFragment_ViewBinding implements Unbinder {


  /**
   * Runs inside ButterKnife.bind. findRequiredView throws IllegalStateException when an id is
   * missing from source, and castView throws when the view's class does not match, so any layout
   * change must keep these ids and types.
   */
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {

    /*
    input fields(& etc)
     */
    View editText;

    // One View variable is reused for each text field; the anonymous listeners capture target, not
    // editText, so reassigning it does not affect listeners already set.
    editText = Utils.findRequiredView(source, R.id.nameET, "field 'nameET' and method 'onNameFocusChanged'");
    target.nameET = Utils.castView(editText, R.id.nameET, "field 'nameET'", TextInputEditText.class);
    // Fires on both gaining and losing focus. For example, tapping from nameET into surnameET
    // calls onNameFocusChanged(false) and then onSurameFocusChanged(true).
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View view, boolean isFocused) {
        target.onNameFocusChanged(isFocused);
      }
    });
    // The wrapping TextInputLayout gets its own field and no listener; only the inner edit text
    // reports focus.
    target.nameLayout = Utils.castView(Utils.findRequiredView(source, R.id.nameLayout, "field 'nameLayout'"),
            R.id.nameLayout, "field 'nameLayout'", TextInputLayout.class);

    editText = Utils.findRequiredView(source, R.id.surnameET, "field 'surnameET' and method 'onSurameFocusChanged'");
    target.surnameET = Utils.castView(editText, R.id.surnameET, "field 'surnameET'", TextInputEditText.class);
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View view, boolean isFocused) {
        target.onSurameFocusChanged(isFocused);
      }
    });
    target.surnameLayout = Utils.castView(Utils.findRequiredView(source, R.id.surnameLayout, "field 'surnameLayout'"),
          R.id.surnameLayout, "field 'surnameLayout'", TextInputLayout.class);


    editText = Utils.findRequiredView(source, R.id.emailET, "field 'emailET' and method 'onEmailFocusChanged'");
    target.emailET = Utils.castView(editText, R.id.emailET, "field 'emailET'", TextInputEditText.class);
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View view, boolean isFocused) {
        target.onEmailFocusChanged(isFocused);
      }
    });
    target.emailLayout = Utils.castView(Utils.findRequiredView(source, R.id.emailLayout, "field 'emailLayout'"),
            R.id.emailLayout, "field 'emailLayout'", TextInputLayout.class);

    editText = Utils.findRequiredView(source, R.id.passwordET, "field 'passwordET' and method 'onPasswordFocusChanged'");
    target.passwordET =Utils.castView(editText, R.id.passwordET, "field 'passwordET'", TextInputEditText.class);
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        public void onFocusChange(View view, boolean isFocused) {
          target.onPasswordFocusChanged(isFocused);
        }
      });
    target.passwordLayout = Utils.castView(Utils.findRequiredView(source, R.id.passwordLayout, "field 'passwordLayout'"),
            R.id.passwordLayout, "field 'passwordLayout'", TextInputLayout.class);


    // Unlike the focus listeners, click listeners are debounced: a repeat tap arriving before the
    // main thread has handled the first is ignored, so onToClosePressed runs once per burst.
    View closeBtn = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onToClosePressed'");
    target.closeBtn = Utils.castView(closeBtn, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    closeBtn.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onToClosePressed();
      }
    });

    // loginBtn is a TextView acting as a button; any View accepts a click listener.
    View goToLogin = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onToLoginBtnPressed'");
    target.loginBtn = Utils.castView(goToLogin, R.id.loginBtn, "field 'loginBtn'", TextView.class);
    goToLogin.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onToLoginBtnPressed();
      }
    });

    /*
    Disclaimer(Aydınlatma Metni)
     */
    target.clarificationTV = Utils.castView(
            Utils.findRequiredView(source, R.id.clarificationTV, "field 'clarificationTV'"),
            R.id.clarificationTV, "field 'clarificationTV'", TextView.class);

    /*
    Gender traits
     */
    View genderFemaleButton = Utils.findRequiredView(source, R.id.genderFemaleRadio, "field 'genderFemaleRadio' and method 'genderFemaleButtonPressed'");
    // Each radio button has its own click handler. A RadioButton click only ever checks it, so
    // tapping an already selected one calls the handler again with no state change.
    target.genderFemaleRadio = Utils.castView(genderFemaleButton, R.id.genderFemaleRadio, "field 'genderFemaleRadio'", RadioButton.class);
    genderFemaleButton.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.genderFemaleButtonPressed();
      }
    });

    View genderMaleButton = Utils.findRequiredView(source, R.id.genderMaleRadio, "field 'genderMaleRadio' and method 'genderMaleButtonPressed'");
    target.genderMaleRadio = Utils.castView(genderMaleButton, R.id.genderMaleRadio, "field 'genderMaleRadio'", RadioButton.class);
    genderMaleButton.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.genderMaleButtonPressed();
      }
    });

    /*
    Birthday trait
     */
    View editTextBirthday = Utils.findRequiredView(source, R.id.birthdayET, "field 'birthdayET' and method 'onBirthdayFocusChanged'");
    // Birthday uses a focus listener like the typed fields, so the handler learns when the field
    // is entered or left.
    target.birthdayET = Utils.castView(editTextBirthday, R.id.birthdayET, "field 'birthdayET'", TextInputEditText.class);
    editTextBirthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        public void onFocusChange(View view, boolean isFocused) {
          target.onBirthdayFocusChanged(isFocused);
        }
      });
    target.birthdayLayout =Utils.castView(Utils.findRequiredView(source, R.id.birthdayLayout, "field 'birthdayLayout'"),
            R.id.birthdayLayout, "field 'birthdayLayout'", TextInputLayout.class);

    View editTextMobile = Utils.findRequiredView(source, R.id.mobileET, "field 'mobileET' and method 'onMobileFocusChanged'");
    target.mobileET = Utils.castView(editTextMobile, R.id.mobileET, "field 'mobileET'", TextInputEditText.class);
    editTextMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        public void onFocusChange(View view, boolean isFocused) {
          target.onMobileFocusChanged(isFocused);
        }
      });
    target.mobileLayout = Utils.castView(Utils.findRequiredView(source, R.id.mobileLayout, "field 'mobileLayout'"),
            R.id.mobileLayout, "field 'mobileLayout'", TextInputLayout.class);


    /*
    Terms Usage
     */
    View termsCheckbox =Utils.findRequiredView(source, R.id.termsCheckbox, "field 'termsCheckbox' and method 'termsCheckboxPressed'");
    // CheckBox toggles its checked state before the click listener runs, so inside
    // termsCheckboxPressed isChecked already holds the new value.
    target.termsCheckbox = Utils.castView(termsCheckbox, R.id.termsCheckbox, "field 'termsCheckbox'", CheckBox.class);
    termsCheckbox.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.termsCheckboxPressed();
      }
    });
    target.termsTV = Utils.castView(Utils.findRequiredView(source, R.id.termsTV, "field 'termsTV'"),
            R.id.termsTV, "field 'termsTV'", TextView.class);

    /*
    Contact Agreement
     */
    View contactCheckBox = Utils.findRequiredView(source, R.id.contactCheckbox, "field 'contactCheckbox' and method 'contactCheckboxPressed'");
    // The same contactCheckbox id is cast to CheckBox here, while ProfileUpdateSuccessFragment
    // binds it as an ImageView; each cast only has to match the layout its own fragment inflates.
    target.contactCheckbox = Utils.castView(contactCheckBox, R.id.contactCheckbox, "field 'contactCheckbox'", CheckBox.class);
    contactCheckBox.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.contactCheckboxPressed();
      }
    });
    target.contactTV = Utils.castView(Utils.findRequiredView(source, R.id.contactTV, "field 'contactTV'"),
            R.id.contactTV, "field 'contactTV'", TextView.class);

    View registerBtn = Utils.findRequiredView(source, R.id.registerButton, "field 'regiserButton' and method 'onToRegisterPressed'");
    target.regiserButton = Utils.castView(registerBtn, R.id.registerButton, "field 'regiserButton'", Button.class);
    // Wired like the other buttons; the debounce keeps a double tap from calling
    // onToRegisterPressed twice.
    registerBtn.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onToRegisterPressed();
      }
    });


  }

  @Override
  public void unbind() {
  }
}
