/*
 * Emits every settings value the repository observes for the model's profile and s, suspending
 * until that stream completes.
 */
package com.syrefen.chats.ui.chats

import com.syrefen.api.content.entities.EventSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun ChatsModel.flatMapLatestTitle(
    collector: FlowCollector<EventSettings>,
    s: String,
) = collector.emitAll(eventsRepository.observeEventSettings(profileId, s))
