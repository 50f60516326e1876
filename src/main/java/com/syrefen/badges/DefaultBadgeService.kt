/*
 * Keeps per-component badge counts for the current event in one state flow, filled only once start
 * has run. start chains current event id, then component list, then combined counts. Each
 * flatMapLatest drops the previous event's or list's subscriptions when a new value arrives.
 * observeBadges and observeCount both read the shared badges state, which holds an empty map until
 * then.
 */
package com.syrefen.badges

import com.syrefen.api.content.entities.EventComponent
import com.syrefen.app.EventIdStore
import com.syrefen.events.EventComponentsSource
import com.syrefen.ioScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Follows the current event's components and the count of each from [sources].
 */
internal class DefaultBadgeService(
    private val eventBus: EventIdStore,
    private val components: EventComponentsSource,
    private val sources: BadgeSources
) : BadgeService {

    private val scope = ioScope()
    private val badges = MutableStateFlow<Map<EventComponent, Int>>(emptyMap())

    override fun start() {
        // An id of -1 gives an empty list and so an empty map. combine emits only after every
        // count flow has emitted once, so one silent source holds back the whole map.
        eventBus.observeCurrentEventId()
            .flatMapLatest { eventId -> if (eventId == -1L) flowOf(emptyList()) else components.observeComponents(eventId) }
            .flatMapLatest { list ->
                if (list.isEmpty()) flowOf(emptyMap())
                else combine(list.map { component -> sources.observeCount(component).map { component to it } }) { it.toMap() }
            }
            .onEach { badges.value = it }
            .launchIn(scope)
    }

    override fun observeBadges(): Flow<Map<EventComponent, Int>> = badges

    override fun observeCount(): Flow<Int> = badges.map { it.values.sum() }.distinctUntilChanged()
}
