/*
 * Shows either main categories or subcategories in a RecyclerView, depending on the CategoryType
 * fixed at construction. That type decides the item count, the view type, the holder layout and
 * which list gets bound. Callers push whole lists through the two setters, and each setter redraws
 * every row. Each holder hands its category, the shared view model and its position to the data
 * binding, so the layout can use all three.
 */
package com.telnedex.morhipo.ui.market.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.morhipomarketsdk.model.Category
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.MarketCategoryTextBinding
import com.telnedex.morhipo.databinding.MarketProductListCategoryBinding
import com.telnedex.morhipo.ui.market.base.model.MainCategorySimplified
import com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel

class CategoryListAdapter(
    private val viewModel: MarketProductListFragmentViewModel, private val type: CategoryType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the list that matches type is ever read. Both start empty, so the item count stays 0
     * until the matching setter runs.
     */
    private var mainCategories: List<MainCategorySimplified> = arrayListOf()
    private var subCategories: List<Category> = arrayListOf()

    /**
     * Keeps the given list reference as is. notifyDataSetChanged rebinds every row, so a changed
     * selected flag shows up as a new background.
     */
    fun setSubCategories(data: List<Category>) {
        subCategories = data
        notifyDataSetChanged()
    }

    fun setMainCategories(data: List<MainCategorySimplified>) {
        mainCategories = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (type == CategoryType.MAIN) mainCategories.size else subCategories.size
    }

    /**
     * Every position in one adapter gets the same view type: 0 for MAIN and 1 for SUB.
     * onCreateViewHolder treats any nonzero value as the subcategory layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (type == CategoryType.MAIN) 0 else 1
    }

    /**
     * The casts depend on onCreateViewHolder having built the holder from the same type. Because
     * type is a val, the two cannot drift apart.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (type == CategoryType.MAIN) {
            val mainCategoryViewHolder = holder as MainCategoryViewHolder
            mainCategoryViewHolder.bind(mainCategories[position], position)
        } else {
            val subCategoryViewHolder = holder as SubCategoryViewHolder
            subCategoryViewHolder.bind(subCategories[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType != 0) {
            holder = SubCategoryViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_market_list_sub_category, parent, false
            ))
        } else {
            holder = MainCategoryViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_market_list_main_category, parent, false
            ))
        }
        return holder
    }

    inner class SubCategoryViewHolder(private val binding: MarketCategoryTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Category, position: Int) {
            binding.setCategory(category)
            binding.setViewModel(viewModel)
            binding.setPosition(position)

            // The background is set in code on every bind, purple when selected and the white
            // bordered one otherwise. A recycled label would otherwise keep the previous row's
            // background.
            binding.label.setBackground(binding.label.getContext().getDrawable(
                if (category.selected) R.drawable.purple_bg_radius_17 else R.drawable.white_bg_gray_ce_border_radius_17))

            // Applies the bound values now rather than on the next frame, so a recycled row never
            // briefly shows the old category.
            binding.executePendingBindings()
        }
    }

     inner class MainCategoryViewHolder(private val binding: MarketProductListCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(simplified: MainCategorySimplified, position: Int) {
            binding.setCategory(simplified)
            binding.setViewModel(viewModel)
            binding.setPosition(position)

            binding.executePendingBindings()
        }
    }


    enum class CategoryType {
        MAIN, SUB
    }
}
