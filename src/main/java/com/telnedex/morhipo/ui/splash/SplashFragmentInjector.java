/*
 * The component is cast to this to inject a SplashFragment.
 */
package com.telnedex.morhipo.ui.splash;

public interface SplashFragmentInjector {
	void injectSplashFragment(SplashFragment uncheckedParam);
}
