/*
 * Loads the user's orders for a period value by calling OrdersRepository.getMyOrders inside the
 * inherited loadInternal, whose state and event flows the fragment observes.
 */
package com.telnedex.morhipo.ui.user.orders

import com.telnedex.morhipo.fragments.base.BaseViewModel
import com.telnedex.morhipo.repository.user.OrdersRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrdersFragmentViewModel @Inject constructor(
    private val repository: OrdersRepository
) : BaseViewModel() {

    fun changeHistory(historyType: Int) {
        loadInternal {
            repository.getMyOrders(historyType)
        }
    }

}
