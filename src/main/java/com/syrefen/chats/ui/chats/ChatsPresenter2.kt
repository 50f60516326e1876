package com.syrefen.chats.ui.chats

interface ChatsPresenter2 {

    /**
     * Receives the screen's user and lifecycle events and drives ChatsView2.
     */
    fun attachView(view: ChatsView2)

    fun onChatSwiped(chat: ChatItem)
    fun onUndoHideChatClicked(chat: ChatItem)
    fun onChatClicked(chat: ChatItem)

    fun onViewAppeared()
    fun onScreenHidden()
    fun onBackPressed()
}
