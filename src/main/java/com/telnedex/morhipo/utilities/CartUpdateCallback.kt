/*
 * Ends the add-to-cart flow: on cart refresh success it dismisses AddToCartAction's progress and
 * calls openLoginRequiredAction, ignoring the body.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.service.helpers.BaseCallback
import com.telnedex.morhipo.service.response.GetCartResponse

class CartUpdateCallback : BaseCallback<GetCartResponse>() {
    override fun onSuccess(data: GetCartResponse?) {
        val response : GetCartResponse? = data as GetCartResponse?

        ProgressDialogs.dismissProgress()
        DeepLinkHandler.openLoginRequiredAction()
    }
}
