/*
 * Shows previous orders in a RecyclerView and reports each tap as the order's number. submitList
 * diffs the held list against the new one, replaces the held contents, then dispatches the diff so
 * only changed rows update. Each row inflates a data-bound layout, binds its PreviousOrder, and
 * passes orderNo to the click callback given at construction.
 */
package com.telnedex.morhipo.ui.user.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telnedex.morhipo.R
import com.telnedex.morhipo.data.models.PreviousOrder
import com.telnedex.morhipo.databinding.PreviousOrderBaseBinding

class OrdersAdapter(
    private val click: (orderCode: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val orders = ArrayList<PreviousOrder>()

    /**
     * The diff runs before orders is cleared, because OrderDiffCallback uses that same list as its
     * old list. Updates are dispatched only after the new data is stored, so rebinding rows read
     * the new items.
     */
    fun submitList(list: List<PreviousOrder>) = DiffUtil.calculateDiff(OrderDiffCallback(list, orders)).let {
        orders.clear()
        orders.addAll(list)
        it.dispatchUpdatesTo(this)
    }

    inner class OrderDiffCallback(
        private val newList: List<PreviousOrder>,
        private val oldList: List<PreviousOrder>
    ) : DiffUtil.Callback() {
        /**
         * Rows are matched by orderNo, and areContentsTheSame then uses PreviousOrder equality to
         * decide whether a matched row must rebind.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].orderNo == newList[newItemPosition].orderNo

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun getNewListSize(): Int = newList.size
        override fun getOldListSize(): Int = oldList.size
    }

    override fun getItemCount() = orders.size
    /**
     * onCreateViewHolder only ever creates OrderViewHolder, so this cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderViewHolder).bind(orders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView = DataBindingUtil.inflate<PreviousOrderBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_order,
            parent,
            false
        )
        return OrderViewHolder(inflatedView)
    }

    inner class OrderViewHolder(
        private val binding: PreviousOrderBaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(ord: PreviousOrder) = binding.run {
            setPreviousOrder(ord)
            executePendingBindings()
            root.setOnClickListener {
                click(ord.orderNo)
            }
        }
    }

}
