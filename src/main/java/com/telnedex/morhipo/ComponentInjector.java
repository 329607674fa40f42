package com.telnedex.morhipo;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Abstract and without members; every method comes from the listed interfaces.
 */
public abstract class ComponentInjector implements e.b.b.b.e_2, e.b.b.c.c.b_2.b_3, GeneratedComponent {
}
