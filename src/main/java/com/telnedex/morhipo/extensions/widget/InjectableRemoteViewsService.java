/*
 * Base for MorhipoWidgetService that wires it into Hilt. generatedComponent lazily builds one
 * ServiceComponentManager per service instance, and onCreate uses that component to inject the
 * service before the framework's own creation continues.
 */
package com.telnedex.morhipo.extensions.widget;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class InjectableRemoteViewsService extends RemoteViewsService implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private volatile ServiceComponentManager componentManager;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock together ensure a single manager
        // even if several threads ask at once.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag stops a second injection; the cast means only a MorhipoWidgetService can pass
        // through here.
        if (!injected) {
            injected = true;
            ((MorhipoWidgetServiceInjector) generatedComponent()).injectMorhipoWidgetService((MorhipoWidgetService) this);
        }
        super.onCreate();
    }
}
