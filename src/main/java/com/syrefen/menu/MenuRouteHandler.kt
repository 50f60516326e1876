/*
 * Tab navigator that treats MenuKey as its route and reduces the Flow history to a single MenuKey
 * when closing. Closing keeps the previous top entry by storing it in the new key, and canOpen
 * closes only for a two-entry history whose entry at index 1 is a MenuKey.
 */
package com.syrefen.menu

import android.content.Context
import android.os.Parcelable
import com.syrefen.TabNavigator
import flow.Direction
import flow.Flow
import flow.History

/**
 * Handles navigation of the menu navigator.
 */
class MenuRouteHandler : TabNavigator {

    override fun close(context: Context) {
        val flow = Flow.get(context)
        // The cast throws if the top entry is not a Parcelable.
        val parcelable = flow.history.top<Any>() as Parcelable?
        val key = MenuKey()
        key.setItem(parcelable)
        flow.setHistory(History.single(key), Direction.REPLACE)
    }

    override fun canOpen(context: Context): Boolean {
        val history = Flow.get(context).history
        return if (history.size() == 2 && history.peek<Any>(1) is MenuKey) {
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
