/*
 * Lists delivery days as selectable chips and keeps one selected index, which returns to the first
 * day on every update. Tapping a day first reports its index to the address selection screen
 * through the listener. It then moves the selection and rebinds the old and new rows, so only the
 * new row is drawn taller and highlighted.
 */
package com.telnedex.morhipo.ui.market.slot.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.morhipomarketsdk.model.Slots
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.DayItemBinding
import com.telnedex.morhipo.fragments.payment.SelectAddressHolder
import com.telnedex.morhipo.utilities.ext.dpToPx

class DayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var days: List<Slots> = ArrayList()
    private var listener: DayListener? = null
    /**
     * Defaults to 0, so the first day is highlighted before any tap.
     */
    private var selectedPosition = 0

    override fun getItemCount() = days.size

    /**
     * Declares no methods; the click handler casts the listener to SelectAddressHolder, so any
     * listener passed in must be one.
     */
    interface DayListener

    fun updateDays(list: List<Slots>?, mListener: DayListener) {
        // A null list is treated as empty.
        days = list ?: ArrayList()
        this.listener = mListener
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DayViewHolder).bind(days[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.market_slots_day_view,
            parent,
            false
        ) as DayItemBinding
        return DayViewHolder(itemBinding)
    }

    inner class DayViewHolder(private val binding: DayItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(slot: Slots, position: Int) {
            // The selected day is drawn slightly taller than the others
            binding.container.context.applicationContext?.let { app ->
                val lp = binding.container.layoutParams
                lp.height = (if (selectedPosition == position) 52 else 47).dpToPx(app)
                binding.container.layoutParams = lp
            }

            // Both branches set the same properties because rows are recycled and would otherwise
            // keep the previous day's styling.
            if (selectedPosition == position) {
                binding.container.setBackgroundResource(R.drawable.purple_bg_radius_w_down_arrow)
                binding.dayStrTV.setTextColor(Color.WHITE)
                binding.dayNameTV.setTextColor(Color.WHITE)
                binding.dayNameTV.typeface =
                    ResourcesCompat.getFont(binding.container.context, R.font.open_sans_bold)
            } else {
                binding.container.setBackgroundResource(R.drawable.white_bg_gray_ee_2_radius_24)
                binding.dayStrTV.setTextColor(Color.BLACK)
                binding.dayNameTV.setTextColor(Color.BLACK)
                binding.dayNameTV.typeface =
                    ResourcesCompat.getFont(binding.container.context, R.font.open_sans_regular)
            }

            binding.dayStrTV.text = slot.dateStr
            binding.dayNameTV.text = slot.dayName

            // Uses the position captured at bind time; the notify calls below rebind the rows,
            // which refreshes the captured values.
            binding.container.setOnClickListener {
                listener?.let {
                    (it as SelectAddressHolder).let {
                        it.selectAddressFragment.selectMarketDay(position)
                    }
                }

                val lastPosition = selectedPosition
                selectedPosition = position
                // Rebinding both rows restyles the old one as normal and the new one as selected;
                // tapping the already selected row just rebinds it twice.
                notifyItemChanged(lastPosition)
                notifyItemChanged(position)
            }
        }
    }
}
