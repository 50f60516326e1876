/*
 * Base class for custom toolbar action views. ToolbarMenuInflater calls setMenuItem, which stores
 * the item, runs the subclass hook and installs a click listener. A click goes to the
 * MenuBuilder.ItemInvoker parent captured when the view is attached to a window. Subclasses
 * override onMenuItemSet to bind content and setTint to recolor themselves.
 */
package com.syrefen.toolbar.menu

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.MenuItemCompat
import com.syrefen.toolbar.ToolbarDefaults

internal abstract class BaseMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = ToolbarDefaults.defStyleAttr,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set only when the attached parent is an ItemInvoker. It stays null, and clicks do nothing,
     * if the view is never attached under one.
     */
    private var itemInvoker: MenuBuilder.ItemInvoker? = null
    private var menuItem: MenuItem? = null

    @SuppressLint("RestrictedApi")
    private fun dispatchMenuClick() {
        (itemInvoker ?: return).invokeItem(menuItem as? MenuItemImpl ?: return)
    }

    open fun setTint(list: ColorStateList?) {}

    fun setMenuItem(menuItem: MenuItem) {
        this.menuItem = menuItem

        // Runs before the listener is set, so a subclass sees the new item before any click can be
        // sent.
        onMenuItemSet(menuItem)

        setOnClickListener { dispatchMenuClick() }
    }

    protected open fun onMenuItemSet(menuItem: MenuItem) {
        // A non-empty content description wins. Otherwise the tooltip is the title only when there
        // is an icon. For example, title "Save" with an icon gives tooltip "Save", while a
        // text-only item gets no tooltip.
        val description = MenuItemCompat.getContentDescription(menuItem)
        if (description.isNullOrEmpty()) {
            TooltipCompat.setTooltipText(this, if (menuItem.icon == null) null else menuItem.title)
        } else {
            TooltipCompat.setTooltipText(this, description)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val parent = parent
        // A non-invoker parent leaves any invoker captured earlier in place.
        if (parent is MenuBuilder.ItemInvoker) {
            itemInvoker = parent
        }
    }
}
