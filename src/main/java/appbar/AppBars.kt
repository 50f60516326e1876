package appbar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** Expands the app bar, animated when asked. */
fun AppBarLayout.expand(animate: Boolean) = setExpanded(true, animate)

/** Lets the user drag (scroll) the app bar, or keeps it where it is. */
fun AppBarLayout.setScrollable(scrollable: Boolean) {
    val params = layoutParams as? CoordinatorLayout.LayoutParams ?: return
    val behavior = params.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior().also { params.behavior = it }
    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout) = scrollable
    })
}

/** Sets whether the user may scroll the app bar. */
fun configure(appBar: AppBarLayout, scrollable: Boolean) = appBar.setScrollable(scrollable)

/** Shows the app bar expanded or collapsed. */
fun updateAppBar(appBarLayout: AppBarLayout, expanded: Boolean) = appBarLayout.setExpanded(expanded)

object AppBarUtils {
    fun setExpanded(appBar: AppBarLayout, expanded: Boolean) = appBar.setExpanded(expanded)
}
