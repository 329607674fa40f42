/*
 * The component is cast to this to inject a ProductDetailFragment2.
 */
package com.telnedex.morhipo.ui.market.productdetail;

public interface ProductDetailFragmentInjector {
	void injectProductDetailFragment2(ProductDetailFragment2 uncheckedParam);
}
