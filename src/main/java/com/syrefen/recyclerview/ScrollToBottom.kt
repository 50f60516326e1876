package com.syrefen.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Jumps to the last item of the list, if it has any.
 */
fun RecyclerView.scrollToBottom() {
    val count = adapter?.itemCount ?: 0
    if (count > 0) {
        scrollToPosition(count - 1)
    }
}
