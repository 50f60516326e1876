/*
 * The callbacks the presenter uses to fill the chat header.
 */
package com.syrefen.chats.ui.chat.direct

import eventinfo.EventData

interface DirectChatViewContract {

    fun setChatData(chatData: ChatData)

    fun setEventData(eventData: EventData)
}
