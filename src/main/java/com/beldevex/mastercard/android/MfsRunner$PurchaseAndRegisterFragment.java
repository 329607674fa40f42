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
 * Card form that purchases and registers the card in one step. Every view is looked up by resource
 * name in the host app's package, so the host layout decides which optional parts appear.
 */
public class MfsRunner$PurchaseAndRegisterFragment extends Fragment {
   /**
    * Static and set by any newInstance call, and never cleared here, so it does not show whether
    * this instance's own fields were filled.
    */
   static boolean ready;
   FragmentActivity activity;
   Button submitButton;
   Button cancelButton;
   Button scanCardButton;
   IMfsAction action;
   MaskedMfsEditText mobileNoEditText;
   MaskedMfsEditText cardNumberEditText;
   MfsSpinner expMonthSpinner;
   MfsSpinner expYearSpinner;
   MfsTransactionService mfsService;
   CheckBox termsCheckBox;
   String amount;
   EditText cardHolderNameEditText;
   EditText cardNameEditText;
   EditText cvcEditText;
   TextView termsLinkView;
   String description;
   String merchantCode;
   String reference;

   /**
    * The fragment framework needs this to recreate the fragment, and on that path the fields that
    * newInstance fills stay null.
    */
   public MfsRunner$PurchaseAndRegisterFragment() {
   }

   private MfsRunner$PurchaseAndRegisterFragment(FragmentActivity activity, MfsTransactionService mfsService, String amount, IMfsAction action, String reference, String merchantCode, String description) {
      this.mfsService = mfsService;
      this.action = action;
      this.activity = activity;
      this.merchantCode = merchantCode;
      this.amount = amount;
      this.reference = reference;
      this.description = description;
   }

