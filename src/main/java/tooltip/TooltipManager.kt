/*
 * Turns a Tooltip into a TextView that is added to its parent, tracked under its anchor, and
 * positioned once it is laid out. show first dismisses any tooltip on the same anchor, so the map
 * holds at most one view per anchor. hide drops the map entry before it detaches the view.
 */
package tooltip

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Shows tooltips in their parents and removes them again, one per anchor. */
class TooltipManager {

    /**
     * Anchor to the view currently shown for it; entries leave only through hide.
     */
    private val shown = mutableMapOf<View, TextView>()

    fun show(tooltip: Tooltip): View {
        dismissFor(tooltip.anchor)
        val view = TextView(tooltip.context).apply {
            text = tooltip.text
            gravity = tooltip.gravity
            elevation = tooltip.elevation
            setBackgroundColor(tooltip.backgroundColor)
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // Kept invisible until place runs, since its width and height are zero before the
            // first layout.
            visibility = View.INVISIBLE
        }
        tooltip.parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        shown[tooltip.anchor] = view
        // post defers placing until after the parent has laid the view out, so place can read its
        // real size.
        view.post { place(view, tooltip) }
        return view
    }

    fun hide(view: View, animate: Boolean) {
        // Matched by identity, so a view missing from the map is still detached below.
        shown.entries.removeAll { it.value === view }
        val parent = view.parent as? ViewGroup ?: return
        if (animate) {
            view.animate().alpha(0f).withEndAction { parent.removeView(view) }
        } else {
            parent.removeView(view)
        }
    }

    fun dismissFor(anchor: View) {
        shown[anchor]?.let { hide(it, false) }
    }

    private fun place(view: View, tooltip: Tooltip) {
        val bounds = Rect()
        tooltip.anchor.getDrawingRect(bounds)
        // Moves the anchor's own bounds into the parent's coordinates, the frame that x and y use.
        tooltip.parent.offsetDescendantRectToMyCoords(tooltip.anchor, bounds)
        view.x = when (tooltip.align) {
            // Example: anchor from 100 to 300 and a view 80 wide give x = 200 - 40 = 160 when
            // centred, and 300 - 80 = 220 at the end.
            1 -> bounds.centerX() - view.width / 2f
            2 -> (bounds.right - view.width).toFloat()
            else -> bounds.left.toFloat()
        }
        // offsetY moves the tooltip away from the anchor in both cases: up when above, down when
        // below.
        view.y = if (tooltip.position == 0) {
            (bounds.top - view.height - tooltip.offsetY).toFloat()
        } else {
            (bounds.bottom + tooltip.offsetY).toFloat()
        }
        view.visibility = View.VISIBLE
    }
}
