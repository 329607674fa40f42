package com.telnedex.morhipo.ui.screen

/**
 * This class generates unique ids for views.
 */
object IdGenerator {
    private var counter = 0

    /**
     * Post-increment: the first call returns 0, then 1, 2 and so on.
     */
    fun nextId(): Int = counter++
}
