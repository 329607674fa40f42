/*
 * Handles the add-to-cart reply. On success it refreshes the cart through CartUpdateCallback,
 * which later dismisses the progress; on failure it dismisses progress itself and shows an error
 * dialog that can't be cancelled.
 */
package com.telnedex.morhipo.utilities

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.activities.MainActivity
import com.telnedex.morhipo.models.User
import com.telnedex.morhipo.service.helpers.BaseCallback
import com.telnedex.morhipo.service.response.AddToCartResponse

class AddToCartCallback(private val tryAgain: () -> Unit) : BaseCallback<AddToCartResponse>() {
    override fun onSuccess(data: AddToCartResponse?) {
        val response = data as AddToCartResponse?
        if (response != null && response.Success) {
            User.updateCart(CartUpdateCallback(), false, null)
        } else {
            // A null body counts as failure. The server Message is shown when present, otherwise
            // the generic error text, and Try again reruns the action, which shows progress again.
            ProgressDialogs.dismissProgress()
            MaterialAlertDialogBuilder(MainActivity.activity)
                .setTitle(MorhipoApp.instance.getString(R.string.error))
                .setMessage(response?.Message ?: MorhipoApp.instance.getString(R.string.unexpected_error_occured))
                .setCancelable(false)
                .setPositiveButton(MorhipoApp.instance.getString(R.string.ok), null)
                .setNegativeButton(MorhipoApp.instance.getString(R.string.try_again)) { _, _ -> tryAgain() }
                .show()
        }
    }
}
