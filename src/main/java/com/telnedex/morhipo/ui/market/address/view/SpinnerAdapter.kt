/*
 * ArrayAdapter for string lists that puts an empty hint entry in front of the given items, so
 * spinner position n shows items[n-1]. getCount, getItem and both view methods read from this
 * padded list, not from the list passed to ArrayAdapter. Every call inflates a fresh view;
 * convertView is not reused.
 */
package com.telnedex.morhipo.ui.market.address.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.telnedex.morhipo.databinding.SpinnerItemBinding

class SpinnerAdapter(context: Context, list: List<String>)
    : ArrayAdapter<String>(context, 0, list) {

    private val items = list

    private val itemsWithHint: ArrayList<String>

    init {
        itemsWithHint = ArrayList()
        itemsWithHint.add("")
        // The blank at index 0 is the hint row; for items ["A","B"] this list is ["", "A", "B"]
        // and getCount returns 3.
        itemsWithHint.addAll(items)
    }

    override fun getCount() = itemsWithHint.size

    override fun areAllItemsEnabled() = false

    /**
     * The hint row cannot be chosen from the drop-down.
     */
    override fun isEnabled(position: Int) = position != 0

    override fun getItem(position: Int) = itemsWithHint[position]

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = createItemView(position, parent)

        val params = view.layoutParams
        // The hint row is squeezed to 1 pixel in the drop-down so it is practically invisible,
        // while other rows fill the width of the parent.
        params.height = if(position == 0) 1 else ViewGroup.LayoutParams.MATCH_PARENT;
        view.layoutParams = params

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) = createItemView(position, parent)

    private fun createItemView(position: Int, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SpinnerItemBinding.inflate(inflater, parent, false)
        val view = binding.root

        binding.setText(itemsWithHint[position])
        // Applies the text binding right away, so the returned view already shows its text.
        binding.executePendingBindings()

        return view
    }


}
