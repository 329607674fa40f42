/*
 * RecyclerView adapter that shows a list of Address items, each inflated from market_address_item
 * through data binding. setAddresses replaces the whole list and refreshes every row. Each row's
 * binding receives its address, the shared view model instance and its adapter position.
 */
package com.telnedex.morhipo.ui.market.address.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.morhipomarketsdk.model.Address
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.AddressItemBinding
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel

class AddressListAdapter(val listViewModel: AddressBottomFragmentViewModel) :
        RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>() {

    private var addresses: List<Address> = ArrayList()

    fun setAddresses(data: List<Address>?) {
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        addresses = data ?: ArrayList()
        // Redraws every row, with no per-item diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bind(addresses[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<AddressItemBinding>(layoutInflater, R.layout.market_address_item, parent, false)
        return AddressViewHolder(binding)
    }


    inner class AddressViewHolder(private val binding: AddressItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(adr: Address, i: Int) {
            binding.setAddress(adr)
            binding.setViewModel(listViewModel)
            // The position is the index at bind time; after setAddresses all rows are bound again
            // with new indexes.
            binding.setPosition(i)
        }
    }

}
