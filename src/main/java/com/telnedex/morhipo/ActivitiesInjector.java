package com.telnedex.morhipo;

import com.telnedex.morhipo.activities.FeedbackActivity_GeneratedInjector;
import com.telnedex.morhipo.activities.MainActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponent;

// Activity-level component: the activity injectors plus the framework entry points.
public abstract class ActivitiesInjector
        implements MainActivity_GeneratedInjector,
        FeedbackActivity_GeneratedInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
