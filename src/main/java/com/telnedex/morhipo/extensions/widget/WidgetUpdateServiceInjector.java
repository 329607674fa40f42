package com.telnedex.morhipo.extensions.widget;

public interface WidgetUpdateServiceInjector {
    void inject(WidgetUpdateService widgetUpdateService);
}
