/*
 * Opens the detail screen for one order by creating an OrderDetailFragment, setting its orderCode,
 * and passing it to the shared FragmentNavigator.
 */
package com.telnedex.morhipo.ui.user.orders

import com.telnedex.morhipo.fragments.main.FragmentNavigator
import com.telnedex.morhipo.fragments.profile.OrderDetailFragment

internal object OpenOrderDetailAction : (String) -> Unit {
    override fun invoke(orderCode: String) {
        OrderDetailFragment()
            .apply { this.orderCode = orderCode }
            .let { FragmentNavigator.instance.replaceFragmentWithAnimation(it, true, 1) }
    }

}
