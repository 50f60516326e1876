package tooltip

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A short text shown beside an anchor view, inside the parent that will hold it.
 * position: 0 above the anchor, any other value below it. align: 0 the anchor's start, 1 its
 * centre, 2 its end.
 */
class Tooltip private constructor(
    val context: Context,
    val anchor: View,
    val parent: ViewGroup,
    val text: String,
    val position: Int,
    val elevation: Float,
    val offsetY: Int,
    val backgroundColor: Int,
    val align: Int,
    val gravity: Int,
) {

    class Builder(
        private val context: Context,
        private val anchor: View,
        private val parent: ViewGroup,
        private val text: String,
        private val position: Int,
    ) {
        private var elevation = 0f
        private var offsetY = 0
        private var backgroundColor = 0
        private var align = 0
        private var gravity = 0

        fun setElevation(elevation: Float) = apply { this.elevation = elevation }
        fun setOffsetY(offsetY: Int) = apply { this.offsetY = offsetY }
        fun setBackgroundColor(color: Int) = apply { this.backgroundColor = color }
        fun setAlign(align: Int) = apply { this.align = align }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun build() = Tooltip(context, anchor, parent, text, position, elevation, offsetY, backgroundColor, align, gravity)
    }
}
