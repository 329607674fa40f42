/*
 * Builds its layout once during construction and runs initLayout on it immediately; show and hide
 * forward to the layout.
 */
package com.telnedex.morhipo.layout

import java.util.Objects

abstract class LayoutHolder {
    /**
     * This runs from the base constructor, before subclass properties are initialized, so it must
     * not depend on them.
     */
    abstract fun createLayout(): BaseLayout

    val layout: BaseLayout = createLayout()

    init {
        layout.initLayout()
    }

    open fun ensureLayout() {
        Objects.requireNonNull(layout)
    }

    open fun onShow() = layout.onPageShown()

    open fun onHide() = layout.onPageHidden()
}
