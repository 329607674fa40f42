/*
 * Data-binding adapters for the address form: one attaches focus-driven validation to a text
 * field, the other fills a spinner and forwards selections to the address view model. When the
 * field gains focus its error is cleared. For phone fields the hint becomes a mask and the cursor
 * moves to the first blank. On focus loss the field goes through validateInput, and the error
 * shows either the returned message or a generic empty-field string. The spinner expects
 * SpinnerAdapter's empty hint row at position 0, so each selected position is shifted down by one
 * before indexing the list.
 */
package com.telnedex.morhipo.ui.market.address.view

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telnedex.morhipo.R
import com.telnedex.morhipo.fragments.base.BasicModel
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel
import com.telnedex.morhipo.utilities.ext.FieldType
import com.telnedex.morhipo.utilities.ext.setTextInputError
import com.telnedex.morhipo.utilities.ext.validateInput

object AddressBindings {

    @BindingAdapter(value = ["_type", "_required"], requireAll = false)
    @JvmStatic
    fun setupValidation(layout: TextInputLayout, et: TextInputEditText, type: String?, required: Boolean?) {
        // A null or unmatched type falls back to FieldType.OTHER.
        val dataType = FieldType.values().find { it.type == type } ?: FieldType.OTHER
        // Read once when the adapter runs, so the focus listener below looks for blanks in this
        // snapshot, not in the text present at focus time.
        val textNow = et.text.toString()

        et.setOnFocusChangeListener { _, b ->
            if (b) {
                layout.setTextInputError(null)

                if (dataType == FieldType.PHONE) {
                    et.hint = "0 (5__) _______"
                    val q = textNow.indexOf("_")
                    if (q >= 0) {
                        val offset = if (q == 8) 6 else q // a blank at index 8 puts the cursor at 6
                        et.postDelayed({
                            et.setSelection(offset)
                        }, 50)
                    }
                }
            } else if (!b) {
                // The pair holds a validity flag and an optional message; a null required
                // attribute is treated as not required.
                val (first, second) = et.validateInput(dataType, required ?: false)
                if (dataType == FieldType.PHONE) {
                    et.hint = "Cep Telefonu"
                }
                if (first) {
                    layout.setTextInputError(null)
                } else {
                    // An invalid result without its own message falls back to
                    // form_general_empty_error, resolved through the application context.
                    layout.setTextInputError(second ?: layout.context.applicationContext.getString(R.string.form_general_empty_error))
                }
            }
        }
    }


    /**
     * Without requireAll = false, both attributes must be set in the layout for this adapter to
     * run.
     */
    @BindingAdapter(value = ["_list", "_viewModel"])
    @JvmStatic
    fun setupSpinner(spinner: AppCompatSpinner, list: List<BasicModel>?, viewModel: AddressBottomFragmentViewModel) {
        if (list == null) return // cant fill the spinner, no item
        val ll = arrayListOf<String>()
        list.forEach {
            ll.add(it.name)
        }
        // The adapter receives only the names, and SpinnerAdapter adds a hint row in front, so
        // spinner position 3 maps to list[2].
        spinner.adapter = SpinnerAdapter(spinner.context, ll)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position 0 is the empty hint item
                val pos = position - 1

                if (pos == -1) return

                // Picking a real item hides the spinner; picking the hint row returns early above
                // and leaves it visible.
                spinner.visibility = View.GONE
                viewModel.onSpinnerItemSelected(view, list[pos])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                spinner.visibility = View.GONE
            }

        }

    }

}
