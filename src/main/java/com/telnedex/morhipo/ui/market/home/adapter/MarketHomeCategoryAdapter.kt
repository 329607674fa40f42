/*
 * Shows a list of MainCategory items in a RecyclerView. Each row is bound through data binding to
 * its category, its position and the shared MarketHomeFragmentViewModel. Callers swap in a new
 * list with setCategories, which redraws every row.
 */
package com.telnedex.morhipo.ui.market.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.morhipomarketsdk.model.MainCategory
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.MarketHomeCategoryBinding
import com.telnedex.morhipo.ui.market.home.MarketHomeFragmentViewModel

class MarketHomeCategoryAdapter(val viewModel: MarketHomeFragmentViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced whole by setCategories; it starts empty, so getItemCount returns 0 until data
     * arrives.
     */
    private var categories: List<MainCategory> = mutableListOf()

    fun setCategories(data: List<MainCategory>) {
        categories = data
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(private val binding: MarketHomeCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Passing the position and the view model lets the row layout refer back to both.
         * executePendingBindings applies the new values at once, so a recycled row does not
         * briefly show its previous category.
         */
        fun bind(category: MainCategory, position: Int) {
            binding.apply {
                setCategory(category)
                setPosition(position)
                setViewModel(this@MarketHomeCategoryAdapter.viewModel)
                executePendingBindings()
            }
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(categories[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            DataBindingUtil.inflate<MarketHomeCategoryBinding>(
                LayoutInflater.from(
                    parent.context
                ),
                R.layout.item_market_home_category,
                parent,
                false
            )
        )
    }
}
