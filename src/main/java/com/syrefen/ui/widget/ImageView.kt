/*
 * Image view that draws bitmap images with rounded corners when a positive cornerRadius attribute
 * is set. Every drawable set through setImageDrawable goes through roundDrawable. That method
 * wraps a BitmapDrawable in a RoundedDrawable carrying the radius and the view's current scale
 * type. Other drawables pass through unchanged, and so does every drawable when the radius is 0.
 */
package com.syrefen.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.makeramen.roundedimageview.RoundedDrawable
import resources.Styleable

class ImageView : AppCompatImageView {

  private val cornerRadius: Float

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
      : super(context, attrs, defStyleAttr) {
    val attributes = context.obtainStyledAttributes(attrs, Styleable.ImageView, defStyleAttr, 0)
    cornerRadius = attributes.getDimension(Styleable.ImageView_cornerRadius, 0f)
    attributes.recycle()
  }

  private fun toRounded(bitmap: Bitmap): Drawable {
    if (cornerRadius > 0) {
      val drawable = RoundedDrawable.fromBitmap(bitmap)
      applyRoundStyle(drawable)
      return drawable
    }
    return BitmapDrawable(resources, bitmap)
  }

  private fun roundDrawable(drawable: Drawable?): Drawable? {
    if (cornerRadius > 0 && drawable is BitmapDrawable) {
      val roundedDrawable = RoundedDrawable.fromDrawable(drawable) as RoundedDrawable
      applyRoundStyle(roundedDrawable)
      return roundedDrawable
    }
    return drawable
  }

  private fun applyRoundStyle(roundedDrawable: RoundedDrawable) {
    roundedDrawable.cornerRadius = cornerRadius
    // Copies the view's scale type so the rounded drawable positions the bitmap the same way the
    // view would.
    roundedDrawable.scaleType = scaleType
  }

  fun a(bitmap: Bitmap) = toRounded(bitmap)

  override fun setImageDrawable(drawable: Drawable?) {
    super.setImageDrawable(roundDrawable(drawable))
  }
}
