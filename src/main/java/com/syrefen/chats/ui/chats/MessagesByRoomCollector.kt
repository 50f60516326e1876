package com.syrefen.chats.ui.chats

import com.syrefen.chats.data.MessageWithAttendee
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits each list of messages as a map keyed by room id.
 */
internal class MessagesByRoomCollector(val collector: FlowCollector<Map<String, MessageWithAttendee>>) : FlowCollector<List<MessageWithAttendee>> {

    /**
     * Duplicate room ids keep the last message in list order; an empty list emits an empty map.
     */
    override suspend fun emit(value: List<MessageWithAttendee>) =
        collector.emit(value.associateBy { it.roomId })
}
