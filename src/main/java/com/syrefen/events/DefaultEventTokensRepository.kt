/*
 * Reads the event's stored locale, loads the settings for that event and locale, and returns its
 * authorization token run through decryptBase64 with the event id as algorithmName.
 */
package com.syrefen.events

import com.syrefen.decryptBase64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultEventTokensRepository(
    private val locales: EventLocalesStore,
    private val settings: EventSettingsStore
) : EventNameSource {

    override suspend fun getEventName(eventId: Long): String? =
        withContext(Dispatchers.IO) {
            // This call throws if the event has no stored locale.
            val locale = locales.getDefaultLocale(eventId)

            settings.getSettings(eventId, locale).settings
                ?.authorizationToken?.let { token ->
                    token.decryptBase64(algorithmName = eventId.toString())
                }
        }

}
