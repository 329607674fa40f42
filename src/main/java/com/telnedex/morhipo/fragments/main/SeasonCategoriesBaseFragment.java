/*
 * Hilt-style base for NewSeasonCategoriesFragment. It wraps the fragment's context and its layout
 * inflater in a FragmentContextWrapper and runs injection during the first attach. The wrapper is
 * created only while null, whichever onAttach overload comes first, and later attaches reuse it.
 * Until then getContext returns null.
 */
package com.telnedex.morhipo.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telnedex.morhipo.fragments.base.BaseFragment;
import dagger.hilt.internal.Preconditions;

abstract class SeasonCategoriesBaseFragment extends BaseFragment {
   private ContextWrapper contextWrapper;
   private boolean injected = false;

   @Override
   public Context getContext() {
      return this.contextWrapper;
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         // Set before injecting, so a repeated inject call does nothing; the cast requires the
         // concrete fragment to be a NewSeasonCategoriesFragment.
         this.injected = true;
         ((NewSeasonCategoriesCallback) this.generatedComponent()).injectNewSeasonCategoriesFragment((NewSeasonCategoriesFragment) this);
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      if (this.contextWrapper == null) {
         context = super.getContext();
         this.contextWrapper = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(context, this);
         this.inject();
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return LayoutInflater.from(new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // checkState throws when an existing wrapper belongs to another activity; a first attach, or
      // a repeat with the same activity, passes.
      if (wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = new dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper(context, this);
         this.inject();
      }

   }
}
