/*
 * Gives every RecyclerView item the same inset on all four sides, so neighbours sit two spacings
 * apart: 8 px yields 16 px between items and 8 px at the outer edges.
 */
package com.telnedex.morhipo.utilities

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        //set spacing for all sides
        outRect[spacing, spacing, spacing] = spacing
    }
}
