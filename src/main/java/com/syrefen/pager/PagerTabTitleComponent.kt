/*
 * Gives a tab title from the settings of one component under the current default locale, falling
 * back to the given title.
 */
package com.syrefen.pager

import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PagerTabTitleComponent(
        private val id: Long,
        private val componentId: String,
        private val title: String
) : TabItem.TabTitle, KoinComponent {

    override fun value(): Flow<String> {
        return componentStore.observeDefaultLocale(id)
                .flatMapLatest { repository.observeSettings(id, it) }
                .map { state ->
                    state.components
                            .firstOrNull { it.getUuid() == componentId }
                            ?.getName()
                            ?.takeIf(String::isNotEmpty)
                            ?: title
                }
                .catch { emit(title) }
    }

    private val componentStore by inject<EventLocalesStore>()
    private val repository by inject<EventSettingsStore>()
}
