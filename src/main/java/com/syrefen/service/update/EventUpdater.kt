/*
 * Contract to update, clear, or set the locale of an event's data.
 */
package com.syrefen.service.update

/** @suppress */
interface EventUpdater {
    suspend fun update(eventId: Long, locale: String)
    fun clearEvent(eventId: Long)
    fun setLocale(eventId: Long, locale: String)
}
