/*
 * Provides a plain View with background tinting by routing background changes through
 * BackgroundTintHelper. Tint attributes are read once in init. After that, every background change
 * and drawable state change reapplies the tint, and the two support properties read and write the
 * helper's tint list and mode.
 */
package com.syrefen.ui.widget.compat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import tint.BackgroundTintHelper

class View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.view.View(context, attrs, defStyleAttr) {

    // Still null while the superclass constructor calls the overrides below
    private val backgroundTintHelper: BackgroundTintHelper? = BackgroundTintHelper(this)

    /**
     * Runs after the helper field is assigned, so attributes are loaded here rather than in the
     * overrides the superclass constructor calls.
     */
    init {
        backgroundTintHelper?.loadFromAttributes(attrs, defStyleAttr)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Reapplying on each state change lets a state-dependent tint list follow pressed, focused
        // and similar states.
        backgroundTintHelper?.applyTint()
    }

    var supportBackgroundTintList: ColorStateList?
        get() = backgroundTintHelper?.getTintList()
        set(value) {
            backgroundTintHelper?.setTintList(value)
        }

    var supportBackgroundTintMode: PorterDuff.Mode?
        get() = backgroundTintHelper?.getTintMode()
        set(value) {
            backgroundTintHelper?.setTintMode(value)
        }

    override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
        backgroundTintHelper?.applyTint()
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        backgroundTintHelper?.applyTint()
    }
}
