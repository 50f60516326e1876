package com.syrefen.pager

/**
 * Drives a TabsView between attach and detach.
 */
interface TabsPresenter {

    fun attach(view: TabsView)

    fun detach()

}
