package com.syrefen.events

/** Event State Store for **SharedPreferences** */
internal interface EventPreferences {

    /**
     * Every call is scoped by eventId, so the same key under two events holds separate values.
     */
    fun getLong(eventId: Long, key: String, defaultValue: Long): Long
    fun putBoolean(eventId: Long, key: String, value: Boolean)
    fun getBoolean(eventId: Long, key: String, defaultValue: Boolean): Boolean
    fun putString(eventId: Long, key: String, value: String?)
    fun putLong(eventId: Long, key: String, value: Long)
    fun remove(eventId: Long, key: String)
    fun getString(eventId: Long, key: String, defaultValue: String?): String?
}

/** The string stored under [key] for the event, or null when there is none. */
internal fun EventPreferences.getStringOrNull(eventId: Long, key: String): String? = getString(eventId, key, null)
