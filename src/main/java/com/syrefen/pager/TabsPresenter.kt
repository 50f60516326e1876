/*
 * Attaches a TabsView with bind and detaches it with unbind.
 */
package com.syrefen.pager

interface TabsPresenter {

    fun bind(view: TabsView)

    fun unbind()

}
