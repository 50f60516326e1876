/*
 * Display calls the presenter drives: loading and list visibility are toggled in opposite
 * directions, and sheets and error dialogs are shown on request.
 */
package com.syrefen.attendees.ui.details.info

import com.syrefen.ui.widget.ActionSheetDialog
import com.brarotix.adapter.ModularItem

internal interface AttendeeInfoScreen {

    fun showLoading()
    fun hideLoading()

    fun showList()
    fun setItems(items: List<ModularItem>)
    fun hideList()

    fun showSheet(sheet: ActionSheetDialog.ActionSheetBuilder)

    fun showError(messageRes: Int)
}
