/*
 * A custom View that draws a vertical divider. It has rowCount pill-shaped bars of bulletWidth,
 * and in each gap between two bars it places bulletsPerRow shorter bars of subBulletWidth, spaced
 * evenly and aligned left, right or centre relative to the long bar. Every size is read from XML
 * attributes once in init, which also precomputes the spacing, the alignment offset, the paint and
 * both Paths. onDraw only translates the canvas and reuses them, and onMeasure sizes the view to
 * fit the long bars plus padding.
 */
package com.syrefen.meetings.ui.common

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.syrefen.meetings.R
import kotlin.math.min

class BulletDivider(ctx: Context, attrs: AttributeSet?) : View(ctx, attrs) {

  // Fields

  private val color: Int
  private val dotSize: Int
  /**
   * Half the dot height serves as the corner radius, so each bar has fully round ends. Integer
   * division drops the half pixel for odd sizes.
   */
  private val radius: Int
  private val alignment: Int

  private val bulletWidth: Int
  private val rowCount: Int
  private val rowGap: Int
  private val subBulletWidth: Int
  private val bulletsPerRow: Int
  private val innerSpacing: Int
  private val offsetX: Float

  private val paint: Paint
  private val bulletPath: Path
  private val subBulletPath: Path

  init {
    val a = ctx.obtainStyledAttributes(attrs, R.styleable.BulletDivider)

    //  Collect configuration

    color = a.getColor(R.styleable.BulletDivider_color, Color.BLACK)
    dotSize = a.getDimensionPixelSize(R.styleable.BulletDivider_dotSize, DEFAULT_DOT_SIZE)
    radius = dotSize / 2
    alignment = a.getInt(R.styleable.BulletDivider_alignment, 1)

    bulletWidth = a.getDimensionPixelSize(R.styleable.BulletDivider_bulletWidth, DEFAULT_BULLET_WIDTH)
    rowCount = a.getInt(R.styleable.BulletDivider_rowCount, 3)
    // The attribute is treated as the pitch from one bar's top to the next, so the bar height is
    // subtracted to get the empty gap. With 4px dots and a 40px pitch, rowGap is 36.
    rowGap = a.getDimensionPixelSize(R.styleable.BulletDivider_rowGap, DEFAULT_ROW_HEIGHT) - dotSize
    subBulletWidth = a.getDimensionPixelSize(R.styleable.BulletDivider_subBulletWidth, DEFAULT_SUB_BULLET_WIDTH)
    bulletsPerRow = a.getInt(R.styleable.BulletDivider_bulletsPerRow, 3)
    // This must run after dotSize, rowGap and bulletsPerRow are assigned, since it reads them.
    // Moved earlier, it would compute from zeros.
    innerSpacing = computeInnerSpacing()

    a.recycle()

    //  Prepare alignment offset (0 = left, 2 = right, anything else = center)

    offsetX = when (alignment) {
      0 -> 0F
      2 -> (bulletWidth - subBulletWidth).toFloat()
      else -> (bulletWidth - subBulletWidth) / 2F
    }

    //  Prepare paint

    paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      // SRC_IN recolours the fill with the configured color while keeping the paint's alpha, so
      // the paint's own default black never shows.
      colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
      style = Paint.Style.FILL
    }

    //  Create bullet paths

    bulletPath = createBulletPath()
    subBulletPath = createSubBulletPath()
  }

  /**
   * The gap is split into bulletsPerRow + 1 equal spaces around the sub-bullets. With rowGap 36,
   * dotSize 4 and 3 per row, the spacing is (36 - 12) / 4 = 6, so the sub-bullets sit at 6, 16 and
   * 26 within the gap. Integer division can leave a few pixels unused at the bottom.
   */
  private fun computeInnerSpacing() = (rowGap - dotSize * bulletsPerRow) / (bulletsPerRow + 1)

  // Private methods

  private fun createBulletPath(): Path {
    //  Create rounded rectangle for a bullet

    val rectF = RectF(0F, 0F, bulletWidth.toFloat(), dotSize.toFloat())
    val p = Path()
    p.addRoundRect(rectF, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
    return p
  }

  private fun createSubBulletPath(): Path {
    //  Create rounded rectangle for a sub-bullet

    val rectF = RectF(0F, 0F, subBulletWidth.toFloat(), dotSize.toFloat())
    val p = Path()
    p.addRoundRect(rectF, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
    return p
  }

  /**
   * This follows the same policy as View.resolveSize but without the too-small state flag. EXACTLY
   * takes the spec size, AT_MOST caps the content size at the spec, and UNSPECIFIED takes the
   * content size.
   */
  private fun resolveSize(specMode: Int, specSize: Int, contentSize: Int): Int {
    var result: Int
    if (specMode == MeasureSpec.EXACTLY) {
      // We were told how big to be
      result = specSize
    } else if (specMode == MeasureSpec.AT_MOST) {
      // Use least of our size and size the parent told us we could be
      result = min(specSize, contentSize)
    } else {
      // We can grow as big as we want
      result = contentSize
    }
    return result
  }

  override fun onDraw(canvas: Canvas) {
    //  Collect configuration
    val rowGap = rowGap.toFloat()
    val innerSpacing = innerSpacing.toFloat()
    val dotSize = dotSize.toFloat()

    //  Draw bullets
    canvas.save()
    // Padding is applied once here, and each loop step then moves down one pitch of dotSize +
    // rowGap.
    canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

    for (i in 0 until rowCount) {
      canvas.drawPath(bulletPath, paint)
      canvas.translate(0F, dotSize + rowGap)
    }

    canvas.restore()

    //  Draw sub-bullets
    val sbRowCount = rowCount - 1

    for (i in 0 until sbRowCount) {
      canvas.save()

      //  Apply alignment horizontal offset
      canvas.translate(paddingLeft + offsetX, paddingTop.toFloat())
      //  Offset rows by gap and bullet size
      canvas.translate(0F, rowGap * i + dotSize * (i + 1))

      //  Sub-bullets loop
      for (j in 0 until bulletsPerRow) {
        // Spacing is added before each sub-bullet and the dot height after it, which gives the 6,
        // 16, 26 layout that computeInnerSpacing produces.
        canvas.translate(0F, innerSpacing)
        canvas.drawPath(subBulletPath, paint)
        canvas.translate(0F, dotSize)
      }

      canvas.restore()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)
    val heightSize = MeasureSpec.getSize(heightMeasureSpec)

    val desiredWidth = bulletWidth + paddingLeft + paddingRight
    // The height counts rowCount bars but only the rowCount - 1 gaps between them. With 4px dots
    // and 36px gaps, three rows need 3 * 40 - 36 = 84px plus padding.
    val desiredHeight = rowCount * (dotSize + rowGap) - rowGap + paddingTop + paddingBottom

    val resolvedW = resolveSize(widthMode, widthSize, desiredWidth)
    val resolvedH = resolveSize(heightMode, heightSize, desiredHeight)

    setMeasuredDimension(resolvedW, resolvedH)
  }

  // Private companion

  private companion object {
    /**
     * The defaults are converted with the system display metrics, not the resources of the view's
     * Context.
     */
    val DEFAULT_DOT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, Resources.getSystem().displayMetrics).toInt()

    val DEFAULT_BULLET_WIDTH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F, Resources.getSystem().displayMetrics).toInt()

    val DEFAULT_SUB_BULLET_WIDTH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, Resources.getSystem().displayMetrics).toInt()

    val DEFAULT_ROW_HEIGHT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40F, Resources.getSystem().displayMetrics).toInt()
  }
}
