package appbar

import android.view.View
import com.google.android.material.appbar.AppBarLayout

/**
 * Shows the toolbar's title once the header's own title has scrolled up under the toolbar, and
 * hides it again when the header title comes back into view.
 */
class ToolbarCollapseListener(
    private val toolbar: View,
    private val toolbarTitleView: View,
    private val headerTitleView: View
) : AppBarLayout.OnOffsetChangedListener {

    private var titleShown: Boolean? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val toolbarLocation = IntArray(2)
        val headerTitleLocation = IntArray(2)
        toolbar.getLocationInWindow(toolbarLocation)
        headerTitleView.getLocationInWindow(headerTitleLocation)

        val show = headerTitleLocation[1] + headerTitleView.height <= toolbarLocation[1] + toolbar.height
        if (show == titleShown) return
        titleShown = show

        toolbarTitleView.animate().cancel()
        if (show) toolbarTitleView.visibility = View.VISIBLE
        toolbarTitleView.animate().alpha(if (show) 1f else 0f)
    }
}
