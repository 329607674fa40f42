package com.telnedex.morhipo;

import dagger.hilt.internal.GeneratedComponent;

// Generated component type that only aggregates framework entry points.
public abstract class FragmentInjector implements e.b.b.b.b_2, e.b.b.c.d.a.a_2, e.b.b.c.d.b_2.d_2, GeneratedComponent {

}
