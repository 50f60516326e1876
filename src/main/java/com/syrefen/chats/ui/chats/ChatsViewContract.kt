/*
 * Commands the presenter sends to the chat list screen: title, ModularItem rows, loading, retry,
 * content and error visibility, keyboard, dialogs and search.
 */
package com.syrefen.chats.ui.chats

import com.brarotix.adapter.ModularItem

interface ChatsViewContract {
    fun setTitle(title: String)

    fun hideProgress()
    fun hideError()
    fun setChats(chats: List<ModularItem>)
    fun showLoading()
    fun hideLoading()

    fun showRetry()

    fun showContent()
    fun hideContent()
    fun showError()

    fun hideKeyboard()

    fun showNewChatDialog()
    fun showChatMenu(chat: ChatItem)
    fun showSearch()
}
