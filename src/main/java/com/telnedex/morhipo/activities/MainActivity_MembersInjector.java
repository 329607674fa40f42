/*
 * Dagger members injector for MainActivity. On each call, injectMembers takes a LocalStorage from
 * the provider and assigns it to the activity's sharedPrefsHelper field. The static
 * injectSharedPrefsHelper performs only that assignment and can be called directly with any
 * instance and value.
 */
package com.telnedex.morhipo.activities;

import com.telnedex.morhipo.utilities.LocalStorage;

public final class MainActivity_MembersInjector implements dagger.MembersInjector<MainActivity> {
  private final javax.inject.Provider<LocalStorage> sharedPrefsHelperProvider;

  public MainActivity_MembersInjector(javax.inject.Provider<LocalStorage> sharedPrefsHelperProvider) {
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  public static dagger.MembersInjector<MainActivity> create(
      javax.inject.Provider<LocalStorage> sharedPrefsHelperProvider) {
    return new MainActivity_MembersInjector(sharedPrefsHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
  }

  public static void injectSharedPrefsHelper(MainActivity instance,
      LocalStorage sharedPrefsHelper) {
    instance.sharedPrefsHelper = sharedPrefsHelper;
  }
}
