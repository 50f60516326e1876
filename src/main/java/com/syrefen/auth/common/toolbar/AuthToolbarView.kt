/*
 * Is a toolbar widget that binds its presenter when attached to a window and unbinds it when
 * detached, and applies the state the presenter pushes through the ToolbarView methods. The
 * presenter must be set before attachment, because binding happens only if one is present. An icon
 * or menu value of -1 clears that item.
 */
package com.syrefen.auth.common.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import app.auth.ToolbarDefaults
import com.syrefen.toolbar.Toolbar
import com.syrefen.toolbar.tintToolbar

/**
 * Displays a toolbar.
 */
internal class AuthToolbarView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = ToolbarDefaults.toolbarStyle) :
    Toolbar(context, attrs, defStyleAttr), ToolbarView {

    private var presenter: ToolbarPresenter? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter?.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.unbind()
    }

    override fun setNavigationButton(icon: Int) {
        // A toolbar that has no navigation icon ignores this call; only an existing icon is
        // replaced or cleared.
        if (!hasNavigationIcon()) {
            return
        }

        if (icon != -1) {
            setNavigationIcon(icon)
        } else {
            navigationIcon = null
        }
    }

    fun setPresenter(presenter: ToolbarPresenter) {
        this.presenter = presenter
    }

    override fun setToolbarColor(color: Int) {
        val tint = ColorStateList.valueOf(color)
        tintToolbar(this, tint)
    }

    override fun setToolbarMenu(menuRes: Int) {
        // The menu is cleared first so that a repeated bind does not add items on top of earlier
        // inflations.
        menu.clear()

        if (menuRes != -1) {
            inflateMenu(menuRes)
        }
    }

    override fun setToolbarNavigationVisible(visible: Boolean) {
        setNavigationVisible(visible)
    }

    override fun setToolbarVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            val tmpParent = parent

            // Layout is requested on the parent only after the toolbar becomes visible, and is
            // skipped while the parent is already in a layout pass.
            if (tmpParent is View && !tmpParent.isInLayout) {
                tmpParent.requestLayout()
            }
        }
    }
}
