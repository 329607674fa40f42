package com.telnedex.morhipo;

import dagger.hilt.internal.GeneratedComponent;

// Generated component type that only aggregates framework entry points.
public abstract class FragmentInjector implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

}
