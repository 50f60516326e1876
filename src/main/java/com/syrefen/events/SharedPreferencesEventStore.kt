/*
 * Implements EventPreferences on Android SharedPreferences, keeping each event's values in a
 * private preferences file of its own, named from nameFormat and the event id. Every write commits
 * synchronously on the calling thread through edit(commit = true) rather than applying in the
 * background.
 */
package com.syrefen.events

import android.content.Context
import androidx.core.content.edit
import java.util.Locale

internal class SharedPreferencesEventStore(
    private val context: Context,
    private val nameFormat: String = "event-%d-state"
) : EventPreferences {

    /**
     * Formats with Locale.US so that %d always gives ASCII digits; with the default format, event
     * id 42 opens the file event-42-state.
     */
    private fun preferencesFor(eventId: Long) =
        context.getSharedPreferences(String.format(Locale.US, nameFormat, eventId), Context.MODE_PRIVATE)

    override fun getLong(eventId: Long, key: String, defaultValue: Long) =
        preferencesFor(eventId).getLong(key, defaultValue)

    override fun putBoolean(eventId: Long, key: String, value: Boolean) =
        preferencesFor(eventId).edit(commit = true) { putBoolean(key, value) }

    override fun getBoolean(eventId: Long, key: String, defaultValue: Boolean) =
        preferencesFor(eventId).getBoolean(key, defaultValue)

    /**
     * In SharedPreferences, putting a null string removes the key.
     */
    override fun putString(eventId: Long, key: String, value: String?) =
        preferencesFor(eventId).edit(commit = true) { putString(key, value) }

    override fun putLong(eventId: Long, key: String, value: Long) =
        preferencesFor(eventId).edit(commit = true) { putLong(key, value) }

    override fun remove(eventId: Long, key: String) =
        preferencesFor(eventId).edit(commit = true) { remove(key) }

    override fun getString(eventId: Long, key: String, defaultValue: String?) =
        preferencesFor(eventId).getString(key, defaultValue)
}
