package com.beldevex.mastercard.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.MfsTransactionService;

/**
 * Class MfsRunner.CompleteRegistrationFragment.
 */

public class MfsRunner$CompleteRegistrationFragment extends Fragment {
	
	IMfsAction callback;
	MfsTransactionService mfsService;
	FragmentActivity activity;
	TextView cardNameInput;
	Button completeButton;
	Button cancelButton;
	String cardId;
	String requestRef;
	public String msisdn;
	/**
	 * Static and shared by all instances; it is set by newInstance and never reset here.
	 */
	static boolean ready = false;

	/**
	 * This is the only way to build the fragment, since the constructor is private.
	 */
	static MfsRunner$CompleteRegistrationFragment newInstance(FragmentActivity activity, MfsTransactionService service, IMfsAction callback, String msisdn, String cardId, String requestRef) {
		ready = true;
		MfsRunner$CompleteRegistrationFragment f = new MfsRunner$CompleteRegistrationFragment(activity, service, callback, msisdn, cardId, requestRef);
		return f;
	}

	private MfsRunner$CompleteRegistrationFragment(FragmentActivity activity, MfsTransactionService service, IMfsAction callback, String msisdn, String cardId, String requestRef) {
		this.mfsService = service;
		this.msisdn = msisdn;
		this.callback = callback;
		this.activity = activity;
		this.cardId = cardId;
		this.requestRef = requestRef;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// Returns no view unless newInstance has run in this process.
    	if (ready == false)
    		return null;
        int rid = activity.getResources().getIdentifier("complete_registration", "layout", activity.getPackageName());
        View result = inflater.inflate(rid, container, false);
        // The card name view must be an MfsEditText, or the cast throws.
        cardNameInput = (MfsEditText)result.findViewById(activity.getResources().getIdentifier("cardName", "id", activity.getPackageName()));
        // Required: the listener is set below without a null check.
        completeButton = (Button)result.findViewById(activity.getResources().getIdentifier("btnComplete", "id", activity.getPackageName()));

        // Cancel is optional; a missing id or view leaves it without a listener.
        rid = activity.getResources().getIdentifier("btnCancel", "id", activity.getPackageName());
        if (rid != 0) {
        	cancelButton = (Button)result.findViewById(rid);
        	if (cancelButton != null)
        		cancelButton.setOnClickListener(new MfsRunner$CompleteRegistrationFragment$1(this));
        }

        completeButton.setOnClickListener(new MfsRunner$CompleteRegistrationFragment$2(this));
        return result;
    }
}
