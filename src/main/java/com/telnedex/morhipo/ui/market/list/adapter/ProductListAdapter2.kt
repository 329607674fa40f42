/*
 * Lists market products through data binding, with one click listener per row shared by its add,
 * remove, sold-out and plus views. A click disables the tapped view and may show a progress
 * spinner. It then forwards the view and the row position to the view model and re-enables the
 * view 400 ms later. updateProducts swaps the list and the hasMore flag together, and the listener
 * reads that flag at click time.
 */
package com.telnedex.morhipo.ui.market.list.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.morhipomarketsdk.model.MarketProduct
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.ProductItemBaseBinding
import com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel

class ProductListAdapter2(val viewModel: MarketProductListFragmentViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by the row listeners on each click rather than captured at bind, so the latest
     * updateProducts value applies.
     */
    private var hasMore: Boolean = false
    private var products: List<MarketProduct> = arrayListOf()

    /**
     * A full rebind also recomputes canIncrease for every row from the new quantities.
     */
    fun updateProducts(data: List<MarketProduct>, hasMore: Boolean) {
        this.products = data
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind(products[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()), R.layout.item_market_product, parent, false
        ))
    }

    inner class ProductViewHolder(private val binding: ProductItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(marketProduct: MarketProduct, position: Int) {
            // Visibilities are reset on every bind because a recycled row may still show a spinner
            // from an earlier click. A rebind after updateProducts is what hides the spinners
            // again.
            binding.quantityText.setVisibility(View.VISIBLE)
            binding.addProgress.setVisibility(View.GONE)
            binding.stepperProgress.setVisibility(View.GONE)

            binding.setProduct(marketProduct)
            binding.setViewModel(viewModel)
            binding.setPosition(position)

            // ORs the strike-through flag into the existing flags, so the text view's other paint
            // flags stay set.
            binding.discountPriceText.setPaintFlags(binding.discountPriceText.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

            // Worked example: with qty 2 and quantity 3, the check 3 <= 3 allows an increase. At
            // qty 3 the check 4 <= 3 fails.
            val canIncrease = marketProduct.qty + 1 <= marketProduct.quantity
            // A single listener instance serves all four views, and onClick tells them apart by
            // view id.
            QuantityClickListener(binding, canIncrease, marketProduct, position).let {
                binding.addImage.setOnClickListener(it)
                binding.removeImage.setOnClickListener(it)
                binding.soldOutImage.setOnClickListener(it)
                binding.plus.setOnClickListener(it)
            }

            binding.executePendingBindings()
        }

        private inner class QuantityClickListener(
            val binding: ProductItemBaseBinding,
            val canIncrease: Boolean,
            product: MarketProduct,
            private val position: Int
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                // Disabling first drops repeated taps until ButtonEnableRunnable runs 400 ms
                // later.
                view.setEnabled(false)
                when (view.getId()) {
                    R.id.addNew -> if (hasMore && canIncrease) {
                        binding.addProgress.setVisibility(View.VISIBLE)
                        binding.addImage.setVisibility(View.INVISIBLE)
                    }
                    R.id.plus -> if (hasMore && canIncrease) {
                        binding.stepperProgress.setVisibility(View.VISIBLE)
                        binding.quantityText.setVisibility(View.INVISIBLE)
                    }
                    else -> if (hasMore) {
                        binding.stepperProgress.setVisibility(View.VISIBLE)
                        binding.quantityText.setVisibility(View.INVISIBLE)
                    }
                }
                // Forwarded whether or not a spinner was shown; the view model acts on the view it
                // receives.
                viewModel.onProductActionClick(view, position)
                view.postDelayed(ButtonEnableRunnable(view), 400)
            }

            inner class ButtonEnableRunnable(private val view: View) : Runnable {
                override fun run() {
                    view.setEnabled(true)
                }
            }
        }
    }
}
