package com.syrefen.ui.session.info

import com.brarotix.adapter.ModularItem

/**
 * The session information page as its presenter drives it.
 */
interface SessionInfoScreen {

    fun showMessage(message: CharSequence)

    fun showItems(items: List<ModularItem>)

    fun requestStoragePermission()
}
