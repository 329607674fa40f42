/*
 * Service-scoped component type that combines the injectors of two widget services with the
 * framework's service component.
 */
package com.telnedex.morhipo;

import com.telnedex.morhipo.extensions.widget.MorhipoWidgetServiceInjector;
import com.telnedex.morhipo.extensions.widget.WidgetUpdateServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

public abstract class WidgetInjector implements WidgetUpdateServiceInjector, MorhipoWidgetServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
}
