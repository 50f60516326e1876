package com.syrefen.chats.ui.chats

interface ChatsPresenterContract {

    /**
     * Receives the screen's user and lifecycle events and drives ChatsViewContract.
     */
    fun attachView(view: ChatsViewContract)

    fun onChatSwiped(chat: ChatItem)
    fun onUndoHideChatClicked(chat: ChatItem)
    fun onChatClicked(chat: ChatItem)

    fun onViewAppeared()
    fun onScreenHidden()
    fun onBackPressed()
}
