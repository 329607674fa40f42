/*
 * Lets the component be cast to this type to inject a MarketFragment.
 */
package com.telnedex.morhipo.ui.market;

public interface MarketFragmentInjector {
	void injectMarketFragment(MarketFragment uncheckedParam);
}
