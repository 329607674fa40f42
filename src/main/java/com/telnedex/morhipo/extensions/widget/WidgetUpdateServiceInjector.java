/*
 * Component interface that InjectableService casts generatedComponent to when injecting
 * WidgetUpdateService.
 */
package com.telnedex.morhipo.extensions.widget;

public interface WidgetUpdateServiceInjector {
    void injectWidgetUpdateService(WidgetUpdateService widgetUpdateService);
}
