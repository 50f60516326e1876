/*
 * Screen states for the events list: loading, empty, error, or content. Content carries the list
 * items, an optional advertisement, an optional prepared title layout paired with an int, and the
 * theme.
 */
package com.syrefen.multievent.ui.list

import android.text.StaticLayout
import com.syrefen.Theme
import com.brarotix.adapter.ModularItem

sealed interface EventsState {

    object EventsLoading : EventsState

    object EventsEmpty : EventsState

    class EventsContent(
        val items: List<ModularItem>,
        val advertisement: EventsAdvertisement?,
        val titleLayout: Pair<Int, StaticLayout>?,
        val theme: Theme,
    ) : EventsState

    object EventsError : EventsState
}
