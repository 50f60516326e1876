package com.syrefen.events

import com.syrefen.api.content.entities.EventComponent
import kotlinx.coroutines.flow.Flow

/** Source of the event components. */
public interface EventComponentsSource {

    /** Returns a flow with the list of event components. */
    public fun observeComponents(eventId: Long): Flow<List<EventComponent>>
}
