package app.recycler

import android.graphics.Canvas
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Headers are keyed by adapter position and drawn over the children.
 */
internal class StickyHeaderDecoration(
  private val headers: Map<Int, StaticLayout>,
  private val useDecoratedBounds: Boolean = false
) : RecyclerView.ItemDecoration() {

  /**
   * The largest key under the topmost view's position picks its header, whatever the map's
   * iteration order.
   */
  private val headerPositions = headers.keys.toList()

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val layoutManager = parent.layoutManager ?: return
    if (headers.isEmpty() || parent.childCount == 0) return

    // Initialize vars
    val paddingTop = parent.paddingTop

    var minPosition = Int.MAX_VALUE
    var stickyView: View? = null

    var lastHeaderPosition = -1
    var drewHeaderForView = false

    // Iterate through all children of recyclerView from last to first
    for (i in ((parent.childCount - 1) downTo 0)) {
      val view = parent.getChildAt(i) ?: continue
      val top = view.getTopWithMargin(layoutManager)

      // Skip views that are outside the visible area
      val bottom = view.getBottomWithMargin(layoutManager)
      // translationY is added to top only; bottom uses the untranslated edge.
      if (top + view.translationY > parent.height || bottom < 0) continue

      // Get new adapter position
      val adapterPosition = parent.getChildAdapterPosition(view)
      if (adapterPosition < 0) continue  // Skip views without an adapter position

      // Grab just the first (view with lowest position value)
      if (adapterPosition < minPosition) {
        minPosition = adapterPosition
        stickyView = view
      }

      // Only process for headers
      val headerLayout = headers[adapterPosition]
      if (headerLayout == null) {
        drewHeaderForView = false
        continue
      }

      // The header is kept above the view's bottom only when the previously processed view drew a header too
      drewHeaderForView = drawHeader(canvas, headerLayout, top, bottom, paddingTop, drewHeaderForView)
      lastHeaderPosition = adapterPosition
    }

    // Draw a header for the topmost view when its own header was not drawn above
    if (stickyView != null && minPosition != lastHeaderPosition) {
      // The nearest header above minPosition, whatever the map's iteration order.
      val nextHeaderPos = headerPositions.filter { pos -> pos < minPosition }.maxOrNull()
      val nextHeaderLayout = nextHeaderPos?.let(headers::get)
      if (nextHeaderLayout != null) {
        val top = stickyView.getTopWithMargin(layoutManager)
        val bottom = stickyView.getBottomWithMargin(layoutManager)
        // Animates only when the next view holds a header, so the pinned header is pushed up ahead
        // of it.
        val animate = lastHeaderPosition - minPosition == 1

        drawHeader(canvas, nextHeaderLayout, top, bottom, paddingTop, animate)
      }
    }
  }

  private fun drawHeader(canvas: Canvas, headerLayout: StaticLayout, top: Int, bottom: Int, paddingTop: Int, enableAnimation: Boolean): Boolean {
    val positionY = top.coerceAtLeast(paddingTop).let { original ->
      if (enableAnimation) {
        // For example, top -40, paddingTop 0, bottom 30 and height 50 give y = min(0, -20) = -20.
        original.coerceAtMost(bottom - headerLayout.height)
      } else original
    }.toFloat()

    // Restoring in finally keeps the translation from leaking into later drawing even if draw
    // throws.
    val checkpoint = canvas.save()
    canvas.translate(0.0f, positionY)
    try {
      headerLayout.draw(canvas)
    } finally {
      canvas.restoreToCount(checkpoint)
    }
    // Return true, which is the value of drewHeaderForView
    return true
  }

  /**
   * Margins widen the bounds; decorated bounds also include other decorations' insets.
   */
  private fun View.getTopWithMargin(layoutManager: RecyclerView.LayoutManager) = (if (useDecoratedBounds) layoutManager.getDecoratedTop(this) else top) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
  private fun View.getBottomWithMargin(layoutManager: RecyclerView.LayoutManager) = (if (useDecoratedBounds) layoutManager.getDecoratedBottom(this) else bottom) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
}
