/*
 * Draws one square slot per PIN position across the view's width, painting the dot drawable only
 * where the flag is true and leaving a gap elsewhere. EnterPinView passes in its dots array
 * through setDots, which keeps that reference and requests a redraw.
 */
package com.syrefen.auth.enterpin.field

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withTranslation
import compat.DrawableLoader
import resources.Drawables

/**
 * Shows PIN dots.
 */
internal class PinDotsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    View(context, attributeSet, defStyleAttr) {

  private val dotDrawable: Drawable = DrawableLoader.getDrawable(context, Drawables.pinDot)
      ?: throw IllegalArgumentException("Unable to find drawable resource")

  private var dots: BooleanArray = booleanArrayOf()

  init {
    if (isInEditMode) {
      dots = BooleanArray(6).apply { forEachIndexed { index, _ -> this[index] = true } }
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // Each dot is a square as tall as the view.
    dotDrawable.setBounds(0, 0, h, h)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // With fewer than two slots nothing is drawn.
    if (dots.size < 2) {
      return
    }

    // The free width is split evenly, with half a share before the first dot. Example: width 300,
    // height 30 and 6 dots give space 20, so dots start at 10, 60, … 260 and the last one ends at
    // 290.
    val space = (width - height * dots.size).toFloat() / dots.size

    canvas.withTranslation(space / 2, 0f) {
      for (filled in dots) {
        if (filled) {
          dotDrawable.draw(this)
        }

        translate(space + height, 0f)
      }
    }
  }

  fun setDots(dots: BooleanArray) {
    this.dots = dots
    invalidate()
  }
}
