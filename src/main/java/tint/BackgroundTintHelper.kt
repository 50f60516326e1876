/*
 * Holds a background tint list and Porter-Duff mode for one view, and writes them onto the view's
 * current background drawable. loadFromAttributes fills both from the styled attributes and then
 * applies them. Each setter stores its value and applies again, so the latest values win. Nothing
 * here watches the view, so applyTint is public for the view to rerun after it replaces its
 * background or changes state.
 */
package tint

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints a view's background with the tint list and mode read from its `backgroundTint` and
 * `backgroundTintMode` attributes or set later, on every background and drawable state.
 */
class BackgroundTintHelper(private val view: View) {

    private var tintList: ColorStateList? = null
    private var tintMode: PorterDuff.Mode? = null

    /**
     * Reads both attributes with defStyleAttr as the default style and no default style resource.
     * An absent attribute leaves its field as it was, so values set earlier through the setters
     * survive.
     */
    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes = view.context.obtainStyledAttributes(
            attrs, androidx.appcompat.R.styleable.ViewBackgroundHelper, defStyleAttr, 0
        )
        try {
            if (attributes.hasValue(androidx.appcompat.R.styleable.ViewBackgroundHelper_backgroundTint)) {
                tintList = attributes.getColorStateList(androidx.appcompat.R.styleable.ViewBackgroundHelper_backgroundTint)
            }
            if (attributes.hasValue(androidx.appcompat.R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                // Any stored value outside this table gives null, which clears a mode set before.
                tintMode = when (attributes.getInt(androidx.appcompat.R.styleable.ViewBackgroundHelper_backgroundTintMode, -1)) {
                    3 -> PorterDuff.Mode.SRC_OVER
                    5 -> PorterDuff.Mode.SRC_IN
                    9 -> PorterDuff.Mode.SRC_ATOP
                    14 -> PorterDuff.Mode.MULTIPLY
                    15 -> PorterDuff.Mode.SCREEN
                    16 -> PorterDuff.Mode.ADD
                    else -> null
                }
            }
        } finally {
            // In finally, so the TypedArray is returned even when reading a value throws.
            attributes.recycle()
        }
        applyTint()
    }

    fun getTintList(): ColorStateList? = tintList

    fun setTintList(tint: ColorStateList?) {
        tintList = tint
        applyTint()
    }

    fun getTintMode(): PorterDuff.Mode? = tintMode

    fun setTintMode(mode: PorterDuff.Mode?) {
        tintMode = mode
        applyTint()
    }

    fun applyTint() {
        val background = view.background ?: return
        // With neither value set the background is left unmutated.
        if (tintList == null && tintMode == null) return
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views that share the same drawable resource.
        val drawable = background.mutate()
        // A null field leaves the drawable's existing tint list or mode in place rather than
        // clearing it.
        tintList?.let { DrawableCompat.setTintList(drawable, it) }
        tintMode?.let { DrawableCompat.setTintMode(drawable, it) }
        // Pushing the view's current state makes a stateful tint list pick the colour for that
        // state at once.
        if (drawable.isStateful) drawable.state = view.drawableState
    }
}
