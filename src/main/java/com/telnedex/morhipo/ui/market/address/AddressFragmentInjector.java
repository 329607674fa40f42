/*
 * Component method that the bottom sheet base casts to when injecting an
 * AddressBottomSheetFragment.
 */
package com.telnedex.morhipo.ui.market.address;

public interface AddressFragmentInjector {
	void injectAddressBottomSheetFragment(AddressBottomSheetFragment uncheckedParam);
}
