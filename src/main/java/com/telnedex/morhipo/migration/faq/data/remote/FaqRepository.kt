/*
 * Fetches FAQ titles through the short API with TypeID set to "1"; on success the callback stores
 * the result's titles in the FaqTitleStore singleton and then runs the caller's block.
 */
package com.telnedex.morhipo.migration.faq.data.remote

import com.telnedex.morhipo.migration.faq.state.FaqTitleStore
import com.telnedex.morhipo.service.ApiClient
import com.telnedex.morhipo.service.helpers.BaseCallback
import com.telnedex.morhipo.service.response.GetFAQResponse

class FaqRepository {

    companion object {
        private var instance: FaqRepository? = null

        fun getInstance() = instance

        fun setInstance(_instance: FaqRepository?) {
            instance = _instance
        }
    }

    fun loadFaqTitles(onSuccess: () -> Unit) {
        val map: HashMap<String, String> = HashMap()
        map["TypeID"] = "1"
        val cb = FaqResponseCallback(onSuccess)
        // loadFaqTitles returns once the call is enqueued; titles arrive later through
        // FaqResponseCallback.
        ApiClient.getInstance().shortApi.getFaq(map).enqueue(
            cb
        )
    }

    class FaqResponseCallback(private val onSuccess: () -> Unit) : BaseCallback<GetFAQResponse>() {

        override fun onSuccess(o: GetFAQResponse?) {
            val response = o as GetFAQResponse
            // FaqTitleStore must be set before a response arrives, or !! throws. A null body fails
            // the cast.
            FaqTitleStore.getInstance()!!.setTitles(response.Result.FAQTitles)
            // Runs only after setTitles, so the caller's block can read the stored titles right
            // away.
            onSuccess()
        }
    }
}
