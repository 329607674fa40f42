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
 * ForgotPasswordFragment integrated to ActicityFragment
 */
public class MfsRunner$ForgotPasswordFragment extends Fragment {

    MaskedMfsEditText mobileNoEditText;
    MaskedMfsEditText cardNumberEditText;
    Button submitButton;
    Button cancelButton;
    public String mobileNo;
    MfsTransactionService service;
    IMfsAction action;
    String countryCode, currency;
    FragmentActivity activity;
    /**
     * Shared by all instances. It is set by newInstance and checked in onCreateView.
     */
    static boolean isActive =  false;

    static MfsRunner$ForgotPasswordFragment newInstance(FragmentActivity activity,
                                                               MfsTransactionService service, String mobileNo, String publicKey, String countryCode, IMfsAction action){

        MfsRunner$ForgotPasswordFragment f = new MfsRunner$ForgotPasswordFragment(activity, service, mobileNo, publicKey, countryCode, action);

        isActive = true;
        return f;
    }

    private MfsRunner$ForgotPasswordFragment(FragmentActivity activity, MfsTransactionService service,
                                                  String msisdn, String apiKey, String countryCode, IMfsAction action){

        this.service = service;
        mobileNo = msisdn;
        this.action = action;
        this.activity = activity;
        this.countryCode = countryCode;
        this.currency = apiKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment shows no UI until a factory call has activated it.
        if(!MfsRunner$ForgotPasswordFragment.isActive)
        {
            View forgot_password_layout = null;
            return forgot_password_layout;
        }

        // The layout and ids are resolved by name from the host app's resources.
        int forgot_password_id = activity.getResources().
                getIdentifier("forgot_password", "layout", activity.getPackageName());
        int mobileNoId = 0;
        View forgot_password_layout = inflater.inflate(forgot_password_id,
                container, false);
        int btnSubmitId = activity.getResources().
                getIdentifier("btnSubmit", "id", activity.getPackageName());
        submitButton = (Button) forgot_password_layout.findViewById(btnSubmitId);

        int cardNumberId = activity.getResources().
                getIdentifier("number", "id", activity.getPackageName());

        // A missing "mobileNo" id leaves the value at 0, and the submit listener then keeps the
        // mobileNo given to the factory.
        try
        {
        	mobileNoId = activity.getResources().
                    getIdentifier("mobileNo", "id", activity.getPackageName());
        }catch(Exception e){}


        // The card number view must exist and be exactly MaskedMfsEditText. Subclasses are
        // rejected.
        if(!forgot_password_layout.findViewById(cardNumberId).getClass().getName().
                equals(MaskedMfsEditText.class.getName()))
            throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");

        // Reset on every view creation so a field from an earlier view is not reused.
        mobileNoEditText = null;
        if(mobileNoId != 0)
            mobileNoEditText = (MaskedMfsEditText) forgot_password_layout.findViewById(mobileNoId);
        
        int btnCancelId = activity.getResources().
                getIdentifier("btnCancel", "id", activity.getPackageName());
        // The cancel button is optional.
        if(btnCancelId !=0)
        {
	        cancelButton = (Button) forgot_password_layout.findViewById(btnCancelId);
	        if(cancelButton != null)
	        {
	        	cancelButton.setOnClickListener(new MfsRunner$ForgotPasswordFragment$1(this));
	        }
        }
        MfsResponse response = new MfsResponse();

        cardNumberEditText = (MaskedMfsEditText) forgot_password_layout.
                        findViewById(cardNumberId);



        // The layout must contain "btnSubmit", or this line throws a NullPointerException.
        submitButton.setOnClickListener(new MfsRunner$ForgotPasswordFragment$2(this));
        return forgot_password_layout;
    }


}
