/*
 * Handles the successful reply to a profile update made from ProfileDetailsFragment. It closes the
 * progress dialog and copies the edited fields into the current User, then saves the user and
 * posts an EmptyEvent. After that it either shows a success dialog and pops the back stack, or it
 * opens ProfileUpdateSuccessFragment when the mobile number changed.
 */
package com.telnedex.morhipo.fragments.profile;

import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.EmptyEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.UpdateUserInfoResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class ProfileUpdateCallback extends BaseCallback {

	final ProfileDetailsFragment detailsFragment;
	/**
	 * Kept only so that it can be handed unchanged to the success fragment's params.
	 */
	final HashMap arguments;

	ProfileUpdateCallback(ProfileDetailsFragment detailsFragment, HashMap arguments) {
		this.detailsFragment = detailsFragment;
		this.arguments = arguments;
	}

	@Override
	public void onSuccess(Object result) {
		UpdateUserInfoResponse response = (UpdateUserInfoResponse)result;
		ProgressDialogs.dismissProgress();
		// The first name is taken from the form as typed, not from the response.
		User.current().firstName = this.detailsFragment.nameET.getText().toString();
		// The surname is rewritten only when it is non-empty. For example, "sMITH" becomes
		// "Smith". An empty field leaves lastName as it was.
		if (this.detailsFragment.surnameET.getText() != null && AppUtils.getTextLength(this.detailsFragment.surnameET) > 0) {
			User.current().lastName = this.detailsFragment.surnameET.getText().toString().substring(0, 1).toUpperCase() + this.detailsFragment.surnameET.getText().toString().substring(1).toLowerCase();
		}

		User.current().gender = this.detailsFragment.gender;
		User.current().birthDate = this.detailsFragment.birthDate;
		User.saveCurrentUser();
		EventBus.getDefault().post(new EmptyEvent());
		// When mobileChanged is set, the success fragment is shown instead of the dialog.
		if (!this.detailsFragment.mobileChanged) {
			AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.updated_profile, AppUtils.setTitleFromResource(R.string.success, new MaterialAlertDialogBuilder(MainActivity.activity))), null);
			FragmentNavigator.fragmentManager.popBackStack();
		} else {
			ProfileUpdateSuccessFragment fragment = new ProfileUpdateSuccessFragment();
			fragment.params = this.arguments;
			FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, false, 2);
		}

	}
}
