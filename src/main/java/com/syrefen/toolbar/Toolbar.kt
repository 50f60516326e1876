/*
 * Extends the material toolbar so its style attributes can wire the navigation button to a back
 * press and apply a tint to the toolbar's contents. It also remembers the last navigation icon, so
 * the icon can be hidden and shown again. Every navigation icon change is passed to a
 * ToolbarBadge, which binds while the view is attached to a window and unbinds when it is
 * detached. Menus are inflated through ToolbarMenuInflater after the existing items are cleared.
 */
package com.syrefen.toolbar

import com.clean.country.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.MenuRes
import com.syrefen.toolbar.menu.ToolbarMenuInflater
import com.google.android.material.appbar.MaterialToolbar
import activity.findActivity
import widget.Tintable

/**
 * A Toolbar class with some specific customizations.
 */
open class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle,
) : MaterialToolbar(context, attrs, defStyleAttr), Tintable {

    private val menuInflater = ToolbarMenuInflater(context)

    private val badge: ToolbarBadge = ToolbarBadge(context)

    private var savedNavigationIcon: Drawable? = null

    /**
     * Field initializers run after the superclass constructor, so savedNavigationIcon is reset to
     * null before this block runs and has to be captured again at its end.
     */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.Toolbar,
            defStyleAttr,
            0,
        ).run {
            // The activity lookup and click listener are set up only outside the layout editor's
            // edit mode.
            if (!isInEditMode) {
                val hasNavigation = getBoolean(
                    R.styleable.Toolbar_backNavigationEnabled,
                    false,
                )

                if (hasNavigation) {
                    // The activity is looked up once here and captured by the click listener.
                    val activityLookup = context.findActivity()

                    setNavigationOnClickListener {
                        activityLookup.onBackPressed()
                    }
                }
            }

            getColorStateList(R.styleable.Toolbar_toolbarTint)
                ?.let { setTint(it) }

            // The typed array is recycled only after every attribute has been read, since it
            // cannot be used afterwards.
            recycle()
        }

        savedNavigationIcon = navigationIcon
    }

    fun hasNavigationIcon() = navigationIcon != null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        badge.bind()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        badge.unbind()
    }

    override fun setNavigationIcon(icon: Drawable?) {
        super.setNavigationIcon(icon)

        savedNavigationIcon = icon
        // Still null when called from the superclass constructor.
        badge?.updateBadge(navigationIcon)
    }

    /**
     * Hiding assigns null through setNavigationIcon, which also clears savedNavigationIcon, so the
     * removed icon is written back afterwards. Showing restores whatever was last saved.
     */
    fun setNavigationVisible(visible: Boolean) {
        if (visible) {
            navigationIcon = savedNavigationIcon
        } else {
            val icon = navigationIcon
            navigationIcon = null
            savedNavigationIcon = icon
        }
    }

    override fun setTint(tint: ColorStateList) {
        tintToolbar(
            this,
            tint,
        )
    }

    /**
     * Clearing first makes each call replace the menu rather than append to it.
     */
    override fun inflateMenu(@MenuRes menuRes: Int) {
        menu.clear()
        menuInflater.inflate(
            menuRes,
            menu,
        )
    }
}
