/*
 * Serves OpenGraph data for a URL from a 100-entry in-memory LRU cache, then from a preferences
 * DataStore holding Gson JSON keyed by the URL. fetchOpenGraphData only reads these two layers.
 * prefetch calls it first and downloads through the API only when both miss, writing disk before
 * memory.
 */
package com.syrefen.opengraph

import android.content.Context
import android.util.LruCache
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.Logger
import com.google.gson.Gson

/**
 * In-memory and on-disk cache of OpenGraph data.
 * Entries missing from both caches are downloaded through [OpenGraphApi].
 */
class DefaultOpenGraphService(
    private val context: Context,
    private val api: OpenGraphApi
) : OpenGraphRepository {

    /**
     * Preferences store shared by both methods, where each URL is its own string key.
     */
    private val Context.store by preferencesDataStore("opengraph-store")

    /**
     * Holds at most 100 entries and evicts the least recently used.
     */
    private val cache = LruCache<String, OpenGraphData>(100)

    private val gson = Gson()

    override suspend fun fetchOpenGraphData(url: String) =
        cache[url] ?: run {
            val key = stringPreferencesKey(url)
            val cached = context.store.data
                .map { preferences -> preferences[key] }
                .first()

            cached?.let {
                runCatching {
                    gson.fromJson(it, OpenGraphData::class.java).also { ogData ->
                        cache.put(url, ogData)
                    }
                }.onFailure { error ->
                    Logger.logError(
                        "OpenGraphService",
                        "Unable to deserialize cached OpenGraph data. Removing cached entry and downloading data again",
                        error
                    )
                    // Dropping the undecodable entry lets the next prefetch download it again
                    // instead of failing on every read.
                    context.store.edit { preferences -> preferences.remove(key) }
                }.getOrNull()
            }
        }

    override suspend fun prefetch(url: String) {
        // Any hit, in memory or on disk, skips the network call.
        fetchOpenGraphData(url)?.let { return }

        val key = stringPreferencesKey(url)
        api.fetch(url).also { ogData ->
            context.store.edit { preferences -> preferences[key] = gson.toJson(ogData) }
            cache.put(url, ogData)
        }
    }
}
