package com.beldevex.mastercard.android;

import android.widget.CompoundButton;

class MfsRunner$RegisterFragment$6
  implements CompoundButton.OnCheckedChangeListener
{
  final MfsRunner$RegisterFragment fragment;
  
  MfsRunner$RegisterFragment$6(MfsRunner$RegisterFragment paramRegisterFragment)
  {
    this.fragment = paramRegisterFragment;
  }
  
  /**
   * Keeps the register button enabled and clickable only while the terms box is checked.
   */
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    this.fragment.registerButton.setEnabled(paramBoolean);
    this.fragment.registerButton.setClickable(paramBoolean);
  }
}
