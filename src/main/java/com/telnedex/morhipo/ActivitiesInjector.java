package com.telnedex.morhipo;

import com.telnedex.morhipo.activities.FeedbackActivity_GeneratedInjector;
import com.telnedex.morhipo.activities.MainActivity_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponent;

// Activity-level component: the activity injectors plus the framework entry points.
public abstract class ActivitiesInjector
        implements MainActivity_GeneratedInjector,
        FeedbackActivity_GeneratedInjector,
        e.b.b.b.a,
        e.b.b.c.c.a.a_2,
        e.b.b.c.d.f_2.a,
        GeneratedComponent {
}
