package com.telnedex.morhipo.ui.market.home;

/**
 * The component is cast to this to inject a MarketHomeFragment.
 */
public interface HomeFragmentInjector {
	void injectMarketHomeFragment(MarketHomeFragment uncheckedParam);
}
