package com.pelmedex.interviewquestion.view.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves the same offset on every side of each item, so a grid gets even gaps.
 */
class ItemOffsetDecoration(context: Context, @DimenRes itemOffsetId: Int) : RecyclerView.ItemDecoration() {
    private val itemOffset = context.resources.getDimensionPixelSize(itemOffsetId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbours end up twice the offset apart: an 8 px offset gives 16 px between items and 8
        // px at the edges.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
