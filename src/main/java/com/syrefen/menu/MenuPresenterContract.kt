/*
 * Presenter calls the menu view makes: attach, detach, appearance and clicks.
 */
package com.syrefen.menu

import app.menu.items.MenuItem

internal interface MenuPresenterContract {
    fun attachView(screen: MenuScreen)
    fun detachView()
    fun onViewAppeared()

    fun onSettingsClick()
    fun onHeaderClick()
    fun onItemClick(item: MenuItem)
}
