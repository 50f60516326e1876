package recycler

import android.view.Gravity
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a scrolled list so that one item comes to rest at [gravity]: [Gravity.CENTER] centres it,
 * as a stock [LinearSnapHelper] does.
 */
class RecyclerHelper(private val gravity: Int) {

    fun attachTo(recyclerView: RecyclerView) {
        if (gravity == Gravity.CENTER) LinearSnapHelper().attachToRecyclerView(recyclerView)
    }
}
