package com.beldevex.mastercard.android;

/**
 * Forwards card-number events from the masked field to the action.
 */
class MfsRunner$PurchaseAndRegisterFragment$4 implements ICardTypeCallback {

    final MfsRunner$PurchaseAndRegisterFragment fragment;

    MfsRunner$PurchaseAndRegisterFragment$4(MfsRunner$PurchaseAndRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getFirstChar(char firstChar) {
        // These are character codes: 32 is a space and 51 to 54 are '3' to '6'. The mapping is
        // space→0, '4'→1, '5'→2, '3'→3, '6'→4, and anything else→5.
        if(firstChar == 32) {
            this.fragment.action.onGetCardType(0);
        } else if(firstChar == 52) {
            this.fragment.action.onGetCardType(1);
        } else if(firstChar == 53) {
            this.fragment.action.onGetCardType(2);
        } else if(firstChar == 51) {
            this.fragment.action.onGetCardType(3);
        } else if(firstChar == 54) {
            this.fragment.action.onGetCardType(4);
        } else {
            this.fragment.action.onGetCardType(5);
        }
    }

    @Override
    public void getFirst6Chars(String first6Chars) {
        this.fragment.action.onGetFirst6Digits(first6Chars);
    }

    @Override
    public void cancelInstallment() {
        this.fragment.action.onCancelInstallment();
    }
}
