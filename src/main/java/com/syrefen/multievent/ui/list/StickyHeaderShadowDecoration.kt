/*
 * Runs after the items are drawn. It scans the visible children to find the smallest adapter
 * position, the child at position 0 and the child at headerPosition. It then draws a 16dp shadow
 * strip whose bottom edge sits below the list's top padding. As the header row nears the top, the
 * strip's bottom follows the header's top minus stickyHeight and gap, so the shadow slides up with
 * the header instead of covering it. A headerPosition of 0 disables drawing.
 */
package com.syrefen.multievent.ui.list

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import res.AppResources

/**
 * Draws a shadow at the top of the list once its first item has scrolled out of view.
 */
class StickyHeaderShadowDecoration(
    context: Context,
    private val headerPosition: Int
) : RecyclerView.ItemDecoration() {

    private val stickyHeight =
        context.resources.getDimensionPixelOffset(AppResources.dimen.stickyHeight)
    private val bottomPadding =
        context.resources.getDimensionPixelOffset(AppResources.dimen.bottomPadding)
    private val gap = context.resources.getDimensionPixelOffset(AppResources.dimen.gap)

    private val shadow: Drawable
    private val shadowHeight: Int

    init {
        shadow = AppCompatResources.getDrawable(context, AppResources.drawable.shadow)
            ?: throw IllegalArgumentException("Unable to find drawable resource")
        // Drawable alpha ranges from 0 to 255, so 26 draws the shadow at roughly 10% opacity.
        shadow.alpha = 26

        shadowHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16F,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    private fun drawDivider(c: Canvas, parent: RecyclerView, bottom: Int) {
        // A bottom at or above the list's top edge would put the whole strip off screen, so
        // nothing is drawn.
        if (bottom <= 0) {
            return
        }

        val paddingLeft = parent.paddingStart
        val paddingRight = parent.paddingEnd

        shadow.setBounds(
            paddingLeft,
            bottom - shadowHeight,
            parent.width - paddingRight,
            bottom
        )
        shadow.draw(c)
    }

    private fun getBottomWithMargin(view: View) =
        (view.bottom + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)).toFloat()

    private fun getTopWithMargin(view: View) =
        (view.top - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)).toFloat()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (headerPosition == 0) {
            return
        }

        var minAdapterPosition = Int.MAX_VALUE
        var firstView: View? = null
        var stickyView: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue

            val topWithMargin = getTopWithMargin(child)
            val bottomWithMargin = getBottomWithMargin(child)

            val childTranslationY = child.translationY
            // A child counts only if its margin-inclusive top, shifted by translation, is above
            // the height minus bottomPadding and its bottom is not above 0.
            if (topWithMargin + childTranslationY > parent.height - bottomPadding ||
                bottomWithMargin < 0
            ) {
                //the child is outside the screen, ignore
                continue
            }

            val adapterPosition = parent.getChildAdapterPosition(child)

            minAdapterPosition = minAdapterPosition.coerceAtMost(adapterPosition)

            when (parent.getChildAdapterPosition(child)) {
                0 -> {
                    firstView = child
                }
                headerPosition -> {
                    stickyView = child
                }
            }
        }

        // If every visible item lies below the header, no shadow is drawn; for example,
        // headerPosition 3 with the first visible position 5 returns here.
        if (minAdapterPosition > headerPosition) {
            return
        }

        // The shadow is drawn only when item 0 is not visible or its top has moved above the list.
        if (firstView == null || getTopWithMargin(firstView) < 0) {
            val alternativeBottom = parent.paddingTop.toFloat()
            var bottom = shadowHeight + alternativeBottom
            if (stickyView != null) {
                val stickyTop =
                    getTopWithMargin(stickyView) - stickyHeight - gap
                // Example with paddingTop 0, shadowHeight 32, stickyHeight 40 and gap 8. A header
                // top of 60 gives stickyTop 12, which is at most 32, so bottom becomes 12. A
                // header top of 100 gives 52, so bottom stays 32. A negative stickyTop is clamped
                // to 0, and drawDivider then skips drawing.
                if (stickyTop <= shadowHeight + alternativeBottom) {
                    bottom = stickyTop.coerceAtLeast(alternativeBottom)
                }
            }

            drawDivider(canvas, parent, bottom.toInt())
        }
    }
}
