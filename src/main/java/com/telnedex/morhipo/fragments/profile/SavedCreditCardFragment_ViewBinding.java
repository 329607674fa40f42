/*
 * Binds the three LinearLayout fields of SavedCreditCardFragment from the given view. For each
 * field, findRequiredView looks up the id and castView checks the type. The quoted text names the
 * field in the IllegalStateException that ButterKnife throws when the id is missing or has the
 * wrong class.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class SavedCreditCardFragment_ViewBinding implements Unbinder {

    /**
     *constructor
     */
    public SavedCreditCardFragment_ViewBinding(SavedCreditCardFragment savedCreditCardFragment, View view) {

        /**
         *bind views
         */
        savedCreditCardFragment.noCardInfoLL = Utils.castView(Utils.findRequiredView(view, R.id.noCardInfoLL, "field 'noCardInfoLL'"), R.id.noCardInfoLL, "field 'noCardInfoLL'", LinearLayout.class);
        // The fields are assigned one by one, so a failure here leaves noCardInfoLL already set
        // and the others unset.
        savedCreditCardFragment.creditCardContainerLL = Utils.castView(Utils.findRequiredView(view, R.id.creditCardContainerLL, "field 'creditCardContainerLL'"), R.id.creditCardContainerLL, "field 'creditCardContainerLL'", LinearLayout.class);
        savedCreditCardFragment.masterPassLogoLL = Utils.castView(Utils.findRequiredView(view, R.id.masterPassLogoLL, "field 'masterPassLogoLL'"), R.id.masterPassLogoLL, "field 'masterPassLogoLL'", LinearLayout.class);
    }

    /**
     * Empty, so unbinding leaves every bound field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
