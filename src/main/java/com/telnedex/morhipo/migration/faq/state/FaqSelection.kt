/*
 * Holds the chosen FAQ title and item in one shared instance, installed with setInstance;
 * getInstance returns null until then.
 */
package com.telnedex.morhipo.migration.faq.state

import com.telnedex.morhipo.service.response.GetFAQResponse

class FaqSelection {

    private var selectedTitle: GetFAQResponse.FAQTitle? = null
    private var selectedItem: GetFAQResponse.FAQItem? = null

    /**
     * Both getters force-unwrap, so reading one before its setter runs, or the item after
     * clearSelectedItem, throws NullPointerException.
     */
    fun getSelectedItem() = selectedItem!!

    fun getSelectedTitle() = selectedTitle!!

    fun setSelectedItem(selectedItem: GetFAQResponse.FAQItem) {
        this.selectedItem = selectedItem
    }

    fun setSelectedTitle(selectedTitle: GetFAQResponse.FAQTitle) {
        this.selectedTitle = selectedTitle
    }

    /**
     * Only the item can be cleared; the title stays until it is replaced.
     */
    fun clearSelectedItem() {
        this.selectedItem = null
    }

    companion object {

        private var instance: FaqSelection? = null

        fun getInstance() = instance

        fun setInstance(instance: FaqSelection?) {
            this.instance = instance
        }

    }

}
