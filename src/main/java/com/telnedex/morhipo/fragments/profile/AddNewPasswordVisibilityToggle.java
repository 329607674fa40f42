/*
 * Flips both password fields of the new-password form between masked and plain text on each click,
 * reading and writing the fragment's passwordET, passwordAgainET and hidePasswordCheckbox
 * directly. Each field is toggled by its own current input type, so if the two ever differ they
 * swap states instead of matching. The checkbox image is set twice per click, and the second
 * field's branch runs last, so the image shown follows passwordAgainET.
 */
package com.telnedex.morhipo.fragments.profile;

import android.text.InputType;
import android.view.View;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;

class AddNewPasswordVisibilityToggle implements View.OnClickListener {
    final AddNewPasswordFragment fragment;

    AddNewPasswordVisibilityToggle(AddNewPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v)
    {
        // Matches only the visible-password text type set in the else branch. Any other input
        // type counts as masked and is switched to visible.
        if (fragment.passwordET.getInputType() == (InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            // The checked image goes with the masked type set just below.
            fragment.hidePasswordCheckbox.setImageResource(R.drawable.checkbox_checked);
            fragment.passwordET.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // A new input type can move the cursor and reset the typeface, so the cursor is put
            // back at the end and the italic typeface is applied again in both branches.
            fragment.passwordET.setSelection(fragment.passwordET.length());
            fragment.passwordET.setTypeface(AppHelpers.typefaceItalic);
        }
        else
        {
            fragment.hidePasswordCheckbox.setImageResource(R.drawable.checkbox_unchecked);
            fragment.passwordET.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            fragment.passwordET.setSelection(fragment.passwordET.length());
            fragment.passwordET.setTypeface(AppHelpers.typefaceItalic);
        }

        if (fragment.passwordAgainET.getInputType() == (InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
            // This image call overrides the one made for passwordET above.
            fragment.hidePasswordCheckbox.setImageResource(R.drawable.checkbox_checked);
            fragment.passwordAgainET.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            fragment.passwordAgainET.setSelection(fragment.passwordAgainET.length());
            fragment.passwordAgainET.setTypeface(AppHelpers.typefaceItalic);
        }
        else
        {
            fragment.hidePasswordCheckbox.setImageResource(R.drawable.checkbox_unchecked);
            fragment.passwordAgainET.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            fragment.passwordAgainET.setSelection(fragment.passwordAgainET.length());
            fragment.passwordAgainET.setTypeface(AppHelpers.typefaceItalic);
        }
    }
}
