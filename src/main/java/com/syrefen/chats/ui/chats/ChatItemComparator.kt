package com.syrefen.chats.ui.chats

/**
 * Orders chats by last update time, newest first.
 */
internal class ChatItemComparator : Comparator<ChatItem> {

    /**
     * Arguments are swapped for descending order; a null time would sort last.
     */
    override fun compare(o1: ChatItem, o2: ChatItem) =
        compareValues(o2.lastUpdateTime, o1.lastUpdateTime)

}
