/*
 * Keeps the selected session visible in a horizontal list once the list has drawn children. Each
 * call adds a one-shot pre-draw listener that waits until the first child has a non-zero height.
 * On the first such pass, when autoScroll is set, alignSelectedChild may accept the current
 * position and call animateIn instead of scrolling. Every other pass clears any translation and
 * smooth-scrolls to the first selected item in the data source. The initialScrollPending flag is
 * the only state shared between passes.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.Selectable
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem

/**
 * Scrolls the selected item into view once the list has been laid out.
 */
class SelectedSessionScroller(
        private val recyclerView: RecyclerView,
        private val dataSource: ModularAdapter.DataSource<ModularItem>,
        private val autoScroll: Boolean
) : () -> Unit {

    /**
     * Cleared on the first pass that finds laid-out children, even when autoScroll is false, so
     * only that pass can take the alignSelectedChild path.
     */
    private var initialScrollPending = true

    private fun smoothScrollToSelected(manager: LinearLayoutManager, width: Int) {
        if (recyclerView.translationX != 0f) {
            recyclerView.translationX = 0f
        }

        // Items that are not Selectable are skipped; if no item is selected the result is -1 and
        // nothing scrolls.
        val idx = dataSource.items.indexOfFirst { (it as? Selectable)?.isSelected == true }

        if (idx == -1) return

        // The range and offset are read here, just before the scroll starts.
        val scroller =
                CenterSmoothScroller(
                        recyclerView.context,
                        width,
                        recyclerView.computeHorizontalScrollRange(),
                        recyclerView.computeHorizontalScrollOffset()
                )
        scroller.targetPosition = idx
        manager.startSmoothScroll(scroller)
    }

    /**
     * Returns true only when a selected child view is centred left of the list's midpoint, the
     * list cannot scroll further toward its start, and the visible extent is at least the list
     * width. For example, with width 1000, a child spanning 100 to 300 has centre 200, which is
     * below 500.
     */
    private fun alignSelectedChild(manager: LinearLayoutManager, width: Int): Boolean {
        for (i in (0 until manager.childCount)) {
            val child = manager.getChildAt(i) ?: continue

            if (child.isSelected &&
                    ((child.left + child.right) / 2) < (width / 2) &&
                    !recyclerView.canScrollHorizontally(-1) &&
                    recyclerView.computeHorizontalScrollExtent() >= width
            ) {
                recyclerView.animateIn()
                return true
            }
        }

        return false
    }

    /**
     * Lets this object serve as a () -> Unit callback; each call registers a new listener.
     */
    override fun invoke() {
        scheduleScrollOnPreDraw()
    }

    fun scheduleScrollOnPreDraw() {
        recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // While there are no children or the first child has zero height, the listener
                // stays registered and tries again on the next frame.
                if (recyclerView.childCount > 0 && recyclerView.getChildAt(0).height > 0) {
                    recyclerView.viewTreeObserver.removeOnPreDrawListener(this)

                    val width = recyclerView.width

                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {

                        if (initialScrollPending && recyclerView.childCount != 0) {
                            initialScrollPending = false

                            if (autoScroll && alignSelectedChild(layoutManager, width)) {
                                return true
                            }
                        }

                        smoothScrollToSelected(layoutManager, width)
                    }
                }

                // Returning true lets the frame draw in every case.
                return true
            }
        })
    }

}
