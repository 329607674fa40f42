/*
 * Application base that owns the dependency-injection component and injects the app at start-up.
 * generatedComponent() hands out the one component the manager holds, and onCreate() casts it to
 * ApplicationInjector to fill the app's fields before the superclass start-up runs.
 */
package com.telnedex.morhipo;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends MultiDexApplication implements GeneratedComponentManager {

    // Creates the application component on first access.
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            // Builds the component with an ApplicationContextModule around this
                            // application, so the graph can supply the application context.
                            return new AppComponent.AppComponentBuilder().applicationModule(new ApplicationContextModule(BaseApplication.this)).build();
                        }

                    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    // Injects the application before the regular start-up runs.
    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).inject((MorhipoApp) this);
        super.onCreate();
    }

}
