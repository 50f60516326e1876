package com.syrefen.pager

import com.google.android.material.tabs.TabLayout

/**
 * Fills a TabLayout that no pager drives with the tabs of [TabItem]s.
 */
object TabLayoutBinder {

    /**
     * Replaces the tabs of [tabLayout] with one tab per item, each showing the item's tab view, and
     * selects the tab at [currentPosition].
     */
    fun bind(tabLayout: TabLayout, items: List<TabItem>, currentPosition: Int) {
        tabLayout.removeAllTabs()
        for (item in items) {
            val tab = tabLayout.newTab()
            tab.customView = item.createTabView(tabLayout.context, tab)
            tabLayout.addTab(tab, false)
        }
        tabLayout.getTabAt(currentPosition)?.select()
    }
}
