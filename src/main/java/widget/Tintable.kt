package widget

import android.content.res.ColorStateList

/**
 * A view that takes one tint for its content (the dynamic branding colours it).
 */
interface Tintable {

    fun setTint(tint: ColorStateList)
}
