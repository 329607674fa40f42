package com.beldevex.mastercard.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.MfsTransactionService;

/**
 * Card registration screen. Widgets are looked up by resource name at runtime, so the host app's
 * layout supplies the ids.
 */
public class MfsRunner$RegisterFragment
  extends Fragment
{
  /**
   * Static and set only by newInstance. Without it, onCreateView returns no view, for example
   * after re-creation through the no-arg constructor.
   */
  static boolean inflatable;
  Button registerButton;
  MaskedMfsEditText cardNumberEditText;
  MaskedMfsIconEditText cardNumberIconEditText;
  MfsSpinner expMonthSpinner;
  MfsSpinner expYearSpinner;
  MaskedMfsEditText mobileNoEditText;
  CheckBox termsCheckBox;
  TextView termsLinkView;
  Button cancelButton;
  Button scanCardButton;
  MaskedMfsEditText cvcEditText;
  MfsEditText cardHolderNameEditText;
  MfsEditText cardNameEditText;
  MfsTransactionService mfsService;
  String sessionId;
  IMfsAction action;
  s context;
  String merchantCode;
  
  /**
   * Leaves service, session, action and context null; only newInstance fills them.
   */
  public MfsRunner$RegisterFragment() {}
  
  private MfsRunner$RegisterFragment(s paramContext, MfsTransactionService paramMfsTransactionService, String paramSessionId, IMfsAction paramIMfsAction, String paramMerchantCode)
  {
    this.mfsService = paramMfsTransactionService;
    this.sessionId = paramSessionId;
    this.action = paramIMfsAction;
    this.context = paramContext;
    this.merchantCode = paramMerchantCode;
  }
  
  /**
   * Sets the static flag for every instance before building this one.
   */
  static MfsRunner$RegisterFragment newInstance(s paramContext, MfsTransactionService paramMfsTransactionService, String paramSessionId, IMfsAction paramIMfsAction, String paramMerchantCode)
  {
    inflatable = true;
    return new MfsRunner$RegisterFragment(paramContext, paramMfsTransactionService, paramSessionId, paramIMfsAction, paramMerchantCode);
  }
  
  public void setMerchantCode(String paramString)
  {
    this.merchantCode = paramString;
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    // Reports cancellation only when Utils disables fragment clearing and no pop has been flagged.
    if ((Utils.getDisableFragmentClear()) && (!Utils.getIsFragmentPop())) {
      this.action.onCanceled();
    }
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    MfsResponse localMfsResponse = new MfsResponse();
    localMfsResponse.setResult(true);
    // Last screen 1 marks this registration screen for the action.
    localMfsResponse.setLastScreen(1);
    this.action.onFragmentShown(localMfsResponse);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setHasOptionsMenu(true);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    int mobileNoId = 0;
    // Cleared here so a later detach counts as a cancellation unless a pop is flagged again.
    Utils.setIsFragmentPop(false);
    if (!inflatable) {
      return null;
    }
    View localView = paramLayoutInflater.inflate(this.context.getResources().getIdentifier("register_dialog", "layout", this.context.getPackageName()), paramViewGroup, false);
    this.registerButton = ((Button)localView.findViewById(this.context.getResources().getIdentifier("btnRegister", "id", this.context.getPackageName())));
    this.registerButton.setEnabled(false);
    this.registerButton.setClickable(false);
    this.termsCheckBox = ((CheckBox)localView.findViewById(this.context.getResources().getIdentifier("checkTerms", "id", this.context.getPackageName())));
    // getIdentifier returns 0 for an unknown name, so optional widgets are bound only when the
    // layout has them.
    int cancelId = this.context.getResources().getIdentifier("btnCancel", "id", this.context.getPackageName());
    if (cancelId != 0)
    {
      this.cancelButton = ((Button)localView.findViewById(cancelId));
      if (this.cancelButton != null) {
        this.cancelButton.setOnClickListener(new MfsRunner$RegisterFragment$1(this));
      }
    }
    this.termsLinkView = ((TextView)localView.findViewById(this.context.getResources().getIdentifier("checkTermsLink", "id", this.context.getPackageName())));
    this.termsLinkView.setOnClickListener(new MfsRunner$RegisterFragment$2(this));
    int monthId = this.context.getResources().getIdentifier("expMonth", "id", this.context.getPackageName());
    int yearId = this.context.getResources().getIdentifier("expYear", "id", this.context.getPackageName());
    int numberId = this.context.getResources().getIdentifier("number", "id", this.context.getPackageName());
    try
    {
      mobileNoId = this.context.getResources().getIdentifier("mobileNo", "id", this.context.getPackageName());
    }
    catch (Exception localException) {}
    this.mobileNoEditText = null;
    if (mobileNoId != 0)
    {
      this.mobileNoEditText = ((MaskedMfsEditText)localView.findViewById(mobileNoId));
      if (this.mobileNoEditText != null) {
        this.mobileNoEditText.setOnFocusChangeListener(new MfsRunner$RegisterFragment$3(this));
      }
    }
    try
    {
      this.cardHolderNameEditText = ((MfsEditText)localView.findViewById(this.context.getResources().getIdentifier("cardHolderName", "id", this.context.getPackageName())));
    }
    catch (Exception localException) {}
    try
    {
      this.cardNameEditText = ((MfsEditText)localView.findViewById(this.context.getResources().getIdentifier("cardName", "id", this.context.getPackageName())));
    }
    catch (Exception localException) {}
    try
    {
      this.cvcEditText = ((MaskedMfsEditText)localView.findViewById(this.context.getResources().getIdentifier("cvc", "id", this.context.getPackageName())));
    }
    catch (Exception localException) {}
    // The number field must be one of the two masked types; any other view class fails view
    // creation.
    if ((!localView.findViewById(numberId).getClass().getName().equals(MaskedMfsEditText.class.getName())) && (!localView.findViewById(numberId).getClass().getName().equals(MaskedMfsIconEditText.class.getName()))) {
      throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
    }
    try
    {
      this.expMonthSpinner = ((MfsSpinner)localView.findViewById(monthId));
      this.expYearSpinner = ((MfsSpinner)localView.findViewById(yearId));
    }
    catch (Exception localException) {}
    // The exact class name is compared, so a subclass of either masked type fails the check above.
    if (localView.findViewById(numberId).getClass().getName().equals(MaskedMfsEditText.class.getName())) {
      this.cardNumberEditText = ((MaskedMfsEditText)localView.findViewById(numberId));
    }
    // The icon field is used only when the plain masked field is absent.
    if (this.cardNumberEditText == null) {
      this.cardNumberIconEditText = ((MaskedMfsIconEditText)localView.findViewById(numberId));
    }
    if (this.cardNumberEditText != null) {
      this.cardNumberEditText.setCardTypeCallback(new MfsRunner$RegisterFragment$4(this));
    } else if (this.cardNumberIconEditText != null) {
      this.cardNumberIconEditText.setCardTypeCallback(new MfsRunner$RegisterFragment$5(this));
    }
    // Matches the initial button state to the terms box before its listener is attached.
    this.registerButton.setEnabled(this.termsCheckBox.isChecked());
    this.registerButton.setClickable(this.termsCheckBox.isChecked());
    this.termsCheckBox.setOnCheckedChangeListener(new MfsRunner$RegisterFragment$6(this));
    // The same cvc view as cvcEditText, handed to the click handler as a plain TextView.
    TextView localTextView = (TextView)localView.findViewById(this.context.getResources().getIdentifier("cvc", "id", this.context.getPackageName()));
    int scanCardId = this.context.getResources().getIdentifier("btnScanCard", "id", this.context.getPackageName());
    if (scanCardId != 0)
    {
      this.scanCardButton = ((Button)localView.findViewById(scanCardId));
      if (this.scanCardButton != null) {
        this.scanCardButton.setOnClickListener(new MfsRunner$RegisterFragment$7(this));
      }
    }
    // The camera icon listener is set only when Utils has an icon and the icon field is in use.
    if (Utils.getCameraIcon() != null) {
      if (this.cardNumberIconEditText != null) {
        this.cardNumberIconEditText.setIconListener(new MfsRunner$RegisterFragment$8(this));
      }
    }
    this.registerButton.setOnClickListener(new MfsRunner$RegisterFragment$9(this, localTextView));
    return localView;
  }
}
