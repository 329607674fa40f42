package com.telnedex.morhipo.ui.market.home;

/**
 * The component is cast to this to inject a MarketHomeFragment2.
 */
public interface HomeFragmentInjector {
	void injectHomeFragment(MarketHomeFragment2 uncheckedParam);
}
