@file:JvmName("FocusVisibilityKt")

package com.telnedex.morhipo.ui.market

import android.view.View
import android.widget.EditText
import com.telnedex.morhipo.utilities.ext.clearEditTextFocus

/**
 * Bu fonksiyon EditText erişimine sebep olan view lerin
 * focus change olduğunda değişkenlerini yönetmek için kullanılıyor
 *
 * @param (et: EditText) view ın erişimine sebep olan focus view i
 * @param ( otherView ) focus değiştiğinde gösterilen ya da gizlenen view
 */
fun bindFocusVisibility(et: EditText, otherView: View) {
    // Visibility follows focus. The view is shown while the field has focus.
    et.setOnFocusChangeListener { _, b ->
        if (b)
            otherView.visibility = View.VISIBLE
        else {
            // When focus is lost, the view is hidden and the keyboard is closed.
            otherView.visibility = View.GONE
            et.clearEditTextFocus()
        }
    }
}
