/*
 * Gives a plain Service the same Hilt wiring as InjectableRemoteViewsService: a lazily built
 * ServiceComponentManager supplies the component, which injects WidgetUpdateService in onCreate so
 * that its repository is set before onStartCommand runs.
 */
package com.telnedex.morhipo.extensions.widget;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class InjectableService extends Service implements GeneratedComponentManager<Object> {
	private final Object lock = new Object();
	private volatile ServiceComponentManager componentManager;
	private boolean injected = false;

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (lock) {
				if (componentManager == null) {
					componentManager = new ServiceComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public void onCreate() {
		// The flag stops a second injection; the cast means only a WidgetUpdateService can pass
		// through here.
		if (!injected) {
			injected = true;
			((WidgetUpdateServiceInjector) generatedComponent()).injectWidgetUpdateService((WidgetUpdateService) this);
		}
		super.onCreate();
	}
}
