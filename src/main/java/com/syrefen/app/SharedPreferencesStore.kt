/*
 * Implements the preference store on one private Android SharedPreferences file, chosen by name.
 * Every write opens an editor and commits it synchronously, so the value is stored when the call
 * returns, and the caller's thread blocks until then.
 */
package com.syrefen.app

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesStore(context: Context, name: String) : AppPreferences {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).commit()
    }

    override fun putStringSet(key: String, stringSet: Set<String>?) {
        // Per the Android API, a null set removes the key, as a null string does in setString.
        preferences.edit().putStringSet(key, stringSet).commit()
    }

    override fun getStringSet(key: String): Set<String> {
        // A missing key yields an empty set instead of null.
        return preferences.getStringSet(key, null) ?: emptySet()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun setLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).commit()
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    override fun setString(key: String, value: String?) {
        preferences.edit().putString(key, value).commit()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).commit()
    }
}
