package com.beldevex.mastercard.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.MfsTransactionService;

/**
 * Screen for entering or setting a PIN or SMS code. pinType 1 to 4 picks both the layout and the
 * screen number reported to the action.
 */
public class MfsRunner$PinFragmentRegister extends Fragment {
   /**
    * This flag is static, so one newInstance call marks every instance ready, and nothing here
    * clears it. While it is false, onCreateView returns no view.
    */
   static boolean ready;
   MfsTransactionService mfsService;
   boolean completed = false;
   String merchantCode;
   MfsEditText pinEditText;
   Button submitButton;
   Button cancelButton;
   TextView resendTimerView;
   TextView titleView;
   MfsEditText confirmPinEditText;
   public String sessionId;
   FragmentActivity activity;
   IMfsAction action;
   int pinType;
   String extraData;

   /**
    * Use this rather than the constructor, because it sets ready before the view is created.
    */
   static MfsRunner$PinFragmentRegister newInstance(String sessionId, FragmentActivity activity, MfsTransactionService mfsService, IMfsAction action, String merchantCode, int pinType, String extraData) {
      ready = true;
      return new MfsRunner$PinFragmentRegister(sessionId, activity, mfsService, action, merchantCode, pinType, extraData);
   }

   private MfsRunner$PinFragmentRegister(String sessionId, FragmentActivity activity, MfsTransactionService mfsService, IMfsAction action, String merchantCode, int pinType, String extraData) {
      this.mfsService = mfsService;
      this.sessionId = sessionId;
      this.action = action;
      this.activity = activity;
      this.merchantCode = merchantCode;
      this.pinType = pinType;
      this.extraData = extraData;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // A cancel is reported only when fragment clearing is disabled, the flow has not completed
      // and the detach did not come from a back-stack pop.
      if(Utils.getDisableFragmentClear() && !this.completed && !Utils.getIsFragmentPop()) {
         this.action.onCanceled();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      MfsResponse response = new MfsResponse();
      response.setResult(true);
      int type = this.pinType;
      // Screen numbers are type 1→2, 2→3, 3→4 and 4→6. Any other type still sends a successful
      // response, but with no last screen set.
      if(type == 1) {
         response.setLastScreen(2);
      } else if(type == 2) {
         response.setLastScreen(3);
      } else if(type == 3) {
         response.setLastScreen(4);
      } else if(type == 4) {
         response.setLastScreen(6);
      }

      this.action.onFragmentShown(response);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // This is reset on every view creation, so a later detach counts as a cancel unless
      // something sets the flag again.
      Utils.setIsFragmentPop(false);
      if(!ready) {
         return null;
      } else {
         String layoutName = "pin_enter";
         int type = this.pinType;
         // Unknown types keep "pin_enter", the same layout as type 2.
         if(type == 1) {
            layoutName = "pin_enter_sms";
         } else if(type == 2) {
            layoutName = "pin_enter";
         } else if(type == 3) {
            layoutName = "pin_set";
         } else if(type == 4) {
            layoutName = "pin_enter_sms_mpass";
         }

         View view = inflater.inflate(this.activity.getResources().getIdentifier(layoutName, "layout", this.activity.getPackageName()), container, false);
         int pinId = this.activity.getResources().getIdentifier("pin", "id", this.activity.getPackageName());
         int confirmPinId = this.activity.getResources().getIdentifier("confirmPin", "id", this.activity.getPackageName());
         // The "pin" view must be exactly MfsEditText, so the name check rejects subclasses too.
         // If the view is missing, this line throws NullPointerException.
         if(!view.findViewById(pinId).getClass().getName().equals(MfsEditText.class.getName())) {
            throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
         } else {
            // Only the set-PIN layout (type 3) needs a confirm field, checked the same way.
            if(this.pinType == 3) {
               if(!view.findViewById(confirmPinId).getClass().getName().equals(MfsEditText.class.getName())) {
                  throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
               }

               this.confirmPinEditText = (MfsEditText)view.findViewById(confirmPinId);
            }

            this.pinEditText = (MfsEditText)view.findViewById(pinId);
            this.submitButton = (Button)view.findViewById(this.activity.getResources().getIdentifier("btnPurchase", "id", this.activity.getPackageName()));
            this.titleView = (TextView)view.findViewById(this.activity.getResources().getIdentifier("title", "id", this.activity.getPackageName()));
            int cancelId = this.activity.getResources().getIdentifier("btnCancel", "id", this.activity.getPackageName());
            // getIdentifier returns 0 for an unknown name, so layouts without a cancel or resend
            // button are accepted.
            if(cancelId != 0) {
               this.cancelButton = (Button)view.findViewById(cancelId);
               if(this.cancelButton != null) {
                  this.cancelButton.setOnClickListener(new MfsRunner$PinFragmentRegister$1(this));
               }
            }

            int resendId = this.activity.getResources().getIdentifier("btnResend", "id", this.activity.getPackageName());
            this.resendTimerView = (TextView)view.findViewById(this.activity.getResources().getIdentifier("resendTimer", "id", this.activity.getPackageName()));
            if(resendId != 0) {
               Button resendButton = (Button)view.findViewById(resendId);
               if(resendButton != null) {
                  // The countdown starts only when the layout has both the resend button and the
                  // timer view. The click listener is attached whenever the button exists.
                  if(this.resendTimerView != null) {
                     MfsRunner.startTimer(this.resendTimerView, resendButton, this.action);
                  }

                  resendButton.setOnClickListener(new MfsRunner$PinFragmentRegister$2(this, resendButton));
               }
            }

            // Every PIN layout must have a "btnPurchase" button, or this line throws.
            this.submitButton.setOnClickListener(new MfsRunner$PinFragmentRegister$3(this));
            return view;
         }
      }
   }

   /**
    * Opens a new PIN screen of the given type in the container named by Utils, reusing this
    * fragment's service. The new fragment is recorded in MfsRunner.fragmentPinEnter under the
    * back-stack name "showpin", and extraData is always empty on this path.
    */
   final void showPinFragment(String sessionId, FragmentActivity activity, String merchantCode, IMfsAction action, int pinType) {
      FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
      MfsRunner$PinFragmentRegister fragment = newInstance(sessionId, activity, this.mfsService, action, merchantCode, pinType, "");
      MfsRunner.fragmentPinEnter = fragment;
      transaction.b(activity.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", activity.getPackageName()), fragment).addToBackStack("showpin");
      transaction.e();
   }
}
