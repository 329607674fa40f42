package com.telnedex.morhipo.extensions.widget;

public interface MorhipoWidgetServiceInjector {
    void inject(MorhipoWidgetService morhipoWidgetService);
}
