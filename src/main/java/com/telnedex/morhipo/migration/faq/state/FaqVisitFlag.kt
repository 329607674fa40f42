/*
 * A shared one-way flag that starts false; markVisited sets it true, and only installing a new
 * instance resets it.
 */
package com.telnedex.morhipo.migration.faq.state

class FaqVisitFlag {

    private var visited = false

    fun isVisited() = visited

    fun markVisited() {
        this.visited = true
    }

    companion object {

        private var instance: FaqVisitFlag? = null

        fun getInstance() = instance

        fun setInstance(instance: FaqVisitFlag?) {
            this.instance = instance
        }

    }

}
