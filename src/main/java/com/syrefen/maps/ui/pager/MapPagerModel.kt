/*
 * Builds the list of map tabs for one pager by following the pager's default locale, then that
 * pager's settings for the locale. It turns the enabled map components into tab items. The router
 * given to the model is handed to every tab it creates.
 */
package com.syrefen.maps.ui.pager

import com.syrefen.api.content.entities.hasEnabledMap
import com.syrefen.api.content.entities.hasEnabledMapAlt
import com.syrefen.events.EventBus2
import com.syrefen.events.EventSettingsStore
import com.syrefen.maps.ui.global.GlobalMapTab
import com.syrefen.maps.ui.indoor.IndoorMapTab
import com.syrefen.pager.PagerModel
import com.syrefen.pager.TabItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject

class MapPagerModel(
    pagerId: Long,
    componentId: String,
    private val router: MapPagerRouter
) : PagerModel(pagerId, componentId) {

    private val events: EventBus2 by inject()
    private val repository: EventSettingsStore by inject()

    /**
     * flatMapLatest cancels the previous settings subscription whenever the locale changes, so
     * stale settings never produce tabs. The global tab always comes before the indoor tab, and
     * the list is empty when neither map is enabled. distinctUntilChanged drops a list equal to
     * the previous one, so the tab items' own equality decides whether a repeat reaches consumers.
     */
    override val tabs: Flow<List<TabItem>> =
        events.observeDefaultLocale(pagerId)
            .flatMapLatest { repository.observeSettings(pagerId, it) }
            .map { settings ->
                listOfNotNull(
                    if (settings.components.hasEnabledMap()) GlobalMapTab(pagerId, componentId, router) else null,
                    if (settings.components.hasEnabledMapAlt()) IndoorMapTab(pagerId, componentId, router) else null
                )
            }
            .distinctUntilChanged()
}
