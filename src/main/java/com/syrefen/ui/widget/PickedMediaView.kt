/*
 * Preview of a file given by URI, name, MIME type and optional size, with a clear button whose
 * click handler the caller supplies. showMedia chooses the layout from the MIME type. JPEG and PNG
 * files are loaded from their URI into a cropped image, while anything else shows an icon, the
 * file name and, when known, a short formatted size.
 */
package com.syrefen.ui.widget

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.format.Formatter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrefen.view.expandParentTouchArea
import com.squareup.picasso.Picasso
import databinding.PickedMediaViewBinding

class PickedMediaView : ConstraintLayout {

  private val binding = PickedMediaViewBinding.inflate(LayoutInflater.from(context), this)

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
      : super(context, attrs, defStyleAttr) {
    val extraPaddingDps = 10F
    // Converts 10 dp to pixels with the system density, e.g. 30 px at density 3.0; the value is
    // truncated to an int before being passed on.
    val extraPaddingPixels = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, extraPaddingDps, Resources.getSystem().displayMetrics
    )
    binding.clearButton.expandParentTouchArea(extraPaddingPixels.toInt())
  }

  fun setOnClearListener(onClear: (View) -> Unit) {
    binding.clearButton.setOnClickListener(onClear)
  }

  fun showMedia(uri: Uri, name: String, mimeType: String, size: Long?) {
    // The match is exact, so a type such as image/webp or an upper-case variant takes the file
    // branch.
    if (setOf("image/jpeg", "image/png").contains(mimeType)) {
      binding.iconView.visibility = View.GONE
      binding.titleView.visibility = View.GONE
      binding.sizeView.visibility = View.GONE
      binding.backgroundView.visibility = View.GONE
      binding.imageView.visibility = View.VISIBLE
      // Cancels any request still pending for the image view before loading the new URI.
      Picasso.get()
          .cancelRequest(binding.imageView)
      Picasso.get()
          .load(uri)
          .fit()
          .centerCrop()
          .into(binding.imageView)
    } else {
      binding.iconView.visibility = View.VISIBLE
      binding.backgroundView.visibility = View.VISIBLE
      binding.titleView.visibility = View.VISIBLE
      binding.titleView.text = name

      if (size != null) {
        binding.sizeView.visibility = View.VISIBLE
        binding.sizeView.text = Formatter.formatShortFileSize(context, size)
      } else {
        binding.sizeView.visibility = View.GONE
      }

      binding.imageView.visibility = View.GONE
    }
  }
}
