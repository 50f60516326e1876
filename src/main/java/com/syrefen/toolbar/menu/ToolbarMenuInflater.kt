/*
 * A MenuInflater that lets the appcompat inflater parse the menu resource. It first registers a
 * presenter on MenuBuilder menus and afterwards hands each top-level BaseMenuView action view its
 * item. The presenter keeps Checkable action views matched to their items' checked flags whenever
 * the menu updates its presenters. All of its other MenuPresenter methods return fixed values or
 * do nothing.
 */
package com.syrefen.toolbar.menu

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.MenuView
import androidx.appcompat.view.menu.SubMenuBuilder

@Suppress("RestrictedApi")
@SuppressLint("RestrictedApi")
internal class ToolbarMenuInflater(context: Context) : MenuInflater(context) {
    private val delegate: MenuInflater = SupportMenuInflater(context)
    /**
     * Created once per inflater and bound to the first MenuBuilder inflated. Later inflates add
     * this same instance to their menus.
     */
    private var presenter: CheckableMenuPresenter? = null

    override fun inflate(menuRes: Int, menu: Menu) {
        if (menu is MenuBuilder) {
            if (presenter == null) {
                presenter = CheckableMenuPresenter(menu)
            }

            menu.addMenuPresenter(presenter)
        }

        // The delegate creates the items and their action views, so the loop below can only run
        // after it.
        delegate.inflate(menuRes, menu)

        val size = menu.size()

        // Only direct items of the menu are visited, so action views inside submenus are not given
        // their items.
        for (i in 0 until size) {
            val item = menu.getItem(i)
            val view = item.actionView

            if (view is BaseMenuView) {
                view.setMenuItem(item)
            }
        }
    }

    /**
     * Acts only in updateMenuView. It has no view of its own, saves no state and never handles
     * submenus or action-view expansion.
     */
    private class CheckableMenuPresenter(private val boundMenu: MenuBuilder?) : MenuPresenter {
        override fun getId(): Int = 0

        override fun onRestoreInstanceState(state: Parcelable) {
        }

        override fun flagActionItems(): Boolean {
            return false
        }

        override fun onSubMenuSelected(subMenu: SubMenuBuilder): Boolean {
            return false
        }

        override fun onSaveInstanceState(): Nothing? {
            return null
        }

        override fun initForMenu(context: Context, menu: MenuBuilder) {
        }

        override fun getMenuView(root: ViewGroup?): MenuView? = null

        override fun setCallback(cb: MenuPresenter.Callback?) {
        }

        // Keeps checkable action views in sync with the checked state of their items.
        override fun updateMenuView(updated: Boolean) {
            boundMenu?.let { current ->
                if (current.visibleItems != null) {
                    // Hidden items are skipped. The copy runs from item to view only, so a checked
                    // change made on the view is not written back to the item here.
                    for (item in current.visibleItems) {
                        val view = item.actionView

                        if (view is Checkable) {
                            view.isChecked = item.isChecked
                        }
                    }
                }
            }
        }

        override fun expandItemActionView(menu: MenuBuilder, item: MenuItemImpl): Boolean {
            return false
        }

        override fun collapseItemActionView(menu: MenuBuilder, item: MenuItemImpl): Boolean {
            return false
        }

        override fun onCloseMenu(menu: MenuBuilder, allMenus: Boolean) {
        }
    }
}
