/*
 * Lets an implementer receive a NewSeasonCategoriesFragment instance through a single method.
 */
package com.telnedex.morhipo.fragments.main;

public interface NewSeasonCategoriesCallback {
    void injectNewSeasonCategoriesFragment(NewSeasonCategoriesFragment fragment);
}
