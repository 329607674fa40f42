/*
 * Lists price filter choices and marks the chosen one with a check mark and medium typeface, the
 * rest in italic. The highlighted row is taken from the shared
 * ProductSearch.searchFilters.filterPricePos, while the adapter's own selectedPosition only
 * records which row to refresh on the next click. A click notifies the registered
 * OnItemClickListener, rebinds the old and new rows and stores the new index in filterPricePos.
 */
package com.telnedex.morhipo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.like.util.AppHelpers
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.FilterPriceItemBinding
import com.telnedex.morhipo.models.FilterPrice
import com.telnedex.morhipo.utilities.ProductSearch
import com.telnedex.morhipo.utilities.ext.onClicked

class FilterPriceAdapter  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at -1 until setFilterPrices supplies an index.
     */
    private var selectedPosition = -1
    /**
     * Must be set through setOnItemClickListener before any row is clicked, or the lateinit access
     * throws.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    private var filterPrice = arrayListOf<FilterPrice>()


    fun setFilterPrices(data: ArrayList<FilterPrice>, selectedPosition: Int) {
        // clear() empties the previously held list object before the new list is kept by
        // reference.
        this.filterPrice.clear()
        this.filterPrice = data
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }


    override fun getItemCount(): Int {
        return filterPrice.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = filterPrice[position]
        (holder as FilterPriceViewHolder).bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: FilterPriceItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.filter_price_item,
            parent,
            false
        )
        return FilterPriceViewHolder(binding)
    }

    inner class FilterPriceViewHolder(private val binding: FilterPriceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(filterPrice: FilterPrice, position: Int) {
            binding.setFilterPrice(filterPrice)
            binding.position = position
            // Selection is read from the global search filters, not from the adapter field, so
            // rows follow whatever filterPricePos holds at bind time.
            val selectedPosition = ProductSearch.searchFilters.filterPricePos
            if (selectedPosition == binding.position) {
                binding.text.typeface = AppHelpers.typefaceMedium
                binding.check.visibility = View.VISIBLE
            } else {
                binding.text.typeface = AppHelpers.typefaceItalic
                binding.check.visibility = View.GONE
            }

            binding.text.onClicked {
                onItemClickListener.onItemClick(binding.position)
                // Example: moving from row 2 to row 5 refreshes rows 2 and 5, and their rebinding
                // reads filterPricePos, which this handler sets to 5.
                val oldPosition = this@FilterPriceAdapter.selectedPosition
                this@FilterPriceAdapter.selectedPosition = binding.position
                notifyItemChanged(oldPosition)
                notifyItemChanged(binding.position)
                ProductSearch.searchFilters.filterPricePos = position
            }
            // Applies the binding values now, so a recycled row shows its new item at once.
            binding.executePendingBindings()

        }
    }

    /**
     * Listener for item clicks
     */
    interface OnItemClickListener {

        /**
         * On item click
         *
         * @param position clicked position
         */
        fun onItemClick(position: Int)
    }
}
