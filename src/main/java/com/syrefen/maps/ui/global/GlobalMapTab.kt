/*
 * Builds the global map tab from its tab id. The content is a map view wired to a presenter, and
 * the presenter holds a model keyed to that tab id. The title is a flow of text taken from the
 * event's settings for its default locale.
 */
package com.syrefen.maps.ui.global

import android.content.Context
import android.view.View
import com.syrefen.R
import com.syrefen.api.content.entities.findMapComponent
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.maps.ui.MapTab
import com.syrefen.maps.ui.pager.MapPagerRouter
import com.syrefen.pager.TabItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class GlobalMapTab(tabId: Long, componentId: String, private val router: MapPagerRouter) :
    MapTab(tabId, componentId, MapTab.Type.GLOBAL) {

    override fun createTitle(context: Context): TabItem.TabTitle = Title(context, id)

    /**
     * Each call creates a new model and a new presenter for the new view.
     */
    override fun createContent(context: Context): View = GlobalMapView(context).apply {
        val eventsModel = GlobalMapModel(this@GlobalMapTab.id)
        val presenter = GlobalMapPresenter(context, eventsModel, router)

        setPresenter(presenter)
    }

    private class Title(private val context: Context, private val tabId: Long) : TabItem.TabTitle, KoinComponent {

        private val eventsLazy by inject<EventLocalesStore>()
        private val componentsLazy by inject<EventSettingsStore>()

        /**
         * flatMapLatest drops the settings observation for the previous locale whenever the
         * default locale changes. The resource title is used when there is no map component, no
         * global-map title, or an empty title.
         */
        override fun value(): Flow<String> = eventsLazy.observeDefaultLocale(tabId)
            .flatMapLatest { componentsLazy.observeSettings(tabId, it) }
            .map {
                val components = it.components
                val component = components.findMapComponent()

                component?.settings?.globalMap?.title?.ifEmpty { null } ?: context.getString(R.string.map_global_title)
            }
    }
}
