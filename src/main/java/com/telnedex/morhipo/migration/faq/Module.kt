package com.telnedex.morhipo.migration.faq

import com.telnedex.morhipo.migration.faq.data.remote.FaqController
import com.telnedex.morhipo.migration.faq.data.remote.FaqIconProvider
import com.telnedex.morhipo.migration.faq.data.remote.FaqRepository
import com.telnedex.morhipo.migration.faq.state.FaqSelection
import com.telnedex.morhipo.migration.faq.state.FaqServices
import com.telnedex.morhipo.migration.faq.state.FaqTitleStore
import com.telnedex.morhipo.migration.faq.state.FaqVisitFlag
import com.telnedex.morhipo.header.ThemedActivity
import com.telnedex.morhipo.layout.LayoutHolder

class Module : ThemedActivity() {
    /**
     * Each new Module overwrites instance, so it refers to the last one constructed.
     */
    init {
        Module.instance = this
        // The loaded titles and the visited flag outlive an open; the rest is what the FAQ screen's
        // back clears, so each open starts with new ones.
        if (FaqTitleStore.getInstance() == null) FaqTitleStore.setInstance(FaqTitleStore())
        if (FaqVisitFlag.getInstance() == null) FaqVisitFlag.setInstance(FaqVisitFlag())
        FaqRepository.setInstance(FaqRepository())
        FaqIconProvider.setInstance(FaqIconProvider())
        FaqController.setInstance(FaqController())
        FaqSelection.setInstance(FaqSelection())
        FaqServices.setInstance(FaqServices())
    }
    companion object { @JvmStatic lateinit var instance: Module }

    // The FAQ screen comes first; FaqController swaps to the list and detail pages from it.
    override fun createLayoutHolder(): LayoutHolder = FaqServices.getInstance()!!.getRepository()

    // Loads the FAQ titles once before continuing; later calls continue at once.
    override fun runWhenReady(next: () -> Unit) {
        if (FaqVisitFlag.getInstance()!!.isVisited())
            return next()

        FaqRepository.getInstance()!!.loadFaqTitles {
            // Marked before next() so anything next starts already sees the visited state.
            FaqVisitFlag.getInstance()!!.markVisited()
            next()
        }
    }
}
