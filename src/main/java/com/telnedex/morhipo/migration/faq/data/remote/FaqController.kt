/*
 * Hands four load requests to Module.instance.show, each with an object from the FaqServices
 * singleton, a flag and a trailing block; the controller lives in a settable companion slot that
 * starts as null.
 */
package com.telnedex.morhipo.migration.faq.data.remote

import com.telnedex.morhipo.migration.faq.Module
import com.telnedex.morhipo.migration.faq.state.FaqServices

class FaqController {
    companion object {
        private var instance: FaqController? = null

        fun getInstance() = instance

        fun setInstance(inst: FaqController?) {
            instance = inst
        }
    }

    /**
     * Title loads pass true and a block that clears another FaqServices object; body loads pass
     * false and empty blocks.
     */
    fun loadFeedbackTitles() {
        Module.instance.show(
            FaqServices.getInstance()!!.getClient(),
            true
        ) {
            FaqServices.getInstance()!!.clearDataSource()
        }
    }

    fun loadCallTitles() {
        Module.instance.show(
            FaqServices.getInstance()!!.getRepository(),
            true
        ) {
            FaqServices.getInstance()!!.clearClient()
        }
    }

    fun loadFeedbackBody() {
        Module.instance.show(
            FaqServices.getInstance()!!.getDataSource(),
            false
        ) {
        }
    }

    fun loadCallBody() {
        Module.instance.show(
            FaqServices.getInstance()!!.getClient(),
            false
        ) {
        }
    }
}
