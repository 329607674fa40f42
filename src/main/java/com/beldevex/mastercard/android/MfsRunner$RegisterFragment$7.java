package com.beldevex.mastercard.android;

import android.view.View;

class MfsRunner$RegisterFragment$7
  implements View.OnClickListener
{
  final MfsRunner$RegisterFragment fragment;
  
  MfsRunner$RegisterFragment$7(MfsRunner$RegisterFragment paramRegisterFragment)
  {
    this.fragment = paramRegisterFragment;
  }
  
  /**
   * Scans into the plain masked card field; the icon variant is reached through its camera icon
   * listener instead.
   */
  @Override
  public void onClick(View paramView)
  {
    MfsRunner.scanCard(this.fragment.context, this.fragment.cardNumberEditText, this.fragment.expMonthSpinner, this.fragment.expYearSpinner, this.fragment.action);
  }
}
