package com.beldevex.mastercard.android;

import android.view.View;
import android.widget.TextView;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;

/**
 * Submit handler that checks the form in a fixed order. The first failure goes to onCompleted with
 * result false, and only a fully valid form starts the network call.
 */
class MfsRunner$PurchaseAndRegisterFragment$7 implements View.OnClickListener {

   final TextView cvcView;
   final MfsRunner$PurchaseAndRegisterFragment fragment;

   MfsRunner$PurchaseAndRegisterFragment$7(MfsRunner$PurchaseAndRegisterFragment fragment, TextView cvcView) {
      this.fragment = fragment;
      this.cvcView = cvcView;
   }

   @Override
   public void onClick(View view) {
      MfsResponse response = new MfsResponse();
      // This is checked before onShowProgress, so this failure arrives without a progress
      // callback.
      if(!this.fragment.termsCheckBox.isChecked()) {
         response.setResponseCode("E_CHECK_TERMS_REQUIRED");
         response.setResponseDescription("Please check Terms&Conditions");
         response.setResult(false);
         this.fragment.action.onCompleted(response);
      } else {
         // Every failure from here on follows onShowProgress, so the action has to hide the
         // progress in onCompleted.
         this.fragment.action.onShowProgress();
         String cardNumber = this.fragment.cardNumberEditText.getRawText();
         if(cardNumber.equals("")) {
            response.setResponseCode("E_CARD_NUMBER_EMPTY");
            response.setResponseDescription("Card number is empty");
            response.setResult(false);
            this.fragment.action.onCompleted(response);
         } else if(!MfsRunner.validateCardNo(cardNumber)) {
            response.setResponseCode("E_CARD_NUMBER_INVALID");
            response.setResponseDescription("Card number is invalid");
            response.setResult(false);
            this.fragment.action.onCompleted(response);
         } else {
            String cardHolderName;
            // The holder and card name fields are optional, and an absent field counts as an empty
            // string.
            if(this.fragment.cardHolderNameEditText != null) {
               cardHolderName = this.fragment.cardHolderNameEditText.getText().toString();
            } else {
               cardHolderName = "";
            }

            String cardName;
            if(this.fragment.cardNameEditText != null) {
               cardName = this.fragment.cardNameEditText.getText().toString();
            } else {
               cardName = "";
            }

            if(this.fragment.cardHolderNameEditText != null && cardHolderName.equals("") && !this.fragment.termsCheckBox.isChecked()) {
               response.setResponseCode("E_CARD_HOLDER_NAME_EMPTY");
               response.setResponseDescription("Cardholder name is empty");
               response.setResult(false);
               this.fragment.action.onCompleted(response);
            } else if(cardName.equals("") && this.fragment.termsCheckBox.isChecked()) {
               response.setResponseCode("E_CARD_NAME_EMPTY");
               response.setResponseDescription("Card name is empty");
               response.setResult(false);
               this.fragment.action.onCompleted(response);
            } else {
               String expYear = this.fragment.expYearSpinner.getSelectedItem().toString();
               String expMonth = this.fragment.expMonthSpinner.getSelectedItem().toString();
               // A selected item id of 0 counts as no selection, and so does an empty label.
               if(!expMonth.equals("") && this.fragment.expMonthSpinner.getSelectedItemId() != 0L) {
                  if(!expYear.equals("") && this.fragment.expYearSpinner.getSelectedItemId() != 0L) {
                     // Expiry is sent as YYMM. For example, year "2027" and month "3" give "27" +
                     // "03" = "2703". The month label must parse as an integer.
                     if(expYear.length() == 4) {
                        expYear = expYear.substring(2, 4);
                     }

                     StringBuilder builder = new StringBuilder();
                     builder.append(expYear);
                     builder.append(String.format("%02d", new Object[]{Integer.valueOf(Integer.parseInt(expMonth))}));
                     String expiryDate = builder.toString();
                     TextView cvcText = this.cvcView;
                     String cvc = "";
                     // Without a cvc view, cvc stays empty and is sent that way.
                     if(cvcText != null) {
                        cvc = cvcText.getText().toString();
                        if(!this.fragment.termsCheckBox.isChecked() && (cvc.length() < 3 || cvc.length() > 4)) {
                           response.setResponseCode("CVV_IS_EMPTY");
                           response.setResponseDescription("CVV/CVC2 is empty");
                           response.setResult(false);
                           this.fragment.action.onCompleted(response);
                           return;
                        }
                     }

                     String amount;
                     // An empty amount falls back to Utils.getAmount(). "".equals also tolerates a
                     // null amount, which is passed on unchanged.
                     if("".equals(this.fragment.amount)) {
                        amount = Utils.getAmount();
                     } else {
                        amount = this.fragment.amount;
                     }

                     (new Thread(new MfsRunner$PurchaseAndRegisterFragment$7$1(this, amount, cvc, cardNumber, expiryDate, cardName, cardHolderName))).start();
                  } else {
                     response.setResponseCode("E_YEAR_EMPTY");
                     response.setResponseDescription("Expire year is empty");
                     response.setResult(false);
                     this.fragment.action.onCompleted(response);
                  }
               } else {
                  response.setResponseCode("E_MONTH_EMPTY");
                  response.setResponseDescription("Expire month is empty");
                  response.setResult(false);
                  this.fragment.action.onCompleted(response);
               }
            }
         }
      }
   }
}
