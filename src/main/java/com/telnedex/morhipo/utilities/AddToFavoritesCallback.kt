/*
 * When BaseCallback reports success, opens the favorites screen without reading the body, so a
 * null response takes the same path.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.service.helpers.BaseCallback
import com.telnedex.morhipo.service.response.UnusedResponse

class AddToFavoritesCallback : BaseCallback<UnusedResponse>() {
    override fun onSuccess(data: UnusedResponse?) {
        val response : UnusedResponse? = data as UnusedResponse?
        DeepLinkHandler.openFavoritesAction()
    }
}
