/*
 * Builds the indoor map pager tab. Its content is an IndoorMapLayout wired to a new presenter and
 * model for this tab's id, and its title is a flow derived from event settings.
 */
package com.syrefen.maps.ui.indoor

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

class IndoorMapTab(id: Long, componentId: String, private val router: MapPagerRouter) :
    MapTab(id, componentId, MapTab.Type.INDOOR) {

    override fun createTitle(context: Context): TabItem.TabTitle =
        Title(context, id)

    override fun createContent(context: Context): View {
        return IndoorMapLayout(context).apply {
            setPresenter(IndoorMapPresenter(context, IndoorMapModel(this@IndoorMapTab.id), router))
        }
    }

    private class Title(private val context: Context, private val mapId: Long) :
        TabItem.TabTitle, KoinComponent {

        private val mapsSource: EventLocalesStore by inject()

        private val componentSource: EventSettingsStore by inject()

        override fun value(): Flow<String> {
            // flatMapLatest switches to the settings for each newly emitted default locale and
            // drops the previous locale's settings flow.
            val settings = mapsSource.observeDefaultLocale(mapId)
                .flatMapLatest { componentSource.observeSettings(mapId, it) }

            // A missing component, settings or title becomes an empty string. Any empty result,
            // configured or not, then falls back to the built-in indoor title resource.
            return settings
                .map { it.components.findMapComponent()?.settings?.indoorMap?.title.orEmpty() }
                .map { if (it.isEmpty()) context.getString(R.string.map_indoor_title) else it }
        }
    }
}
