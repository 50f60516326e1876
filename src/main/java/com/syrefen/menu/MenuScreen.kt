package com.syrefen.menu

import com.brarotix.adapter.ModularItem

/**
 * The side menu: its items, the first [lastPos] of them being the event's components, and the
 * selected one.
 */
interface MenuScreen {

    fun setItems(items: List<ModularItem>, lastPos: Int)

    fun setSelectedItemId(selectedItemId: String?)
}
