/*
 * Shows one remote image in a FrameLayout inflated from BottomImageBinding. Picasso loads it at a
 * width taken from MenuResourceIds, and the height is scaled to keep the aspect ratio.
 * ImageAdapter creates one of these views per row and calls setImage on every bind.
 */
package app.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syrefen.menu.MenuResourceIds
import com.syrefen.picasso.withRequiredTransformation
import com.squareup.picasso.Picasso
import menubinding.BottomImageBinding

class BottomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BottomImageBinding = BottomImageBinding.inflate(LayoutInflater.from(context), this)

    fun setImage(value: String?) {
        // Cancelling first stops an earlier load from finishing into this view after it has been
        // rebound to another value.
        Picasso.get().cancelRequest(binding.image)

        if (value.isNullOrEmpty()) {
            binding.image.setImageDrawable(null)
        } else {
            val creator = Picasso.get().load(value).resize(resources.getDimensionPixelOffset(MenuResourceIds.bottomImageWidth), 0)
            creator.withRequiredTransformation().into(binding.image)
        }
    }
}
