/*
 * Draws one map marker as a custom view: a round pin with a centred icon and, below it, a title
 * drawn as filled text over an outline. When selected, the pin becomes a larger circle with a tail
 * and gets a halo, and selection changes padding, pin height, measured size and anchor point. All
 * sizes come from dp through the system display metrics. setTitle builds two StaticLayouts, one
 * per paint, which onMeasure uses to size the view and onDraw draws stroke first, so the outline
 * sits behind the fill. Callers read anchorPoint after measurement to place the rendered marker.
 */
package com.syrefen.maps.ui.common

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.withTranslation
import res.MapColors
import app.text.createStaticLayout
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

internal class MarkerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Caps the width of each title line; setTitle allows about twice this before ellipsizing.
     */
    private val maxTitleWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        180f,
        Resources.getSystem().displayMetrics
    ).toInt()
    /**
     * Shrinks the unselected fill radius so the shadow circle shows as a ring, sets the selected
     * outline width, and adds to the measured width.
     */
    private val strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        3f,
        Resources.getSystem().displayMetrics
    )
    /**
     * Diameter of the unselected circle; onDraw also uses half of it to centre the selected shape
     * vertically.
     */
    private val pinSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        28f,
        Resources.getSystem().displayMetrics
    )
    private val iconSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16f,
        Resources.getSystem().displayMetrics
    ).toInt()

    private val pinPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Drawn as a full circle behind the fill, with a 2dp blur offset 1dp downward.
     */
    private val pinShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, MapColors.markerOutline)
        style = Paint.Style.FILL
        setShadowLayer(
            2f.dp,
            0f,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                Resources.getSystem().displayMetrics
            ),
            0x510B3B5F
        )
    }

    private val unselectedPaddingTop = 2f.dp
    private val unselectedPaddingBottom = 6f.dp

    private val selectedPinDiameter = 32f.dp
    private val selectedPaddingTop = 6f.dp
    /**
     * Negative, so in the selected state the title starts 1dp above the bottom of the pin shape's
     * bounds.
     */
    private val selectedPaddingBottom = (-1f).dp

    private val selectedStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, MapColors.markerOutline)
        style = Paint.Style.STROKE
        strokeWidth = this@MarkerView.strokeWidth
        // The blur radius reuses the selected top padding, so the 6dp gap leaves room for the
        // shadow.
        setShadowLayer(selectedPaddingTop, 0f, 2f.dp, 0x33391E1D)
    }
    private val selectedHaloPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x5A53290D
        style = Paint.Style.FILL
    }
    /**
     * A 7dp by 3dp oval centred on the origin; onDraw moves it to the anchor point.
     */
    private val selectedHaloBounds = RectF(-7f.dp / 2f, -3f.dp / 2f, 7f.dp / 2f, 3f.dp / 2f)

    private val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            Resources.getSystem().displayMetrics
        )
        color = ContextCompat.getColor(context, MapColors.markerTitle)
        textAlign = Paint.Align.CENTER
    }
    private val titleStrokePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            Resources.getSystem().displayMetrics
        )
        color = ContextCompat.getColor(context, MapColors.markerOutline)
        style = Paint.Style.STROKE
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            Resources.getSystem().displayMetrics
        )
        textAlign = Paint.Align.CENTER
    }

    /**
     * Kept only to skip work when setTitle gets the same value again.
     */
    private var title: String? = null
    private var icon: Drawable? = null
    /**
     * Both layouts are null when there is no title, which onMeasure and onDraw treat as zero
     * height.
     */
    private var titleLayout: StaticLayout? = null
    private var titleStrokeLayout: StaticLayout? = null

    /**
     * Built on first use; the radius is fixed, so one path serves every later draw, and its bounds
     * give the selected pin height.
     */
    private val selectedPinPath by lazy { createPinPath() }
    private val selectedPinBounds by lazy {
        RectF().also { bounds ->
            selectedPinPath.computeBounds(bounds, false)
        }
    }

    private val activePaddingTop: Float
        get() = if (isSelected) selectedPaddingTop else unselectedPaddingTop

    private val activePaddingBottom: Float
        get() = if (isSelected) selectedPaddingBottom else unselectedPaddingBottom

    private val activePinSize: Float
        get() = if (isSelected) selectedPinBounds.height() else pinSize

    /**
     * Returned as fractions of the view's size, so it needs a measured height; selected, y sits
     * where the title begins, and unselected, y is the circle's centre, for example (2dp + 14dp) /
     * 36dp, about 0.44, for a marker with no title.
     */
    val anchorPoint: PointF
        get() = if (isSelected) {
            PointF(
                0.5f,
                (activePaddingTop + activePinSize + activePaddingBottom) / height
            )
        } else {
            PointF(
                0.5f,
                (unselectedPaddingTop + pinSize / 2f) / height
            )
        }

    init {
        // Sample icon, long title, selected state and red fill for the layout preview only.
        if (isInEditMode) {
            setPinIcon(ContextCompat.getDrawable(context, android.R.drawable.ic_delete))
            setTitle("Long Pin Title Long Pin Title Long Pin Title Long Pin Title Long Pin Title")
            isSelected = true
            pinPaint.color = Color.RED
        }
    }

    /**
     * Uses the system display metrics rather than the context's, like the other size fields.
     */
    private val Float.dp: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )

    // Shifts the hue of the color by the given amount, capped at 359 degrees
    private fun brighten(color: Int, amount: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Only the hue moves and saturation and value stay as they are; with amount 18, hue 200
        // becomes 218 and hue 350 is capped to 359.
        hsv[0] = min(359f, hsv[0] + amount)
        return Color.HSVToColor(hsv)
    }

    // Circle open at the bottom, closed by a curved tail pointing down
    private fun createPinPath(): Path {
        // Built around the origin so onDraw can translate it to the pin centre, with radius 16dp.
        val path = Path()
        val radius = selectedPinDiameter / 2f

        val startAngle = 110.0
        val endAngle = 70.0
        val startX = (radius * cos(Math.toRadians(startAngle))).toFloat()
        val startY = (radius * sin(Math.toRadians(startAngle))).toFloat()
        val endX = (radius * cos(Math.toRadians(endAngle))).toFloat()
        val endY = (radius * sin(Math.toRadians(endAngle))).toFloat()

        // Android arc angles run clockwise from the positive x axis with y pointing down, so
        // starting at 110 and sweeping 320 degrees ends at 70, leaving a 40 degree gap around
        // straight down.
        path.addArc(RectF(-radius, -radius, radius, radius), startAngle.toFloat(), 320f)
        path.moveTo(endX, endY)

        // Width of the gap; at radius 16dp the arc ends sit about 5.5dp either side of centre, so
        // s is about 10.9dp and sets the tail's scale.
        val s = endX - startX
        val angleStart0 = 105.0
        val angleEnd0 = 75.0
        val endX0 = (radius * cos(Math.toRadians(angleEnd0))).toFloat()
        val endY0 = (radius * sin(Math.toRadians(angleEnd0))).toFloat()
        val startX0 = (radius * cos(Math.toRadians(angleStart0))).toFloat()
        val startY0 = (radius * sin(Math.toRadians(angleStart0))).toFloat()
        val hit = 0.05f * s
        // Bends from the right end of the gap to a point a little inside the 75 degree point and
        // lowered by 10 percent of s.
        path.quadTo(endX0, endY0, endX0 - hit, endY0 + 0.1f * s)
        val q1h = endX0 - startX0
        val q1 = 0.35f * q1h
        // Control points lie q1h lower than the end points, which pulls the curve down into the
        // tail before it comes back up on the left side.
        path.cubicTo(
            startX0 + hit + q1,
            endY0 + 0.1f * s + q1h,
            endX0 - hit - q1,
            startY0 + 0.1f * s + q1h,
            startX0 + hit,
            startY0 + 0.1f * s
        )
        // Joins the tail back to the arc's start, closing the outline at the 110 degree point.
        path.quadTo(startX0, startY0, startX, startY)
        return path
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The halo is drawn first, so it sits under the pin, centred on the anchor point.
        if (isSelected) {
            val anchor = anchorPoint
            canvas.withTranslation(width * anchor.x, height * anchor.y) {
                drawOval(selectedHaloBounds, selectedHaloPaint)
            }
        }

        val radius = pinSize / 2f
        // Centres on pinSize in both states, and the icon's bounds are centred on the origin, so
        // the icon sits in the middle of either shape.
        canvas.withTranslation(width / 2f, activePaddingTop + radius) {
            if (!isSelected) {
                drawCircle(0f, 0f, radius, pinShadowPaint)
                drawCircle(0f, 0f, radius - strokeWidth / 2, pinPaint)
            } else {
                // Outline with its shadow first, then the gradient fill over it.
                drawPath(selectedPinPath, selectedStrokePaint)
                drawPath(selectedPinPath, pinPaint)
            }

            icon?.draw(this)
        }

        // The layouts start at the horizontal centre, and the paints' centred alignment spreads
        // each line evenly around it.
        canvas.withTranslation(width / 2f, activePaddingTop + activePinSize + activePaddingBottom) {
            titleStrokeLayout?.draw(this)
            titleLayout?.draw(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's limits are ignored and the size comes only from content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val titleHeight = titleStrokeLayout?.height ?: 0
        // Width is the larger of the outlined title and the pin plus stroke; for example,
        // unselected with no title gives 31dp wide and 36dp tall.
        setMeasuredDimension(
            max(
                titleStrokeLayout?.let {
                    it.width + titleStrokePaint.strokeWidth
                } ?: 0f,
                activePinSize + strokeWidth
            ).toInt(),
            (activePaddingTop + activePinSize + activePaddingBottom + titleHeight).toInt()
        )
    }

    fun setPinColor(color: Int) {
        // A vertical gradient in pin-centred coordinates, from the hue-shifted color at the top to
        // the given color at the bottom, sized by the selection state at call time.
        pinPaint.shader = LinearGradient(
            0f,
            -activePinSize / 2f,
            0f,
            activePinSize / 2f,
            brighten(color, 18),
            color,
            Shader.TileMode.CLAMP
        )
    }

    fun setPinIcon(drawable: Drawable?) {
        // Nothing changes, and no redraw is requested, when the same drawable is passed again.
        if (icon != drawable) {
            icon = if (drawable != null) {
                // mutate lets the tint and bounds below apply to this copy without touching other
                // users of the same drawable.
                val finalDrawable = DrawableCompat.wrap(drawable.mutate())
                // A 16dp square centred on the origin, matching the pin-centred translation in
                // onDraw.
                finalDrawable.setBounds(
                    -iconSize / 2, -iconSize / 2, iconSize / 2, iconSize / 2
                )
                DrawableCompat.setTint(
                    finalDrawable,
                    ContextCompat.getColor(context, MapColors.markerOutline)
                )
                finalDrawable
            } else {
                null
            }
            invalidate()
        }
    }

    fun setTitle(title: String?) {
        if (this.title != title) {
            this.title = title
            if (title != null) {
                // The ellipsize budget covers about two lines of maxTitleWidth less room for the
                // dots, so with 180dp a long title keeps roughly 360dp of text before the
                // ellipsis.
                val dotsWidth = titlePaint.measureText(" ...")
                val truncated = TextUtils.ellipsize(
                    title,
                    titlePaint,
                    (2 * maxTitleWidth - 2 * dotsWidth),
                    TextUtils.TruncateAt.END
                ).toString()
                // Measured with the stroke paint so the outline fits; text wider than the cap
                // wraps onto further lines.
                val titleWidth = min(titleStrokePaint.measureText(truncated), maxTitleWidth.toFloat()).toInt()
                titleLayout = createStaticLayout(
                    source = truncated,
                    paint = titlePaint,
                    width = titleWidth,
                    ellipsize = TextUtils.TruncateAt.END,
                    ellipsizedWidth = titleWidth
                )
                // Same text and width as the filled layout, so outline and fill line up glyph for
                // glyph.
                titleStrokeLayout = createStaticLayout(
                    source = truncated,
                    paint = titleStrokePaint,
                    width = titleWidth,
                    ellipsize = TextUtils.TruncateAt.END,
                    ellipsizedWidth = titleWidth
                )
            } else {
                titleLayout = null
                titleStrokeLayout = null
            }

            // A new title changes the measured size, so layout is requested, not just a redraw.
            requestLayout()
        }
    }
}
