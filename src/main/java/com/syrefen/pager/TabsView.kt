/*
 * View operations for tab visibility, the title, an empty state and the tab list.
 */
package com.syrefen.pager

interface TabsView {

    fun showTabs()

    fun hideTabs()

    fun clearTitle()

    fun setTitle(title: CharSequence?)

    fun showEmpty()

    fun hideEmpty()

    fun setTabs(tabs: List<TabItem>)

}
