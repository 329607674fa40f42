/*
 * Open subclass that passes the ThemedLayout to ThemedViewBinder and adds no members of its own.
 */
package com.telnedex.morhipo.ui.widgets

import android.view.View
import com.telnedex.morhipo.header.ThemedLayout
import com.telnedex.morhipo.layout.holder.ThemedViewBinder

open class ViewHolderImpl<HolderViewType : View>(layout: ThemedLayout) :
    ThemedViewBinder<HolderViewType>(layout)
