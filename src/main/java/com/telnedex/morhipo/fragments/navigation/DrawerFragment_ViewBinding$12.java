/*
 * Forwards clicks on the view with id nav_orders to the fragment's onOrdersPressed.
 * DrawerFragment_ViewBinding creates and registers it, and the base class filters rapid repeat
 * clicks before doClick runs.
 */
package com.telnedex.morhipo.fragments.navigation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DrawerFragment_ViewBinding$12 extends DebouncingOnClickListener {
  final DrawerFragment_ViewBinding binding;

  final DrawerFragment fragment;

  DrawerFragment_ViewBinding$12(DrawerFragment_ViewBinding binding, DrawerFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOrdersPressed();
  }
}
