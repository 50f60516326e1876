/*
 * Loads AppStrings from per-locale asset files and caches the last five locales read. getStrings
 * reads the current locale once, and observeStrings reloads whenever the locale emits. Both paths
 * share one mutex-guarded lookup.
 */
package com.syrefen.app

import android.content.res.AssetManager
import android.util.LruCache
import com.google.gson.Gson
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AssetAppStringsRepository(
    private val assets: AssetManager,
    private val locales: LocaleSettings,
    private val filenameFormat: String,
) : AppStringsProvider {

    /**
     * Capacity counts entries, so a sixth locale evicts the least recently used one.
     */
    private val cache = LruCache<String, AppStrings>(5)
    /**
     * Holds the lock across the file read, so concurrent requests never parse the same file twice.
     */
    private val mutex = Mutex()

    override suspend fun getStrings(): AppStrings = withContext(Dispatchers.IO) {
        val locale = locales.observeLocale().first()
        getStrings(locale.tag)
    }

    override fun observeStrings(): Flow<AppStrings> = locales.observeLocale()
        .map { getStrings(it.tag) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    private suspend fun getStrings(key: String) = mutex.withLock {
        cache[key] ?: run {
            try {
                // For example, the format "strings_%s.json" with tag "en" gives "strings_en.json".
                val fileName = String.format(filenameFormat, key)
                InputStreamReader(assets.open(fileName)).use {
                    Gson().fromJson(it, AppStrings::class.java)
                }
            } catch (e: Throwable) {
                // A missing asset or bad JSON is wrapped with the key, and nothing is cached.
                throw RuntimeException("Unable to read ApplicationStrings[$key]", e)
            }
        }
            .also { cache.put(key, it) }
    }
}
