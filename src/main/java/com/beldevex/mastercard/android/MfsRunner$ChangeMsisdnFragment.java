package com.beldevex.mastercard.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldevex.common.MfsResponse;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.MfsTransactionService;

/**
 * Class MfsRunner.ChangeMsisdnFragment.
 */
public class MfsRunner$ChangeMsisdnFragment extends Fragment {
	
	IMfsAction callback;
	MfsTransactionService mfsService;
	FragmentActivity activity;
	MaskedMfsEditText oldMsisdnInput;
	MaskedMfsEditText newMsisdnInput;
	Button submitButton;
	Button cancelButton;
	String requestId;
	public String pendingMsisdn;
	public String oldMsisdn;
	public String newMsisdn;
	/**
	 * Static, so it is shared by every instance; once any newInstance call has run, it stays true
	 * for the life of the process.
	 */
	static boolean ready = false;
	
	/**
	 * Sets ready before constructing, so onCreateView will inflate the layout.
	 */
	static MfsRunner$ChangeMsisdnFragment newInstance(FragmentActivity activity, MfsTransactionService service, IMfsAction callback, String requestId) {
		ready = true;
		MfsRunner$ChangeMsisdnFragment f = new MfsRunner$ChangeMsisdnFragment(activity, service, requestId, callback);
		return f;
	}

	private MfsRunner$ChangeMsisdnFragment(FragmentActivity activity, MfsTransactionService service, String requestId, IMfsAction callback) {
		this.mfsService = service;
		this.callback = callback;
		this.activity = activity;
		this.requestId = requestId;
		this.pendingMsisdn = this.pendingMsisdn;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// Without a prior newInstance call, no view is created.
    	if (ready == false)
    		return null;
        
        // Resources are looked up by name at runtime; getIdentifier returns 0 when a name is
        // missing.
        int rid = activity.getResources().getIdentifier("change_msisdn", "layout", activity.getPackageName());
        View result = inflater.inflate(rid, container, false);
        submitButton = (Button)result.findViewById(activity.getResources().getIdentifier("btnSubmit", "id", activity.getPackageName()));

        rid = 0;
        // A thrown lookup leaves rid at 0.
        try { rid = activity.getResources().getIdentifier("mobileNoOld", "id", activity.getPackageName()); } catch (Exception ex) {}
        // The exact class name must match, so a plain EditText or a subclass of MaskedMfsEditText
        // is rejected.
        if (!result.findViewById(rid).getClass().getName().equals(MaskedMfsEditText.class.getName()))
        	throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");
        
        oldMsisdnInput = null;
        if (rid != 0)
        	oldMsisdnInput = (MaskedMfsEditText)result.findViewById(rid);
        
        rid = 0;
        try { rid = activity.getResources().getIdentifier("mobileNoNew", "id", activity.getPackageName()); } catch (Exception ex) {}
        if (!result.findViewById(rid).getClass().getName().equals(MaskedMfsEditText.class.getName()))
        	throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");
        
        newMsisdnInput = null;
        if (rid != 0)
        	newMsisdnInput = (MaskedMfsEditText)result.findViewById(rid);

        // The cancel button is optional; without its id or view, no cancel listener is set.
        rid = activity.getResources().getIdentifier("btnCancel", "id", activity.getPackageName());
        if (rid != 0) {
        	cancelButton = (Button)result.findViewById(rid);
        	if (cancelButton != null)
        		cancelButton.setOnClickListener(new MfsRunner$ChangeMsisdnFragment$1(this));
        }
        
        final MfsResponse result2 = new MfsResponse();

        // The submit button is required; its lookup has no zero check.
        submitButton.setOnClickListener(new MfsRunner$ChangeMsisdnFragment$2(this));
        
        return result;
    }
}
