/*
 * Declares a key-value preference store for strings, string sets, booleans and longs, where
 * callers supply the defaults.
 */
package com.syrefen.app

interface AppPreferences {

    fun putStringSet(key: String, stringSet: Set<String>?)

    /**
     * Returns a non-null set, unlike the nullable set putStringSet accepts.
     */
    fun getStringSet(key: String): Set<String>

    fun putBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getLong(key: String, defaultValue: Long): Long

    fun setLong(key: String, value: Long)

    fun getString(key: String, defaultValue: String?): String?

    fun setString(key: String, value: String?)

    fun remove(key: String)
}
