/*
 * The component is cast to this to inject a MarketProductListFragment.
 */
package com.telnedex.morhipo.ui.market.list;

public interface ListFragmentInjector {
	void injectProductListFragment(MarketProductListFragment uncheckedParam);
}
