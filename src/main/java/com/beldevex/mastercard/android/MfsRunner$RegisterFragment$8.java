package com.beldevex.mastercard.android;

class MfsRunner$RegisterFragment$8
  implements MaskedMfsIconEditText$CameraIconListener
{
  final MfsRunner$RegisterFragment fragment;
  
  MfsRunner$RegisterFragment$8(MfsRunner$RegisterFragment paramRegisterFragment)
  {
    this.fragment = paramRegisterFragment;
  }
  
  /**
   * Same scan as the scan button, but it fills the icon card number field.
   */
  @Override
  public void onIconClick()
  {
    MfsRunner.scanCard(this.fragment.context, this.fragment.cardNumberIconEditText, this.fragment.expMonthSpinner, this.fragment.expYearSpinner, this.fragment.action);
  }
}
