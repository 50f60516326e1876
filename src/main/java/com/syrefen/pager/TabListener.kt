package com.syrefen.pager

/**
 * Notified when a tab is added, selected or removed.
 */
interface TabListener {

    fun tabAdded(tab: TabItem)

    fun tabSelected(tab: TabItem)

    fun tabRemoved(tab: TabItem)

}
