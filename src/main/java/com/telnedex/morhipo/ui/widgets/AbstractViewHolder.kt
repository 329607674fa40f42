/*
 * Abstract subclass that passes the ThemedLayout to HolderBinder and adds nothing of its own.
 */
package com.telnedex.morhipo.ui.widgets

import android.view.View
import com.telnedex.morhipo.header.ThemedLayout
import com.telnedex.morhipo.layout.holder.HolderBinder

abstract class AbstractViewHolder<HolderViewType : View>(layout: ThemedLayout) :
    HolderBinder<HolderViewType>(layout)
