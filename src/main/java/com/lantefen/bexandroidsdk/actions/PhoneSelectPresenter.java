/*
 * Lets the user pick one phone number from the list in a password-reset start response and submits
 * that choice. The constructor stores the fragment and views, then the response, and only then
 * builds the dropdown, which reads the response. The fragment is the click listener for the
 * continue and dropdown buttons, and onClick routes those two ids. selectedIndex indexes both the
 * shown msisdn list and the encrypted list, so the two lists must hold matching entries in the
 * same order; the encrypted entry is sent, and on success the plain number goes to the verify
 * step.
 */
package com.lantefen.bexandroidsdk.actions;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.screens.adapters.PhoneListAdapter;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.ExpandCollapseAnimation;
import com.lantefen.bexandroidsdk.en.PASS_COMPLETE_TYPE;
import com.lantefen.bexandroidsdk.flows.PasswordResetStep2Fragment;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexrequests.SelectMsisdnForgetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.ValidateMsisdnForgetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.SelectMsisdnForgetPasswordResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.StartForgetPasswordResponse;

public class PhoneSelectPresenter {

	private AppCompatButton dropDownButton;
	private PasswordResetStep2Fragment host;
	private StartForgetPasswordResponse response;
	/**
	 * Starts at 0 to match the first number that setupDropdown puts in the label.
	 */
	private int selectedIndex = 0;
	private PhoneListAdapter phoneAdapter;
	private ListView phoneList;
	private RelativeLayout dropdownLayout;
	private AppCompatTextView selectionLabel;
	private AppCompatButton continueButton;

	public PhoneSelectPresenter(PasswordResetStep2Fragment passwordResetStep2Fragment, View view,
			StartForgetPasswordResponse response, String note) {
		this.setHost(passwordResetStep2Fragment);
		setDropDownButton((AppCompatButton) view.findViewById(R.id.drop_down_btn));
		this.setContinueButton((AppCompatButton) view.findViewById(R.id.appcmpbtn_continue2));
		setSelectionLabel((AppCompatTextView) view.findViewById(R.id.selection_label));
		setDownArrow((AppCompatImageView) view.findViewById(R.id.down_arrow));
		setPhoneList((ListView) view.findViewById(R.id.phone_list_view));
		setDropdownLayout((RelativeLayout) view.findViewById(R.id.rl_dropdownList));
		this.setResponse(response);
		this.acceptNote(note);
		// Both buttons report to the fragment; onClick below recognises their two ids.
		continueButton.setOnClickListener(host);
		dropDownButton.setOnClickListener(host);
		setupDropdown();
	}

	private void submitSelection() {
		this.host.getHostActivity().showProgress();
		// Sends the encrypted form of the selected entry; the plain number from getMsisdnList is
		// not part of this request.
		ServiceFactory.getService().requestSelectMsisdnForgetPassword(new SelectMsisdnForgetPasswordRequest(response.getEncryptedList()
				.get(selectedIndex)), host.getString(R.string.bxsdk_rp_ph_s)).enqueue(new ResponseCallback<SelectMsisdnForgetPasswordResponse>(host.getHostActivity()) {

					@Override
					public void onSuccess(SelectMsisdnForgetPasswordResponse response) {
						host.getHostActivity().hideProgress();
						// The msisdn is the selected entry, as the list shows it.
						ValidateMsisdnForgetPasswordRequest loadPanParams = new ValidateMsisdnForgetPasswordRequest(new StringBuilder("")
								.append(PhoneSelectPresenter.this.response.getMsisdnList().get(PhoneSelectPresenter.this.selectedIndex)).toString(), "", "", null);
						// The callback's response parameter shadows the field, so the start
						// response is reached through PhoneSelectPresenter.this for the number and
						// the TCKN flag; the select response itself is never read.
						host.getHostActivity().getNavigator().showVerifyStep(loadPanParams, PASS_COMPLETE_TYPE.PHONE, PhoneSelectPresenter.this.response.getMsisdnList().get(PhoneSelectPresenter.this.selectedIndex)
								, PhoneSelectPresenter.this.response.isTcknRequired());

					}

					@Override
					public void onError(String errorCode, String errorDetail) {
						host.getHostActivity().hideProgress();
						// The false argument is passed straight to showErrorDialog; nothing
						// navigates, so the same selection stays in place for another try.
						DialogHelper.showErrorDialog(host.getHostActivity(), errorDetail, false);
					}
				});
	}

	private void toggleDropdown() {
		// The same animation is started to open and to close the list, built with the layout, 200
		// and the dropdown button.
		ExpandCollapseAnimation expandCollapseAnimation = new ExpandCollapseAnimation(dropdownLayout, 200, dropDownButton);
		dropdownLayout.startAnimation(expandCollapseAnimation);
	}

	public void setPhoneList(ListView phoneList2) {
		phoneList = phoneList2;
	}

	private void setupDropdown() {
		// Needs at least one msisdn, since entry 0 is shown as the default selection before the
		// user opens the list.
		selectionLabel.setText(response.getMsisdnList().get(0));
		phoneAdapter = new PhoneListAdapter(host.getHostActivity(), response.getMsisdnList());
		phoneList.setAdapter(phoneAdapter);
		phoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View myView, int position, long id) {
				// Example: tapping the third row sets selectedIndex to 2, shows that number in the
				// label and collapses the list; continue then sends encrypted entry 2.
				selectedIndex = position;
				selectionLabel.setText(response.getMsisdnList().get(selectedIndex));
				toggleDropdown();
			}
		});
	}

	public void setDropdownLayout(RelativeLayout viewById) {
		dropdownLayout = viewById;
	}

	public void setDropDownButton(AppCompatButton butn) {
		dropDownButton = butn;
	}

	public void setDownArrow(AppCompatImageView p) {
	}

	public void setSelectionLabel(AppCompatTextView tv) {
		selectionLabel = tv;
	}

	public void setHost(PasswordResetStep2Fragment passwordResetStep2Fragment) {
		host = passwordResetStep2Fragment;
	}

	public void setResponse(StartForgetPasswordResponse response2) {
		response = response2;
	}

	public void acceptNote(String note) {
	}

	public void goBack() {
		// Back first closes an open dropdown; only when the list is hidden does it leave this
		// step.
		if (dropdownLayout.getVisibility() == View.VISIBLE) {
			toggleDropdown();
			return;
		}
		this.host.getHostActivity().navigateBack();
	}

	public void onClick(View view) {
		// Clicks from any other view are ignored.
		if (view.getId() == R.id.appcmpbtn_continue2) {
			submitSelection();
			return;
		}
		if (view.getId() == R.id.drop_down_btn) {
			toggleDropdown();
		}
	}

	public void setContinueButton(AppCompatButton but) {
		continueButton = but;
	}
}
