/*
 * Component interface that InjectableRemoteViewsService casts generatedComponent to when injecting
 * MorhipoWidgetService.
 */
package com.telnedex.morhipo.extensions.widget;

public interface MorhipoWidgetServiceInjector {
    void injectMorhipoWidgetService(MorhipoWidgetService morhipoWidgetService);
}
