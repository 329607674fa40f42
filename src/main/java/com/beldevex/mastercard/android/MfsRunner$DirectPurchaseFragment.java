package com.beldevex.mastercard.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.MfsTransactionService;

/**
 * DirectPurchaseFragment integrated to ActicityFragment
 */
public class MfsRunner$DirectPurchaseFragment extends Fragment {
    
    /**
     * Controls are resolved by resource name in onCreateView, so the host app's layout supplies
     * them. Some controls can be overridden by instances held in Utils.
     */
    Button submitButton;
    MaskedMfsEditText cardNumberEditText;
    MaskedMfsIconEditText cardNumberIconEditText;
    EditText cardHolderNameEditText,cvcEditText;
    MfsSpinner expMonthSpinner, expYearSpinner;
    CheckBox acceptTermsCheckBox;
    TextView acceptTermsLink;
    Button cancelButton;
    Button scanCardButton;
    MfsTransactionService service;
    IMfsAction action;
    FragmentActivity activity;
    String phoneNumber, lastInput, countryCode, currency;
    /**
     * Shared by every instance. newInstance sets it and nothing in this class clears it. While it
     * is false, onCreateView returns no view.
     */
    static boolean isActive =  false;

    /**
     * Counts a detach as a cancellation only when fragment clearing is disabled and the pop flag
     * is not set. onCreateView clears that flag.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(Utils.getDisableFragmentClear() && !Utils.getIsFragmentPop())
            action.onCanceled();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent after each view creation, so the action is told every time the screen becomes
        // visible.
        MfsResponse response = new MfsResponse();
        response.setResult(true);
        response.setLastScreen(8);
        action.onFragmentShown(response);
    }

    /**
     * The dependencies live in fields and are not saved to arguments, so this factory is the only
     * way to supply them.
     */
    static MfsRunner$DirectPurchaseFragment newInstance(FragmentActivity activity,
                                                               MfsTransactionService service,
                                                               IMfsAction action, String cntryCode, String currency, String phnNumber) {
       
        MfsRunner$DirectPurchaseFragment f = new MfsRunner$DirectPurchaseFragment(activity, service, cntryCode, action, currency, phnNumber);

        isActive = true;
        return f;
    }
    
    public void setPhoneNumber(String phnNumber) {
    	phoneNumber = phnNumber;
    }

    private MfsRunner$DirectPurchaseFragment(FragmentActivity activity, MfsTransactionService service,
                                                  String cntryCode, IMfsAction action, String currency, String phnNumber){

        this.service = service;
        this.action = action;
        this.activity = activity;
        phoneNumber = phnNumber;
        this.lastInput = lastInput;
        this.countryCode = cntryCode;
        this.currency = currency;
    }

    /**
     * The framework needs a public no-arg constructor. An instance built this way has no activity,
     * service or action.
     */
    public MfsRunner$DirectPurchaseFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Clears the pop flag so a later detach counts as a cancel unless something sets the flag
        // again.
        Utils.setIsFragmentPop(false);
        if(!MfsRunner$DirectPurchaseFragment.isActive)
        {
        	View direct_purchase_layout = null;
            return direct_purchase_layout;
        }

      

        // getIdentifier returns 0 when no resource has that name.
        int direct_purchase_id = activity.getResources().
                getIdentifier("direct_purchase", "layout", activity.getPackageName());
        View direct_purchase = inflater.inflate(direct_purchase_id,
                container, false);
        
        int btnPurchaseId = activity.getResources().
                getIdentifier("btnPurchase", "id", activity.getPackageName());
        // A submit button from Utils takes precedence over the one in the layout.
        if(Utils.getSubmitButton()==null)
        	submitButton = (Button) direct_purchase.findViewById(btnPurchaseId);
     else   	
        	submitButton = Utils.getSubmitButton();


        int checkTermsId = activity.getResources().
                getIdentifier("checkTerms", "id", activity.getPackageName());
        if(Utils.getAcceptTermsCheckBox() ==null)
        	acceptTermsCheckBox = (CheckBox) direct_purchase.findViewById(checkTermsId);
        else
        	acceptTermsCheckBox = Utils.getAcceptTermsCheckBox();
        // The checkbox is optional and gets a listener only when it is present.
        if(acceptTermsCheckBox != null)
        {
        	acceptTermsCheckBox.setOnCheckedChangeListener(new MfsRunner$DirectPurchaseFragment$1(this));
        }

