/*
 * Lazily creates and caches one FaqScreenFactory, FaqListFactory and FaqDetailFactory in a shared
 * instance set through setInstance.
 */
package com.telnedex.morhipo.migration.faq.state

import com.telnedex.morhipo.migration.faq.screens.detail.FaqDetailFactory
import com.telnedex.morhipo.migration.faq.screens.list.FaqListFactory
import com.telnedex.morhipo.migration.faq.support.FaqScreenFactory

class FaqServices {

    private var repository: FaqScreenFactory? = null
    private var client: FaqListFactory? = null
    private var dataSource: FaqDetailFactory? = null

    /**
     * Each getter builds its object on the first call and returns the cached one afterwards.
     * clearClient and clearDataSource drop theirs so the next call builds a new one, while
     * repository has no clear.
     */
    fun getRepository() = repository ?: run {
        repository = FaqScreenFactory()
        repository!!
    }

    fun getDataSource() = dataSource ?: run {
        dataSource = FaqDetailFactory()
        dataSource!!
    }

    fun getClient() = client ?: run {
        this.client = FaqListFactory()
        client!!
    }

    fun clearDataSource() {
        dataSource = null
    }

    fun clearClient() {
        client = null
    }

    companion object {

        private var instance: FaqServices? = null

        fun getInstance() = instance

        fun setInstance(instance: FaqServices?) {
            this.instance = instance
        }

    }

}
