/*
 * Builds single-line poll title layouts that end in an ellipsis, all measured with one shared
 * paint and one width fixed at construction. The paint takes its font from a format string
 * resource, a 14dp text size and a color resource.
 */
package com.syrefen.polls.ui.polls

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import app.text.createStaticLayout
import com.syrefen.app.ResourceHelper
import res.Dimens
import res.FormatStrings
import res.StringResources

internal class PollTitleLayout(
  private val resources: ResourceHelper,
) {
  private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
    typeface = Typeface.create(resources.getString(FormatStrings.titleFont), Typeface.NORMAL)
    textSize = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      14F,
      Resources.getSystem().displayMetrics
    )
    color = resources.getColor(StringResources.titleText)
  }

  // Screen width without the 16dp outer paddings and the item margins on both sides.
  private val width = with(resources) {
    // For example, on a 1080px screen at density 3 with a 12px item margin, the width is 1080 - 48
    // * 2 - 12 * 2 = 960px.
    getScreenSize().width -
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16F,
        Resources.getSystem().displayMetrics
      ).toInt() * 2 -
      getDimensionPixelOffset(Dimens.itemMargin) * 2
  }

  /**
   * Each call builds a new layout. The arguments ask for one line, with ellipsizing at the end
   * against the same width the text is laid out in.
   */
  fun createLayout(title: CharSequence) = createStaticLayout(
    title,
    paint = paint,
    width = width,
    maxLines = 1,
    ellipsize = TextUtils.TruncateAt.END,
    ellipsizedWidth = width
  )
}