        int btnCancelId = activity.getResources().
                getIdentifier("btnCancel", "id", activity.getPackageName());
        // An id of 0 means the host app has no cancel button.
        if(btnCancelId !=0)
        {
	        cancelButton = (Button) direct_purchase.findViewById(btnCancelId);
	        if(cancelButton != null)
	        {
	        	cancelButton.setOnClickListener(new MfsRunner$DirectPurchaseFragment$2(this));
	        }
        }

        
        int acceptTermsLinkId = activity.getResources().
                getIdentifier("checkTermsLink", "id", activity.getPackageName());
        if(Utils.getAcceptTermsLink()==null)
        	acceptTermsLink = (TextView) direct_purchase.findViewById(acceptTermsLinkId);
        else
        	acceptTermsLink = Utils.getAcceptTermsLink();
        // There is no null check here, so either Utils or the layout's "checkTermsLink" must
        // provide this view.
        acceptTermsLink.setOnClickListener(new MfsRunner$DirectPurchaseFragment$3(this));
        

       
        int expMonthId = activity.getResources().
                getIdentifier("expMonth", "id", activity.getPackageName());

        int expYearId = activity.getResources().
                getIdentifier("expYear", "id", activity.getPackageName());

        int cardNumberId = activity.getResources().
                getIdentifier("number", "id", activity.getPackageName());

        // A view of another type throws ClassCastException. That exception is swallowed and the
        // field stays null.
        try
        {
	        int cardholderNameId = activity.getResources().
	                getIdentifier("cardHolderName", "id", activity.getPackageName());
	        cardHolderNameEditText = (EditText) direct_purchase.findViewById(cardholderNameId);
        }catch(Exception e){}
        try
        {
	        int cardCvcId = activity.getResources().
	                getIdentifier("cvc", "id", activity.getPackageName());
	        cvcEditText = (EditText) direct_purchase.findViewById(cardCvcId);
        }catch(Exception e){}
        
        
        // Class names are compared exactly, so subclasses are rejected too. The view must exist,
        // or this line throws a NullPointerException.
        if(!direct_purchase.findViewById(cardNumberId).getClass().getName().
                equals(MaskedMfsEditText.class.getName()) && !direct_purchase.findViewById(cardNumberId).getClass().getName().
                equals(MaskedMfsIconEditText.class.getName()))
            throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");


        // A failed cast of either spinner is swallowed, which can leave one or both spinners null.
        try
        {
        expMonthSpinner = (MfsSpinner) direct_purchase.findViewById(expMonthId);
        expYearSpinner = (MfsSpinner) direct_purchase.findViewById(expYearId);
        }catch(Exception e){}
        

        
        if(direct_purchase.findViewById(cardNumberId).getClass().getName().
                equals(MaskedMfsEditText.class.getName()))
        	cardNumberEditText = (MaskedMfsEditText) direct_purchase.
                findViewById(cardNumberId);

        // Because the check above passed, a card number view that is not the plain masked type is
        // the icon type.
        if(cardNumberEditText==null)
        	cardNumberIconEditText = (MaskedMfsIconEditText) direct_purchase.
                    findViewById(cardNumberId);
        
        // Only the variant found in the layout gets the card type callback.
        if(cardNumberEditText != null)
        {
	        cardNumberEditText.setCardTypeCallback(new MfsRunner$DirectPurchaseFragment$4(this));
        }
        else
        {
        	if(cardNumberIconEditText != null)
        	{
        		cardNumberIconEditText.setCardTypeCallback(new MfsRunner$DirectPurchaseFragment$5(this));
        	}
        }
        
        // Looks up the same "cvc" id as cvcEditText, so this is the same view read as a TextView.
        TextView cvcDescription = (TextView)direct_purchase.findViewById(activity.getResources().
                getIdentifier("cvc", "id", activity.getPackageName()));
        
        int scanCardId = activity.getResources().
                getIdentifier("btnScanCard", "id", activity.getPackageName());
        if(scanCardId !=0)
        {
	        scanCardButton = (Button) direct_purchase.findViewById(scanCardId);
	        if(scanCardButton != null)
	        {
	        	scanCardButton.setOnClickListener(new MfsRunner$DirectPurchaseFragment$6(this));
	        }
        }
        
        // The icon listener is set only when a camera icon is configured and the icon variant is
        // in use.
        if(Utils.getCameraIcon() !=null)
        {
        	if(cardNumberIconEditText !=null)
        	{
        		cardNumberIconEditText.setIconListener(new MfsRunner$DirectPurchaseFragment$7(this));
        	}
        }
        
        // submitButton must be non-null here, supplied either by Utils or by the layout's
        // "btnPurchase".
        submitButton.setOnClickListener(new MfsRunner$DirectPurchaseFragment$8(this, cvcDescription));

        return direct_purchase;
    }
}
