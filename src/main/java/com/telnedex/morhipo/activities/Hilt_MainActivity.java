package com.telnedex.morhipo.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import e.b.c.b_2;

/**
 * Same one-time injection setup as Hilt_FeedbackActivity, built on BaseActivity, without trace
 * hooks or start and stop reporting.
 */
abstract class Hilt_MainActivity extends BaseActivity implements b_2 {
  private volatile e.b.b.c.d.a componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MainActivity() {
    init();
  }

  private void init() {
    addOnContextAvailableListener(new androidx.activity.d.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public b_2 componentManager() {
    return getComponentManager();
  }

  protected e.b.b.c.d.a createComponentManager() {
    return new e.b.b.c.d.a(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return e.b.b.c.c.a.a(this);
  }

  /**
   * Guarded so a second context callback does not inject MainActivity twice.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  // Lazily creates the component manager with double-checked locking
  public final e.b.b.c.d.a getComponentManager() {
    // The volatile field plus the lock mean createComponentManager runs once, even across threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
