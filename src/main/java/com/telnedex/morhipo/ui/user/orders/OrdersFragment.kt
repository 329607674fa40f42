/*
 * Lists the user's previous orders for a chosen time period and offers a dialog to switch periods.
 * On first view creation it builds the adapter and asks the view model to load the default
 * one-month period. Later changes go through setHistoryType, which updates the subtitle and
 * reloads. Two flows are observed for the view lifecycle: events drive the progress and error
 * dialogs, and content states supply the title and order list. renderOrders either fills the
 * adapter and count or configures the empty-state view with a period-specific message and action.
 */
package com.telnedex.morhipo.ui.user.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telnedex.morhipo.R
import com.telnedex.morhipo.fragments.base.ContentState
import com.telnedex.morhipo.fragments.base.DataState
import com.telnedex.morhipo.data.models.FooterSelectedItem
import com.telnedex.morhipo.data.models.MyOrders
import com.telnedex.morhipo.data.models.PreviousOrder
import com.telnedex.morhipo.databinding.OrdersFragmentBinding
import com.telnedex.morhipo.fragments.main.FragmentNavigator
import com.telnedex.morhipo.fragments.main.PSFragment
import com.telnedex.morhipo.utilities.ext.FlowObserver
import com.telnedex.morhipo.utilities.ext.setEmptyStateView
import com.telnedex.morhipo.utilities.ext.showMaterialDialog
import kotlinx.coroutines.flow.onEach

class OrdersFragment : BaseOrdersFragment() {

    private lateinit var binding: OrdersFragmentBinding
    private lateinit var ordersAdapter: OrdersAdapter
    override val selectedFooterItem = FooterSelectedItem.PROFILE
    override fun getAnalyticsScreenName(): String = appContext.getString(R.string.screen_my_orders)
    override fun getTitle(): String? = appContext.getString(R.string.title_profile_orders)
    private val viewModel: OrdersFragmentViewModel by viewModels()

    /**
     * Starts at ONE_MONTH, which matches the first load request. Its ordinal also preselects the
     * choice in the sort dialog.
     */
    private var historyType = HistoryType.ONE_MONTH

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OrdersFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set up the adapter and load the orders only once per fragment instance
        if (!::ordersAdapter.isInitialized) {
            ordersAdapter = OrdersAdapter(OpenOrderDetailAction)
            viewModel.changeHistory(historyType.value)
        }

        binding.apply {
            setSubtitle(getHistoryTitle(historyType))
            // Set to -1 until content arrives; renderOrders then replaces it with 0 or the list
            // size.
            setOrderCount(-1)
            ordersRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // With animations off, diff updates apply without item animations.
                itemAnimator = null
                adapter = ordersAdapter
            }

            changeHistoryButton.setOnClickListener { showSortDialog() }

            (emptyStateView as ConstraintLayout).setEmptyStateView(
                subTitle = appContext.getString(R.string.orders_subtitle),
                iconRes = R.drawable.icon_profile_orders,
                buttonClick = NoOpAction
            )
        }

        // Loading toggles the progress dialog through listener. An error shows a dialog whose
        // button navigates back.
        FlowObserver(viewLifecycleOwner, viewModel.eventFlow.onEach {
            when (it) {
                is DataState.Loading -> listener?.manageProgressDialogVisibility(it.isLoading)
                is DataState.Error -> context?.showMaterialDialog(
                    appContext.getString(R.string.unexpected_error_occured),
                    false,
                    onClick = { activity?.onBackPressed() }
                )
            }
        }, {})
        FlowObserver(viewLifecycleOwner, viewModel.state.onEach {
            if (it is ContentState.Content<*>) {
                // Content from this view model is expected to carry MyOrders; the cast is
                // unchecked.
                val orders = it.data as MyOrders
                // The title is the first notification's message, or null when there is none.
                binding.setTitle(orders.notifications?.firstOrNull()?.message)
                orders.orderList.givenOrders.renderOrders()
            }
        }, {})
    }

    /**
     * Keeps the field, the subtitle and the load request in step. It is called from the sort
     * dialog and the empty-state button.
     */
    private fun setHistoryType(type: HistoryType) {
        historyType = type
        binding.setSubtitle(getHistoryTitle(historyType))
        viewModel.changeHistory(historyType.value)
    }

    private fun showSortDialog() {
        context?.apply {
            try {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    // Positions map to HistoryType by ordinal, so R.array.sirala must list the
                    // periods in enum order. For example, picking position 2 selects THREE_MONTH
                    // and requests value 3.
                    setSingleChoiceItems(
                        R.array.sirala,
                        historyType.ordinal
                    ) { dialog: DialogInterface, i: Int ->
                        dialog.dismiss()
                        val sortedBy = HistoryType.values()[i]
                        // Picking the current period again only closes the dialog and skips a
                        // reload.
                        if (sortedBy != historyType) {
                            setHistoryType(sortedBy)
                        }
                    }
                }.show()
            } catch (ignored: Exception) {
            }
        }
    }

    private fun List<PreviousOrder>?.renderOrders() {
        // Null and empty lists are treated alike: the count becomes 0 and the message matches the
        // selected period.
        if (this == null || isEmpty()) {
            binding.setOrderCount(0)
            (binding.emptyStateView as ConstraintLayout).run {
                val stringId = when (historyType) {
                    HistoryType.ALL -> R.string.orders_error1
                    HistoryType.ONE_MONTH -> R.string.orders_error2
                    HistoryType.THREE_MONTH -> R.string.orders_error3
                    HistoryType.SIX_MONTH -> R.string.orders_error4
                }
                // The button opens PSFragment for ALL and otherwise switches to all orders.
                setEmptyStateView(
                    title = appContext.getString(stringId),
                    buttonText = appContext.getString(
                        if (historyType == HistoryType.ALL)
                            R.string.start_shopping
                        else
                            R.string.show_orders
                    ),
                    buttonClick = {
                        if (historyType == HistoryType.ALL)
                            FragmentNavigator.instance
                                .replaceFragmentWithAnimation(PSFragment(), false, 4)
                        else
                            setHistoryType(HistoryType.ALL)
                    }
                )
                // Forces the empty-state button visible once its text and action are set.
                findViewById<View>(R.id.emptyStateButton)?.visibility = View.VISIBLE
            }
        } else {
            // The adapter diffs against its previous contents, and the count shows the list size,
            // so 5 orders show 5.
            this.size.run {
                ordersAdapter.submitList(this@renderOrders)
                binding.setOrderCount(this)
            }
        }
    }

    /**
     * Maps the period to the subtitle text shown above the list.
     */
    private fun getHistoryTitle(i: HistoryType) = appContext.getString(
        when (i) {
            HistoryType.ALL -> R.string.all_orders
            HistoryType.ONE_MONTH -> R.string.orders_one
            HistoryType.THREE_MONTH -> R.string.orders_three
            HistoryType.SIX_MONTH -> R.string.orders_six
        }
    )

    // value is the period sent to the repository when loading the orders
    enum class HistoryType(val value: Int) {
        // ALL sends 0 rather than a month count. The others send their month span, so THREE_MONTH
        // requests 3.
        ALL(0),
        ONE_MONTH(1),
        THREE_MONTH(3),
        SIX_MONTH(6)
    }

}
