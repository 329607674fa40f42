/*
 * Abstract base that lets Hilt inject FeedbackActivity and reports activity start and stop to the
 * New Relic ApplicationStateMonitor. Both constructors register a context-available listener, so
 * inject() runs once the activity's context exists. inject() gets the activity component from the
 * lazily built ActivityComponentManager and casts it to FeedbackActivity_GeneratedInjector, which
 * fills the FeedbackActivity's fields. The same manager serves generatedComponent() and
 * componentManager().
 */
package com.telnedex.morhipo.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

@Instrumented
public abstract class Hilt_FeedbackActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder, TraceFieldInterface {

  /**
   * Trace slot set by the New Relic agent through _nr_setTrace; nothing in this class reads it.
   */
  public Trace _nr_trace;
  	@Override
  	public void _nr_setTrace(Trace trace) {
       try {
           this._nr_trace = trace;
       } catch (Exception e) {
   
       }
   	}

  /**
   * Volatile so that a thread which sees a non-null value also sees a fully built manager; the
   * double-checked lookup in getComponentManager depends on this.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_FeedbackActivity() {
    init();
  }

  Hilt_FeedbackActivity(int contentLayoutId) {
    super(contentLayoutId);
    init();
  }

  private void init() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
  }

  protected void inject() {
    // Guards against a second injection if the context-available listener fires more than once for
    // the same instance.
    if (!injected) {
      injected = true;
      ((FeedbackActivity_GeneratedInjector) generatedComponent()).injectFeedbackActivity((FeedbackActivity) this);
    }
  }
  private boolean injected = false;

  // Lazily creates the component manager with double-checked locking
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs after super.onStart, so the monitor is told of the start only after the framework's own
    // start handling.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
