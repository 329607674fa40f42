/*
 * Shows a fixed list of products with brand, name and image, and opens a product detail screen on
 * tap. The list is passed in at construction and never replaced here. A tap builds a
 * ProductDetailFragment from the product and its row position and hands it to FragmentNavigator.
 */
package com.telnedex.morhipo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.like.util.AppHelpers
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.ProductListItemBaseBinding
import com.telnedex.morhipo.fragments.main.FragmentNavigator
import com.telnedex.morhipo.models.Product
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment
import com.squareup.picasso.Picasso

class LastProductsAdapter(private val items: ArrayList<Product>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as LastProductsViewHolder).bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ProductListItemBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.lastproductslist_item,
            parent,
            false
        )
        return LastProductsViewHolder(binding)
    }

    inner class LastProductsViewHolder(private val binding: ProductListItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(product: Product, position: Int) {
            binding.brandNameText.text = product.Brand
            binding.productNameText.text = product.Name
            // The picture URL passes through AppHelpers.toValidNetworkUrl before Picasso loads it,
            // with no completion callback.
            Picasso.get().load(AppHelpers.toValidNetworkUrl(product.PictureUrl))
                    .into(binding.productImage,null)

            binding.root.setOnClickListener {
                val productDetailFragment = ProductDetailFragment.newInstance()
                productDetailFragment.product = product
                // Campaign fields are set only when PSCampaignID is non-null; otherwise the
                // fragment keeps its defaults.
                product.PSCampaignID?.let {
                    productDetailFragment.isForCampaign = true
                    productDetailFragment.campaignID = it
                }
                // position is the one captured at bind time, and the fixed screen name marks this
                // listing as the source of the detail screen.
                productDetailFragment.listingPosition = position
                productDetailFragment.isFromListing = true
                productDetailFragment.enhancedScreenName = "CategoryListing/Son incelediğiniz ürünler"
                FragmentNavigator.instance.replaceFragmentWithAnimation(
                    productDetailFragment,
                    true,
                    4
                )
            }
        }
    }
}
