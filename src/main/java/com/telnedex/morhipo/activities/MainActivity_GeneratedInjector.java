/*
 * Contract that the Hilt activity component is cast to so it can inject a MainActivity.
 */
package com.telnedex.morhipo.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
