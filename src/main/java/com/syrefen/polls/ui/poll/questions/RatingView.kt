/*
 * Draws a RatingBar whose stars come from a single star drawable, redrawn to fit the measured
 * width. onMeasure picks the star size and gap from the available width. updateStarDrawable then
 * paints one star into a bitmap cell and builds a three-layer progress drawable from it.
 * buildStarLayer turns that bitmap into a horizontally repeating shape, optionally clipped so the
 * RatingBar can reveal it by progress. The built drawable is kept in ratingDrawable and reused
 * while its width check passes.
 */
package com.syrefen.polls.ui.poll.questions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import res.ColorResources
import res.StringResources

@SuppressLint("AppCompatCustomView")
class RatingView : RatingBar {

    private val starDrawable: Drawable
    private val fillColor: PorterDuffColorFilter
    private val emptyColor: PorterDuffColorFilter
    /**
     * The preferred gap between stars, 20dp in pixels; onMeasure shrinks it when the width is
     * tight.
     */
    private val starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()

    private var ratingDrawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Throws at construction if the star resource cannot be resolved, because measuring needs
        // its intrinsic width.
        starDrawable = AppCompatResources.getDrawable(context, ColorResources.star) ?: throw IllegalArgumentException("Unable to find drawable resource")

        fillColor = PorterDuffColorFilter(
            ContextCompat.getColor(
                context,
                StringResources.ratingBackground
            ), PorterDuff.Mode.SRC_IN
        )

        emptyColor = PorterDuffColorFilter(
            ContextCompat.getColor(
                context,
                StringResources.ratingProgress
            ), PorterDuff.Mode.SRC_IN
        )
    }

    // region Configuration

    private fun buildStarLayer(source: BitmapDrawable, addClip: Boolean): Drawable {
        val shapeDrawable = ShapeDrawable(
            RoundRectShape(
                floatArrayOf(
                    5f,
                    5f,
                    5f,
                    5f,
                    5f,
                    5f,
                    5f,
                    5f
                ), null, null
            )
        )

        // REPEAT on X tiles the star cell across the layer's full width, one star per cell; CLAMP
        // on Y repeats the edge row if the bounds are taller than one cell.
        shapeDrawable.paint.shader = BitmapShader(source.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
        // Copies the tint set on the BitmapDrawable onto the shape's paint, which is what draws
        // the shader.
        shapeDrawable.paint.colorFilter = source.paint.colorFilter

        return if (addClip) {
            // A clipped layer shows only a left-aligned part of its width, sized by the drawable
            // level that RatingBar sets from progress.
            ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        } else {
            shapeDrawable
        }
    }

    private fun updateStarDrawable(starWidth: Int, starPadding: Int) {
        var drawable = ratingDrawable

        // The cached drawable is reused only while its intrinsic width equals the requested star
        // width; otherwise a new bitmap is drawn.
        if (drawable == null || drawable.intrinsicWidth != starWidth) {
            // Each cell is one star plus its gap, with a height of one star. The star is centred
            // by half the gap on each side: a width of 36 and a gap of 36 give a 72x36 cell with
            // the star at x 18..54.
            val bitmap = Bitmap.createBitmap(starWidth + starPadding, starWidth, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val starPaddingHalf = starPadding / 2

            starDrawable.setBounds(starPaddingHalf, 0, starWidth + starPaddingHalf, starWidth)
            starDrawable.draw(canvas)

            drawable = LayerDrawable(
                arrayOf(
                    buildStarLayer(BitmapDrawable(resources, bitmap).apply {
                        colorFilter = fillColor
                    }, false),

                    buildStarLayer(BitmapDrawable(resources, bitmap).apply {
                        colorFilter = emptyColor
                    }, true),

                    buildStarLayer(BitmapDrawable(resources, bitmap).apply {
                        tileModeX = Shader.TileMode.REPEAT
                        colorFilter = emptyColor
                    }, true)
                )
            ).apply {
                // RatingBar finds its layers by these ids: the unclipped fillColor layer is the
                // background, and the two clipped emptyColor layers show secondary and primary
                // progress.
                setId(0, android.R.id.background)
                setId(1, android.R.id.secondaryProgress)
                setId(2, android.R.id.progress)
            }

            ratingDrawable = drawable
            progressDrawable = drawable
        }
    }

    // endregion

    // region Layout

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val viewSize = View.MeasureSpec.getSize(widthMeasureSpec)

        var starWidth = starDrawable.intrinsicWidth
        var starPadding = starSize
        // Example with a 24px star, a 40px gap, 5 stars and 300px available: the stars need 120
        // and the gaps 200. Since 120 < 300 but 320 > 300, the gap shrinks by 20/5 = 4 to 36, and
        // the view takes the full 300.
        var totalSpaceSize = starPadding * numStars
        var requiredSpaceSize = starWidth * numStars
        val finalWidth: Int

        // When the stars alone do not fit, the gaps are dropped and each star is scaled to an
        // equal share of the width.
        if (requiredSpaceSize >= viewSize) {
            starPadding = 0
            starWidth = viewSize / numStars
            finalWidth = viewSize
        } else if (requiredSpaceSize + totalSpaceSize > viewSize) {
            starPadding -= (totalSpaceSize + requiredSpaceSize - viewSize) / numStars
            finalWidth = viewSize
        } else {
            // With room to spare, the view measures only what the stars and gaps need;
            // heightMeasureSpec is not read, and the height is set to the star width.
            finalWidth = requiredSpaceSize + totalSpaceSize
        }

        //Define how big is the space which contains stars and the drawable which will adjust the stars
        updateStarDrawable(starWidth, starPadding)

        //Assign information to super
        setMeasuredDimension(finalWidth, starWidth)
    }

    // endregion
}
