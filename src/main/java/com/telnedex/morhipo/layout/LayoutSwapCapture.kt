package com.telnedex.morhipo.layout

/**
 * What a swap started by PageActivity.show needs once the slide has finished.
 */
internal class LayoutSwapCapture(
    val page: PageActivity,
    val holder: LayoutHolder,
    val callback: () -> Unit,
)
