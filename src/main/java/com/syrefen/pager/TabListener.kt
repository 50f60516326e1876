/*
 * Callbacks reporting a tab's appearance and disappearance, with a notice before it disappears.
 */
package com.syrefen.pager

interface TabListener {

    fun onTabAppeared(tab: TabItem)

    fun onTabWillDisappear(tab: TabItem)

    fun onTabDisappeared(tab: TabItem)

}
