/*
 * Operations a presenter drives on the group chat screen: dialogs with callbacks, the toolbar
 * title, the notification menu state, the event header and colors, and the loading state of the
 * message list. The two message calls are suspend functions.
 */
package com.syrefen.chats.ui.chat.group

import eventinfo.EventData

interface GroupChatScreen {

    fun hideEventHeader()

    fun hideProgress()

    fun showAlert(title: CharSequence?, message: CharSequence)

    fun showConfirmDialog(onConfirm: () -> Unit, onCancel: () -> Unit)

    fun showSingleActionDialog(onConfirm: () -> Unit)

    fun setNotificationsButtonsEnabled(enabled: Boolean)

    fun setNotificationsEnabled(enabled: Boolean)

    fun setTitle(title: CharSequence)

    fun showEventData(data: EventData)

    fun setEventColors(colorBackground: Int)

    suspend fun prepareMessages()

    suspend fun refreshMessages()
}
