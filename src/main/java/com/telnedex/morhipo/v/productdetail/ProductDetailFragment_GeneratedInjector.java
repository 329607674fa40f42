/*
 * Contract the injection component implements so the fragment's base class can inject it.
 */
package com.telnedex.morhipo.v.productdetail;

public interface ProductDetailFragment_GeneratedInjector {
  void injectProductDetailFragment(ProductDetailFragment productDetailFragment);
}
