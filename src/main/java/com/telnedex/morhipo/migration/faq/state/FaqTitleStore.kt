/*
 * Keeps the FAQ title list from setTitles in a shared instance and derives the active titles and
 * their names from it.
 */
package com.telnedex.morhipo.migration.faq.state

import com.telnedex.morhipo.service.response.GetFAQResponse

class FaqTitleStore {

    private var titles: ArrayList<GetFAQResponse.FAQTitle>? = null
    private var titleNames: ArrayList<String>? = null

    fun setTitles(faqTitles: ArrayList<GetFAQResponse.FAQTitle>) {
        this.titles = faqTitles
    }

    // Names of the active titles, built once on first use
    fun getTitleNames() = (titleNames ?: run {
        titleNames = ArrayList()
        for (title in getActiveTitles()) {
            titleNames!!.add(title.FAQTitleName)
        }
        titleNames!!
    })

    /**
     * Builds a new filtered list on every call and throws if setTitles has not run. Inactive
     * titles are dropped, and the names keep the order of the active titles.
     */
    fun getActiveTitles() = ArrayList(titles!!.filter { it.FAQTitleIsActive })

    companion object {

        private var instance: FaqTitleStore? = null

        fun getInstance() = instance

        fun setInstance(instance: FaqTitleStore?) {
            this.instance = instance
        }

    }

}
