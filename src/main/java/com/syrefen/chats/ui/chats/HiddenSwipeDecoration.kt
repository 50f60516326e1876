/*
 * Paints a coloured background and a text label behind a row while it is swiped, on top of the
 * adapter-backed ItemTouchCallback behaviour. The background drawable and text paint are created
 * once and changed on every draw. Their bounds and text alignment are reset for each swipe
 * direction, so the label sits near the edge that the swipe uncovers.
 */
package com.syrefen.chats.ui.chats

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarotix.adapter.ItemTouchCallback
import com.brarotix.adapter.ModularAdapter
import com.brarotix.adapter.ModularItem
import kotlin.math.abs
import res.ChatStringResources
import res.ColorRes

internal class HiddenSwipeDecoration(
    context: Context,
    adapter: ModularAdapter<RecyclerView.ViewHolder, ModularItem>
) : ItemTouchCallback(adapter) {

    companion object {
        /**
         * Converted with the system display metrics once per process, not with the context's
         * metrics.
         */
        private val textMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 32.0f, Resources.getSystem().displayMetrics
        )
    }

    private val background = ColorDrawable(ContextCompat.getColor(context, ColorRes.chat_swipe_background))
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, ColorRes.chat_swipe_text)
        typeface = Typeface.create(context.getString(ChatStringResources.chat_swipe_font_family), Typeface.NORMAL)
        // DIP units, so the label ignores the user's font scale.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().displayMetrics
        )
    }
    private val hiddenText = context.getString(ChatStringResources.chat_hidden_swipe_text)

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The parent draw runs first; the background and label are then drawn onto the same
        // canvas.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val view = viewHolder.itemView

        val textStartPadding = textPaint.measureText(hiddenText)

        val x: Float
        when {
            // Swipe right: the background grows from the left edge by dX, and the right-aligned
            // label's left edge lands at paddingLeft + textMargin. With paddingLeft 16, text width
            // 100 and margin 32, x is 148 and the text spans 48 to 148.
            dX > 0 -> {
                background.setBounds(view.left, view.top, view.left + dX.toInt(), view.bottom)
                textPaint.textAlign = Paint.Align.RIGHT
                x = view.paddingLeft + textStartPadding + textMargin
            }
            dX < 0 -> {
                // Swipe left mirrors this: the left-aligned label ends textMargin inside the right
                // padding.
                background.setBounds(view.right + dX.toInt(), view.top, view.right, view.bottom)
                textPaint.textAlign = Paint.Align.LEFT
                x = view.width - view.paddingRight - textStartPadding - textMargin
            }
            else -> {
                background.setBounds(0, 0, 0, 0)
                x = 0f
            }
        }

        // Baseline that centres the text vertically inside the item's padded area
        val y = view.top + view.paddingTop +
                (view.bottom - view.top - view.paddingTop - view.paddingBottom) / 2 +
                (abs(textPaint.ascent()) - abs(textPaint.descent())) / 2

        background.draw(c)
        c.drawText(hiddenText, x, y, textPaint)
    }
}
