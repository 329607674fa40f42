/*
 * Each call shows a new ReturnReceiptFragment whose receiptNumber is the argument given to the
 * constructor.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.fragments.others.ReturnReceiptFragment

class OpenFragmentWithArgumentAction(private val argument: String) : (() -> Unit) {
    override fun invoke() {
        val fragment = ReturnReceiptFragment()
        fragment.receiptNumber = argument
        DeepLinkHandler.showFragment(fragment, 1)
    }
}
