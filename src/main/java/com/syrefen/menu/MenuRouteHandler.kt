package com.syrefen.menu

import android.content.Context
import android.os.Parcelable
import com.syrefen.TabNavigator
import flow.Direction
import flow.b_2
import flow.c as historyOf

/**
 * Handles navigation of the menu navigator.
 */
class MenuRouteHandler : TabNavigator {

    override fun close(context: Context) {
        val flow = b_2.a(context)
        // The cast accepts null. A non-null value that is not Parcelable throws
        // ClassCastException.
        val parcelable = flow.g().h() as Parcelable?
        val key = MenuKey()
        key.item = parcelable
        // The new value uses a single MenuKey that carries the item read above.
        flow.r(historyOf(key), Direction.REPLACE)
    }

    override fun canOpen(context: Context): Boolean {
        val history = b_2.a(context).g()
        // This check has a side effect: when it passes, close runs before true is returned.
        return if (history.g() == 2 && history.f(1) is MenuKey) {
            close(context)
            true
        } else {
            false
        }
    }

    override fun isValidKey(route: Parcelable): Boolean {
        return route is MenuKey
    }

    override fun createKey(): MenuKey {
        return MenuKey()
    }
}
