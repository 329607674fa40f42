/*
 * Component type for view-model scope that exposes the view-model factory entry point to the
 * framework.
 */
package com.telnedex.morhipo;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ComponentInjector implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
