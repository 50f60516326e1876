/*
 * Exposes two flows for one event's schedule filter button: whether filtering is enabled, and the
 * button's label. Enablement follows the event's default locale into that locale's settings. The
 * label is built from the observed tags. Both flows drop repeated values and run upstream on the
 * IO dispatcher.
 */
package com.syrefen.ui.schedule.tags.button

import android.content.Context
import com.syrefen.R
import com.syrefen.api.content.entities.findScheduleComponent
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScheduleFilterModel(
        private val context: Context,
        private val eventId: Long
) : FilterModel, KoinComponent {

    private val tagRepository by inject<TagsSource>()

    private val filterRepository by inject<EventSettingsStore>()

    private val eventRepository by inject<EventLocalesStore>()

    override fun showFilters(): Flow<Boolean> {
        // flatMapLatest cancels observing the previous locale's settings whenever the default
        // locale changes.
        return eventRepository.observeDefaultLocale(eventId)
                .flatMapLatest { filterRepository.observeSettings(eventId, it) }
                .map { it.components.findScheduleComponent()?.settings?.isFilterEnabled ?: false }
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
    }

    override fun getLabel(): Flow<String> {
        return tagRepository.observeTags(eventId)
                .map {
                    when {
                        // Emits an empty string when there are no tags.
                        it.isEmpty() ->
                            ""
                        // A single tag whose serverId is -1 shows the empty-button string rather
                        // than its name.
                        it.size == 1 ->
                            if (it.first().serverId != -1L) {
                                it.first().name
                            } else {
                                context.getString(R.string.schedule_tags_button_empty)
                            }
                        else ->
                            context.getString(R.string.schedule_tags_button_label, it.size)
                    }
                }
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
    }
}
