/*
 * Callback interface receiving a chosen FilterMainFragment.FilterPage through onFilterSelected.
 */
package com.telnedex.morhipo.events;

import com.telnedex.morhipo.fragments.product.FilterMainFragment;

public interface FilterListener {

    void onFilterSelected(FilterMainFragment.FilterPage filterPage);
}
