package com.syrefen.events

import com.syrefen.ViewMode
import com.syrefen.api.content.entities.ReactNativeComponent
import com.syrefen.react.ReactConfig

/** Returns the configuration for React Native. */
public interface ReactConfigProvider {

    /**
     * Only poll configs may be null. Poll configs default to no uuid and no properties, and
     * component configs default to ViewMode.DEFAULT.
     */
    public suspend fun getReactConfig(
        eventId: Long,
        uuid: String?,
        properties: Map<String, Any?>
    ): ReactConfig

    public suspend fun getPollConfig(
        eventId: Long,
        pollId: Long,
        uuid: String? = null,
        properties: Map<String, Any?> = emptyMap()
    ): ReactConfig?

    public fun getComponentConfig(
        component: ReactNativeComponent,
        mode: ViewMode = ViewMode.DEFAULT,
        properties: Map<String, Any?> = emptyMap()
    ): ReactConfig
}
