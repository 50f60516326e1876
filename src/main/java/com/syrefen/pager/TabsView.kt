package com.syrefen.pager

/**
 * Display side of the tabs, bound through TabsPresenter.attach.
 */
interface TabsView {

    fun showTabs()

    fun hideTabs()

    fun clearTabs()

    fun setTitle(title: CharSequence)

    fun showPlaceholder()

    fun hidePlaceholder()

    fun setTabs(tabs: List<TabItem>)

}