   /**
    * Use this rather than the constructors, because it sets ready and fills the fields the views
    * depend on.
    */
   static MfsRunner$PurchaseAndRegisterFragment newInstance(FragmentActivity activity, MfsTransactionService mfsService, IMfsAction action, String amount, String reference, String merchantCode, String description) {
      ready = true;
      return new MfsRunner$PurchaseAndRegisterFragment(activity, mfsService, amount, action, reference, merchantCode, description);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setHasOptionsMenu(true);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if(!ready) {
         return null;
      } else {
         int layoutId = this.activity.getResources().getIdentifier("purchase_and_register", "layout", this.activity.getPackageName());
         View view = inflater.inflate(layoutId, container, false);
         this.submitButton = (Button)view.findViewById(this.activity.getResources().getIdentifier("btnPurchase", "id", this.activity.getPackageName()));
         // The custom button text applies only when Utils returns a non-empty name.
         if(Utils.getSubmitButtonName() != null && !Utils.getSubmitButtonName().equalsIgnoreCase("")) {
            this.submitButton.setText(Utils.getSubmitButtonName());
         }

         // The button starts not clickable; once the views are found, its state is taken from the
         // checkbox.
         this.submitButton.setClickable(false);
         // The checkbox and the "checkTermsLink" view are required, and missing ones make later
         // calls throw.
         this.termsCheckBox = (CheckBox)view.findViewById(this.activity.getResources().getIdentifier("checkTerms", "id", this.activity.getPackageName()));
         int cancelId = this.activity.getResources().getIdentifier("btnCancel", "id", this.activity.getPackageName());
         if(cancelId != 0) {
            this.cancelButton = (Button)view.findViewById(cancelId);
            Button cancel = this.cancelButton;
            if(cancel != null) {
               cancel.setOnClickListener(new MfsRunner$PurchaseAndRegisterFragment$1(this));
            }
         }

         this.termsLinkView = (TextView)view.findViewById(this.activity.getResources().getIdentifier("checkTermsLink", "id", this.activity.getPackageName()));
         this.termsLinkView.setOnClickListener(new MfsRunner$PurchaseAndRegisterFragment$2(this));
         int expMonthId = this.activity.getResources().getIdentifier("expMonth", "id", this.activity.getPackageName());
         int expYearId = this.activity.getResources().getIdentifier("expYear", "id", this.activity.getPackageName());
         // Both expiry views must be exactly MfsSpinner, so subclasses are rejected as well. Any
         // other type refuses the form with a RuntimeException.
         if(view.findViewById(expMonthId).getClass().getName().equals(MfsSpinner.class.getName()) && view.findViewById(expYearId).getClass().getName().equals(MfsSpinner.class.getName())) {
            int numberId = this.activity.getResources().getIdentifier("number", "id", this.activity.getPackageName());

            int mobileNoId;
            // A failed lookup counts as no mobile field. A view of another type throws
            // ClassCastException at the cast below, which this try does not cover.
            try {
               mobileNoId = this.activity.getResources().getIdentifier("mobileNo", "id", this.activity.getPackageName());
            } catch (Exception e) {
               mobileNoId = 0;
            }

            this.mobileNoEditText = null;
            // The focus listener is attached only to an existing field, and the listener relies on
            // that.
            if(mobileNoId != 0) {
               this.mobileNoEditText = (MaskedMfsEditText)view.findViewById(mobileNoId);
               MaskedMfsEditText mobileNo = this.mobileNoEditText;
               if(mobileNo != null) {
                  mobileNo.setOnFocusChangeListener(new MfsRunner$PurchaseAndRegisterFragment$3(this));
               }
            }

            // A view of another type throws ClassCastException, which is caught here, so the field
            // keeps its previous value.
            try {
               int cardHolderNameId = this.activity.getResources().getIdentifier("cardHolderName", "id", this.activity.getPackageName());
               this.cardHolderNameEditText = (EditText)view.findViewById(cardHolderNameId);
            } catch (Exception e) {
               // optional field; left unset
            }

            try {
               int cardNameId = this.activity.getResources().getIdentifier("cardName", "id", this.activity.getPackageName());
               this.cardNameEditText = (EditText)view.findViewById(cardNameId);
            } catch (Exception e) {
               // optional field; left unset
            }

            try {
               int cvcId = this.activity.getResources().getIdentifier("cvc", "id", this.activity.getPackageName());
               this.cvcEditText = (EditText)view.findViewById(cvcId);
            } catch (Exception e) {
               // optional field; left unset
            }

            // The card number view must be exactly MaskedMfsEditText.
            if(!view.findViewById(numberId).getClass().getName().equals(MaskedMfsEditText.class.getName())) {
               throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
            } else {
               this.expMonthSpinner = (MfsSpinner)view.findViewById(expMonthId);
               this.expYearSpinner = (MfsSpinner)view.findViewById(expYearId);
               new MfsResponse();
               this.cardNumberEditText = (MaskedMfsEditText)view.findViewById(numberId);
               this.cardNumberEditText.setCardTypeCallback(new MfsRunner$PurchaseAndRegisterFragment$4(this));
               // The initial state mirrors the checkbox, so a box ticked in the layout enables
               // submit at once.
               this.submitButton.setEnabled(this.termsCheckBox.isChecked());
               this.submitButton.setClickable(this.termsCheckBox.isChecked());
               this.termsCheckBox.setOnCheckedChangeListener(new MfsRunner$PurchaseAndRegisterFragment$5(this));
               // The submit listener reads the cvc through this TextView, not cvcEditText, so any
               // TextView with id "cvc" works.
               TextView cvcView = (TextView)view.findViewById(this.activity.getResources().getIdentifier("cvc", "id", this.activity.getPackageName()));
               int scanCardId = this.activity.getResources().getIdentifier("btnScanCard", "id", this.activity.getPackageName());
               if(scanCardId != 0) {
                  this.scanCardButton = (Button)view.findViewById(scanCardId);
                  Button scanCard = this.scanCardButton;
                  if(scanCard != null) {
                     scanCard.setOnClickListener(new MfsRunner$PurchaseAndRegisterFragment$6(this));
                  }
               }

               this.submitButton.setOnClickListener(new MfsRunner$PurchaseAndRegisterFragment$7(this, cvcView));
               return view;
            }
         } else {
            throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
         }
      }
   }

   /**
    * Replaces the merchant code given to newInstance. The submit thread reads the field when it
    * runs.
    */
   public void setMerchantCode(String merchantCode) {
      this.merchantCode = merchantCode;
   }
}
