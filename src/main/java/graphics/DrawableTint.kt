package graphics

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Tints a mutated copy of the drawable's state in one colour, so drawables sharing the resource
 * keep theirs. A missing drawable is skipped.
 */
fun Drawable?.tintDrawable(@ColorInt color: Int) {
    this?.mutate()?.setTint(color)
}
