/*
 * Builds the ReactConfig for an event's React Native content. It loads the event's settings in its
 * default locale, then takes either a component found by uuid or the poll React settings. Both
 * paths go through buildReactConfig, which picks the bundle for the configured React Native
 * version and merges properties. A missing component, missing settings or an unsupported version
 * throws NoSuchElementException, while absent poll settings give null.
 */
package com.syrefen.events

import com.syrefen.ViewMode
import com.syrefen.api.content.entities.ReactNativeComponent
import com.syrefen.app.AppConfig
import com.syrefen.react.ReactBundleType
import com.syrefen.react.ReactConfig

class DefaultGetReactConfigUseCase(
    private val locales: EventLocalesStore,
    private val settings: EventSettingsStore,
    private val config: AppConfig
) : ReactConfigProvider {

    override suspend fun getReactConfig(eventId: Long, uuid: String?, properties: Map<String, Any?>): ReactConfig {
        val locale = locales.getDefaultLocale(eventId)
        val eventSettings = settings.getSettings(eventId, locale)
        // Only ReactNativeComponent entries are searched, and a null uuid matches only a component
        // whose uuid is also null.
        val component =
            eventSettings.components.filterIsInstance<ReactNativeComponent>().find { it.uuid == uuid }
                ?: throw NoSuchElementException("Unable to find react native component $uuid")

        return getComponentConfig(component, ViewMode.MODAL, properties)
    }

    override suspend fun getPollConfig(eventId: Long, pollId: Long, uuid: String?, properties: Map<String, Any?>): ReactConfig? {
        val locale = locales.getDefaultLocale(eventId)
        val eventSettings = settings.getSettings(eventId, locale)
        val pollSettings = eventSettings.settings?.polls ?: return null
        val reactSettings = pollSettings.rn ?: return null

        // In a Map plus, later entries win: with rn props {pollId=1}, caller properties {pollId=2}
        // and pollId 5, the result holds pollId=5.
        val pollProperties = (reactSettings.props.orEmpty()) + properties + ("pollId" to pollId)
        return buildReactConfig(reactSettings, uuid ?: "", ViewMode.DEFAULT, pollProperties)
    }

    override fun getComponentConfig(component: ReactNativeComponent, mode: ViewMode, properties: Map<String, Any?>): ReactConfig {
        return buildReactConfig(component.settings
            ?: throw NoSuchElementException("React native settings for component ${component.uuid} are missing"),
            component.name ?: "", mode, properties)
    }

    private fun buildReactConfig(settings: ReactNativeComponent.Settings, path: String, mode: ViewMode, properties: Map<String, Any?>): ReactConfig {
        // Only a version whose id equals the app's configured rnVersion is used, and its android
        // field gives the component name.
        val version = settings.versions.find { it.id == config.rnVersion }
        val componentName = version?.android
            ?: throw NoSuchElementException("Unable to find supported version of react native component")

        val bundleType = when (settings.type) {
            ReactNativeComponent.ContentType.LINK -> ReactBundleType.LINK
            ReactNativeComponent.ContentType.ZIP -> ReactBundleType.ZIP
        }
        // Caller properties override defaults from the settings that share a key.
        val componentProperties = settings.props.orEmpty() + properties

        return ReactConfig(path, componentName, settings.moduleName, bundleType, mode, componentProperties)
    }
}
