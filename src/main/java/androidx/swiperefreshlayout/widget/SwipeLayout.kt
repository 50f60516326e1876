package androidx.swiperefreshlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A pull-to-refresh layout whose pull starts at the top or at the bottom of its list
 * ([PullPosition]). At the bottom the pull begins where the list ends and the finger moves up:
 * [SwipeRefreshLayout] gets the touches mirrored top to bottom, and the list counts as scrollable
 * while it can still scroll down.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    enum class PullPosition { TOP, BOTTOM }

    private var pullPosition = PullPosition.TOP

    init {
        setOnChildScrollUpCallback { _, child ->
            child?.canScrollVertically(if (pullPosition == PullPosition.TOP) -1 else 1) == true
        }
    }

    fun setPullPosition(position: PullPosition) {
        pullPosition = position
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = withMirrored(ev) { super.onInterceptTouchEvent(it) }

    override fun onTouchEvent(ev: MotionEvent): Boolean = withMirrored(ev) { super.onTouchEvent(it) }

    // A pull from the bottom goes through the touch events alone: nested scrolls of the list
    // would move the spinner the wrong way.
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean =
        pullPosition == PullPosition.TOP && super.onStartNestedScroll(child, target, nestedScrollAxes)

    private inline fun withMirrored(ev: MotionEvent, handle: (MotionEvent) -> Boolean): Boolean {
        if (pullPosition == PullPosition.TOP) return handle(ev)
        val mirrored = MotionEvent.obtain(ev)
        mirrored.setLocation(ev.x, height - ev.y)
        return try {
            handle(mirrored)
        } finally {
            mirrored.recycle()
        }
    }
}
