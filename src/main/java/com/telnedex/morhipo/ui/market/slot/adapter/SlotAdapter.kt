/*
 * Lists delivery time slots as radio-style rows for the address selection screen, with at most one
 * slot drawn as chosen. A slot is drawn chosen only after a tap has set hasSelection, and only
 * when its row is the selected index and the slot is available. Unavailable slots are dimmed and
 * show the extra label. Tapping an available slot reports its index to SelectAddressFragment, then
 * moves the selection and rebinds the old and new rows; tapping an unavailable slot only shows a
 * toast.
 */
package com.telnedex.morhipo.ui.market.slot.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.morhipomarketsdk.model.Slot
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.activities.MainActivity
import com.telnedex.morhipo.databinding.RadioClockItemBinding
import com.telnedex.morhipo.fragments.payment.SelectAddressCallback
import com.telnedex.morhipo.fragments.payment.SelectAddressFragment

class SlotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both typefaces are loaded once, when the adapter is built, from MainActivity.activity, so
     * that activity must already be set.
     */
    val semiBoldTypeFace =
        ResourcesCompat.getFont(MainActivity.activity, R.font.open_sans_semi_bold)
    val boldTypeFace = ResourcesCompat.getFont(MainActivity.activity, R.font.open_sans_bold)

    private var slots: List<Slot> = ArrayList()

    private var selectedPosition = 0
    /**
     * Stays false until the first tap on an available slot, so no row looks chosen before then;
     * updateSlots does not reset it.
     */
    private var hasSelection = false
    private var listener: SlotListener? = null

    override fun getItemCount() = slots.size

    /**
     * Declares no methods; the click handler casts the listener to SelectAddressCallback, so any
     * listener passed in must implement it.
     */
    interface SlotListener

    fun updateSlots(list: List<Slot>?, mListener: SlotListener) {
        slots = list ?: ArrayList()
        // Rebinding happens on a later layout pass, so the listener and index set after this call
        // are already in place by then.
        notifyDataSetChanged()
        this.listener = mListener
        // Only the index returns to 0; if hasSelection is already true, the first slot is drawn
        // chosen when it is available.
        selectedPosition = 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SlotViewHolder).bind(slots[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.market_slots_clock_view,
            parent,
            false
        ) as RadioClockItemBinding
        return SlotViewHolder(itemBinding)
    }

    inner class SlotViewHolder(private val binding: RadioClockItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(slot: Slot, position: Int) {
            binding.clockTV.text = "${slot.timeStart} - ${slot.timeFinish}"
            // Example: with hasSelection true and selectedPosition 2, row 2 takes the chosen style
            // if it is available; if it is unavailable, it falls into this branch and gets the
            // default style.
            if (!hasSelection || selectedPosition != position || !slot.available) {
                if (!slot.available) {
                    binding.container.alpha = 0.5f
                }
                binding.container.setBackgroundResource(R.drawable.market_address_item_stroke_default)
                binding.radioImage.setBackgroundResource(R.drawable.radio_off)
                binding.clockTV.setTextColor(ContextCompat.getColor(MorhipoApp.getInstance().applicationContext, R.color.black))
                binding.clockTV.typeface = semiBoldTypeFace
            } else {
                binding.container.setBackgroundResource(R.drawable.market_address_item_stroke_selected)
                binding.radioImage.setBackgroundResource(R.drawable.radio_on)
                binding.clockTV.setTextColor(ContextCompat.getColor(MorhipoApp.getInstance().applicationContext, R.color.morhipo_purple_new))
                binding.clockTV.typeface = boldTypeFace
                binding.available.visibility = View.GONE
            }

            // Runs after the style branch, so its alpha and label visibility override what that
            // branch set; every available row has its label hidden.
            if (!slot.available) {
                binding.container.alpha = 0.5f
                binding.available.alpha = 0.5f
                binding.clockTV.alpha = 0.5f
                binding.available.visibility = View.VISIBLE
            } else {
                binding.container.alpha = 1f
                binding.available.alpha = 1f
                binding.clockTV.alpha = 1f
                binding.available.visibility = View.GONE
            }

            binding.container.setOnClickListener {
                // Unavailable slots are never reported and never move the selection.
                if (slot.available) {
                    listener?.let {
                        (it as SelectAddressCallback).let {
                            // The index is reported before the adapter's own selection moves.
                            SelectAddressFragment.selectMarketSlot(it.fragment, position, true)
                        }
                    }
                    val lastPosition = selectedPosition
                    selectedPosition = position
                    hasSelection = true
                    notifyItemChanged(lastPosition)
                    notifyItemChanged(position)
                } else {
                    Toast.makeText(
                        MainActivity.activity,
                        "Başka bir teslimat zamanı seçiniz!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
