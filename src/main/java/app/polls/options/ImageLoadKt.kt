/*
 * Gives ImageView a one-argument loadImage that, at the next pre-draw, loads the URL
 * centre-cropped at the view's measured height.
 */
package app.polls.options

import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import com.syrefen.ui.widget.loadImage
import resources.ColorResources

fun ImageView.loadImage(uri: String) = loadImageOnPreDraw(this, uri)

private fun loadImageOnPreDraw(imageView: ImageView, uri: String) {
    imageView.doOnPreDraw {
        // The named arguments resolve to the imported loadImage, not the one-parameter extension
        // above.
        imageView.loadImage(
                url = uri,
                placeholderRes = ColorResources.placeholderColor,
                centerCrop = true,
                fit = false,
                height = imageView.height
        )
    }
}
