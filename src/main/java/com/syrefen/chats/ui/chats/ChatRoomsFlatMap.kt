package com.syrefen.chats.ui.chats

import com.syrefen.features.FeatureStatusesService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * A room id of -1 yields an empty chat list; any other id follows the chats feature status.
 */
private suspend fun  FlowCollector<ChatListState>.emitChatsForRoom(model: ChatsModel, roomId: Long) {

    // Room -1 never queries feature status: it emits one empty ChatItems list, then completes.
    val st = when (roomId) {
        -1.toLong() -> flowOf(ChatListState.ChatItems(emptyList()))
        else -> model.featureStatuses.observeFeatureStatus(FeatureStatusesService.Feature.CHATS).chatItemsFlow(model, roomId)
    }

    // Suspends until the chosen flow completes.
    emitAll(st)
}
