package com.syrefen.chats.ui.chats

import com.syrefen.chats.data.MessageWithAttendee
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream message lists to maps keyed by room id.
 */
internal class MessagesByRoomFlow(val upstream: Flow<List<MessageWithAttendee>>) : Flow<Map<String, MessageWithAttendee>> {

    /**
     * Each collect call collects upstream anew through a fresh wrapper; upstream errors and
     * cancellation pass straight through.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, MessageWithAttendee>>) =
        upstream.collect(MessagesByRoomCollector(collector))

}
