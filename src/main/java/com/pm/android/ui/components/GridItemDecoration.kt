package com.pm.android.ui.components

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

class GridItemDecoration(private val spanCount: Int, private val spacing: Int, private val boundaryPosition: Int?) : RecyclerView.ItemDecoration() {

    override
    fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        // the data position of the child view
        // the column index that the child view will be placed
        val childPosition = parent?.getChildAdapterPosition(view)
        // With no child position, column and row both fall back to 0.
        var column = childPosition?.rem(spanCount)  ?: 0
        val row = (childPosition?.div(spanCount.toDouble()))?.toInt()  ?: 0
        // Items after boundaryPosition swap columns 0 and 1. Every other column is left unchanged.
        if (childPosition != null && boundaryPosition != null) {
            if (childPosition > boundaryPosition) {
                column = if (column == 0) 1 else if (column == 1) 0 else column
            }
        }

        // set offset of left and right according to column
        outRect?.left = spacing - column * spacing / spanCount
        outRect?.right = (column + 1) * spacing / spanCount

        // set offset of top according to row <=> top decoration exists only in the first row
        if (childPosition != null && childPosition < spanCount) {
            outRect?.top = spacing
        }

        // in any case set offset of bottom
        outRect?.bottom = spacing

        Log.v("GridItemDecoration", "r: $row c:$column s:$spacing l:${outRect?.left} r:${outRect?.right} t:${outRect?.top} b:${outRect?.bottom}")
    }
}
