/*
 * Builds a LinearLayoutManager whose default item layout params fill the parent's width and wrap
 * the content's height. These params apply to child views that arrive without their own
 * RecyclerView params.
 */
package com.syrefen.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun createLinearLayoutManager(
    context: Context,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
): LinearLayoutManager {
    return object: LinearLayoutManager(context, orientation, reverseLayout) {
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT)
        }
    }
}
