/*
 * The component is cast to this to inject an OrdersFragment.
 */
package com.telnedex.morhipo.ui.user.orders;

public interface OrdersFragmentInjector {
	void injectOrdersFragment(OrdersFragment uncheckedParam);
}
