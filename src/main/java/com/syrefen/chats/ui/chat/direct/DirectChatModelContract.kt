/*
 * What the direct-chat presenter needs: chat identity, event header data, tracking.
 */
package com.syrefen.chats.ui.chat.direct

import eventinfo.EventData

interface DirectChatModelContract {

    val chatData: ChatData

    suspend fun getEventData(): EventData

    fun trackScreen()
}
