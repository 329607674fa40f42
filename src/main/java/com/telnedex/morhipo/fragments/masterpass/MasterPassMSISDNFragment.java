/*
 * Collects a mobile number, prefills it from the value stored in MasterPassHelper, and on save
 * writes it back with a 90 prefix before asking MasterPassHelper.saveMsisdn to store it.
 * onCreateView installs a PhoneNumberWatcher and the prefill. onSaveMSISDNPressed validates the
 * number, shows progress and waits for the save callback. Both buttons close the overlay by
 * popping the shared FragmentNavigator back stack. The header is hidden while the overlay is up
 * and reset to the checkout-complete title when its view is destroyed. A caller can set
 * completionListener to hear about a successful save.
 */
package com.telnedex.morhipo.fragments.masterpass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.PhoneNumberWatcher;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.beldevex.mastercard.db.Utils;

import org.greenrobot.eventbus.EventBus;

public class MasterPassMSISDNFragment extends BaseFragment {

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    /**
     * Holds the number without its 90 prefix, and is set only when the stored default is used for
     * the prefill.
     */
    String msisdn;

    /**
     * Optional hook run after a successful save; if it is left null, no one else is told.
     */
    public MasterPassHelper.SuccessCallback completionListener;


    @Override
    public int getFragmentLayout() {
        return R.layout.overlay_get_msisdn;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set up header
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE, ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        // Tie controls
        ButterKnife.bind(this, view);
        // Setup phone number filter
        etPhoneNumber.addTextChangedListener(new PhoneNumberWatcher(etPhoneNumber, true));
        // Set stored msisdn if exists, formatted
        if (!TextUtils.isEmpty(MasterPassHelper.msisdn) || !TextUtils.isEmpty(MasterPassHelper.defaultMsisdn)) {
            // Only defaultMsisdn feeds the prefill, and only when it starts with 90. A stored
            // value of 90 followed by ten digits puts just those ten digits, masked, into the
            // field; any other value leaves the field empty.
            if (MasterPassHelper.defaultMsisdn.startsWith("90")) {
                msisdn = MasterPassHelper.defaultMsisdn.substring(2);
                etPhoneNumber.setText(AppHelpers.maskPhoneNumber(msisdn));
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        setEnablePopUp(false);
        super.onStart();
    }

    @OnClick(R.id.btnSaveMSISDN)
    public void onSaveMSISDNPressed() {
        // Validate phone number
        Boolean allGood = true;
        // Check length
        String normNumber = AppUtils.normalizePhone(etPhoneNumber.getText().toString());
        // Only the length is checked, on the normalised digits. Fewer than 10 puts the error on
        // the field and skips the save.
        if (normNumber.length() < 10) {
            etPhoneNumber.setError(MorhipoApp.requireInstance().getString(R.string.masterpass_error_7));
            allGood = false;
        }
        // See if error exists
        if (allGood) {
            // Close the keyboard
            MainActivity.activity.hideSoftKeyboard();
            // Show the progress
            ProgressDialogs.showProgress();
            // Save msisdns
            MasterPassHelper.msisdn = "90" + normNumber;
            // Both fields get the same value, 90 plus the normalised digits, so the next prefill
            // finds it in defaultMsisdn with the prefix it expects.
            MasterPassHelper.defaultMsisdn = new StringBuilder("90").append(normNumber).toString();
            Utils.setMsisdn(MasterPassHelper.msisdn);
            // Request token
            MasterPassHelper.saveMsisdn(new MasterPassHelper.SuccessCallback() {
                // Dismisses the progress dialog shown above and pops this overlay, and only then
                // calls completionListener, when one is set.
                @Override
                public void onSuccess() {
                    // Dismiss progress
                    ProgressDialogs.dismissProgress();
                    // Close this overlay
                    FragmentNavigator.fragmentManager.popBackStack();
                    // Call completion listener too
                    if (completionListener != null)
                        completionListener.onSuccess();
                }
            });
        }
    }

    /**
     * Closes without saving; the stored numbers stay as they were.
     */
    @OnClick(R.id.btnCancel)
    public void onCancelPressed() {
        // Close the keyboard
        MainActivity.activity.hideSoftKeyboard();
        // Close Fragment
        FragmentNavigator.fragmentManager.popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_VISIBLE, MorhipoApp.requireInstance().getString(R.string.title_checkout_complete)));
    }

}
