package com.beldevex.mastercard.android;

/**
 * Card-type callback for the icon variant of the card number field. It forwards first-digit and
 * first-six-digit events to the action.
 */
class MfsRunner$RegisterFragment$5
  implements ICardTypeCallback
{
  final MfsRunner$RegisterFragment fragment;
  
  MfsRunner$RegisterFragment$5(MfsRunner$RegisterFragment paramRegisterFragment)
  {
    this.fragment = paramRegisterFragment;
  }
  
  @Override
  public void cancelInstallment()
  {
    this.fragment.action.onCancelInstallment();
  }
  
  @Override
  public void getFirst6Chars(String paramString)
  {
    this.fragment.action.onGetFirst6Digits(paramString);
  }
  
  // Maps the first digit of the card number to a card type code
  @Override
  public void getFirstChar(char paramChar)
  {
    // A blank first character reports type 0, and any digit not listed here reports 5.
    if (paramChar == ' ') {
      this.fragment.action.onGetCardType(0);
    } else if (paramChar == '4') {
      this.fragment.action.onGetCardType(1);
    } else if (paramChar == '5') {
      this.fragment.action.onGetCardType(2);
    } else if (paramChar == '3') {
      this.fragment.action.onGetCardType(3);
    } else if (paramChar == '6') {
      this.fragment.action.onGetCardType(4);
    } else {
      this.fragment.action.onGetCardType(5);
    }
  }
}
