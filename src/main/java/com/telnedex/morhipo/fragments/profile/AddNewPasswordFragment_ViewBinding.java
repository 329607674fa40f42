/*
 * ButterKnife binding for AddNewPasswordFragment. It looks up six views in the inflated layout and
 * assigns them to the fragment's fields. It also attaches debounced click listeners that call the
 * fragment's close, home-page and register methods.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.telnedex.morhipo.R;

public class AddNewPasswordFragment_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws if an id is absent from the layout, and castView throws if the view
     * is not of the expected class. A layout change that drops or retypes one of these views fails
     * here at bind time.
     */
    public AddNewPasswordFragment_ViewBinding(AddNewPasswordFragment target, View source) {
        target.hidePasswordCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.hidePasswordCheckbox, "field 'hidePasswordCheckbox'"), R.id.hidePasswordCheckbox, "field 'hidePasswordCheckbox'", ImageView.class);
        target.hidePasswordButton = Utils.castView(Utils.findRequiredView(source, R.id.hidePasswordButton, "field 'hidePasswordButton'"), R.id.hidePasswordButton, "field 'hidePasswordButton'", LinearLayout.class);
        target.passwordET = Utils.castView(Utils.findRequiredView(source, R.id.passwordET, "field 'passwordET'"), R.id.passwordET, "field 'passwordET'", TextInputEditText.class);
        target.passwordAgainET = Utils.castView(Utils.findRequiredView(source, R.id.passwordAgainET, "field 'passwordAgainET'"), R.id.passwordAgainET, "field 'passwordAgainET'", TextInputEditText.class);
        target.addPasswordLL = Utils.castView(Utils.findRequiredView(source, R.id.addPasswordLL, "field 'addPasswordLL'"), R.id.addPasswordLL, "field 'addPasswordLL'", LinearLayout.class);
        target.successfulLL = Utils.castView(Utils.findRequiredView(source, R.id.successfulLL, "field 'successfulLL'"), R.id.successfulLL, "field 'successfulLL'", LinearLayout.class);
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap submits once.
        Utils.findRequiredView(source, R.id.closeBTN, "method 'closeClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        Utils.findRequiredView(source, R.id.gotoHomePageButton, "method 'gotoHomePage'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoHomePage();
            }
        });
        // The register button triggers validation and, if it passes, the network request.
        Utils.findRequiredView(source, R.id.registerButton, "method 'onRegisterButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterButtonPressed();
            }
        });
    }

    /**
     * Fields assigned on the target are not cleared when unbinding.
     */
    @Override
    public void unbind() {
        // Nothing is kept here to release.
    }
}
