package com.telnedex.morhipo.migration.faq

import com.telnedex.morhipo.migration.faq.data.remote.FaqRepository
import com.telnedex.morhipo.migration.faq.state.FaqVisitFlag
import com.telnedex.morhipo.header.ThemedActivity

class Module : ThemedActivity() {
    /**
     * Each new Module overwrites instance, so it refers to the last one constructed.
     */
    init { Module.instance = this }
    companion object { @JvmStatic lateinit var instance: Module }

    // Loads the FAQ titles once before continuing; later calls continue at once.
    override fun runWhenReady(next: () -> Unit) {
        if (FaqVisitFlag.instance!!.isVisited())
            return next()

        FaqRepository.instance!!.loadFaqTitles {
            // Marked before next() so anything next starts already sees the visited state.
            FaqVisitFlag.instance!!.markVisited()
            next()
        }
    }
}
