package com.telnedex.morhipo.ui.market.address

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class DigitsStrippingWatcher(private val editText: TextInputEditText) : TextWatcher {

    private var isUpdating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * setText below calls this method again at once; isUpdating skips that nested call and resets
     * itself for the next user edit.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isUpdating) {
            isUpdating = false
            return
        }

        val original = s.toString()
        val clean = original.replace(Regex("[0-9]"), "") // rakamları sil
        if (clean == original) return

        isUpdating = true

        editText.setText(clean)
        // When digits are removed the cursor goes to the end, e.g. typing "3" mid-word in "Ali" keeps "Ali" with
        // the cursor after "i".
        editText.setSelection(clean.length) // imleci sona al
    }

    override fun afterTextChanged(s: Editable?) {}
}
