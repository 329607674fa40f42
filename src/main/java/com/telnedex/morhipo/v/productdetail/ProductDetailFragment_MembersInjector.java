/*
 * Dagger members injector that fills the fragment's application context and local storage fields
 * from providers. Each injectMembers call asks both providers again, so whether the same objects
 * return depends on their bindings.
 */
package com.telnedex.morhipo.v.productdetail;

import android.content.Context;

import com.telnedex.morhipo.utilities.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailFragment_MembersInjector implements MembersInjector<ProductDetailFragment> {
  private final Provider<Context> appContextProvider;

  private final Provider<LocalStorage> sharedPrefsHelperProvider;

  public ProductDetailFragment_MembersInjector(Provider<Context> appContextProvider,
      Provider<LocalStorage> sharedPrefsHelperProvider) {
    this.appContextProvider = appContextProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static MembersInjector<ProductDetailFragment> create(
      Provider<Context> appContextProvider, Provider<LocalStorage> sharedPrefsHelperProvider) {
    return new ProductDetailFragment_MembersInjector(appContextProvider, sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(ProductDetailFragment instance) {
    // The context field is assigned directly, while the storage field goes through the static
    // helper, which can also be called alone with a given storage object.
    instance.appContext = appContextProvider.get();
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(ProductDetailFragment instance,
      LocalStorage sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
