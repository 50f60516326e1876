/*
 * Presenter calls that the group chat view makes: notification toggles and view lifecycle events.
 */
package com.syrefen.chats.ui.chat.group

interface GroupChatPresenterContract {

    fun setNotificationsEnabled(enabled: Boolean)

    fun attachView(view: GroupChatScreen)

    fun detachView()

    fun onViewDestroyed()
}
