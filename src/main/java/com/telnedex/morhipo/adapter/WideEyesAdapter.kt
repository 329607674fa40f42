/*
 * Shows WideEyesResponse results, with data binding filling each row and code styling its prices.
 * When price equals oldPrice, the price is black and the old price hidden; otherwise the price
 * takes the validation_error color beside a struck-through old price. A tap opens a
 * ProductDetailFragment built from the product ID alone, with campaign fields when campaignID is
 * non-zero.
 */
package com.telnedex.morhipo.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.WideEyesItemBinding
import com.telnedex.morhipo.fragments.main.FragmentNavigator
import com.telnedex.morhipo.models.Product
import com.telnedex.morhipo.models.WideEyesResponse
import com.telnedex.morhipo.utilities.ext.onClicked
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment

class WideEyesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var products = arrayListOf<WideEyesResponse.Result>()


    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    fun setItems(data: ArrayList<WideEyesResponse.Result>) {
        products = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = products[position]
        (holder as WideEyesViewHolder).bind(item,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: WideEyesItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.wide_eyes_product,
            parent,
            false
        )
        return WideEyesViewHolder(binding)
    }

    inner class WideEyesViewHolder(private val binding: WideEyesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(wideEyesProduct: WideEyesResponse.Result,pos:Int) {
            binding.setResult(wideEyesProduct)
            binding.setPosition(pos)

            // Assigning replaces all paint flags of oldPriceTV with strike-through alone.
            binding.oldPriceTV.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            // Example: price 100 and oldPrice 100 give a black price and no old price; price 80
            // and oldPrice 100 give the error-colored price with 100 shown struck through.
            if (wideEyesProduct.price == wideEyesProduct.oldPrice) {
                binding.priceTV.setTextColor(
                    MorhipoApp.instance.resources.getColor(R.color.black)
                )
                binding.oldPriceTV.visibility = View.GONE
            } else {
                binding.priceTV.setTextColor(
                    MorhipoApp.instance.resources.getColor(
                        R.color.validation_error
                    )
                )
                binding.oldPriceTV.visibility = View.VISIBLE
            }

            binding.root.onClicked {
                val productDetailFragment = ProductDetailFragment.newInstance()
                // A campaignID of 0 means no campaign, and the fragment then gets isForCampaign
                // false and no campaign ID.
                if (wideEyesProduct.campaignID!=0){
                    productDetailFragment.isForCampaign = true
                    productDetailFragment.campaignID = wideEyesProduct.campaignID
                }
                // Only productID, turned into a string, reaches the detail screen; no other field
                // of this result is passed.
                productDetailFragment.product = Product(wideEyesProduct.productID.toString())
                productDetailFragment.isForCampaign = wideEyesProduct.campaignID != 0

                FragmentNavigator.instance
                    .replaceFragmentWithAnimation(productDetailFragment, true, 4)
            }

            // Applies the binding values now, so a recycled row shows its new result at once.
            binding.executePendingBindings()
        }
    }
}
