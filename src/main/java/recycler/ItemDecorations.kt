package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Removes every item decoration of this list.
 */
fun RecyclerView.clearItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
