/*
 * Forwards any click, whatever view was clicked, to its page's onPageHidden.
 */
package com.telnedex.morhipo.header.page

import android.view.View

internal class BackClickListener(
    private val owner: HeaderPage,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.onPageHidden()
    }
}
