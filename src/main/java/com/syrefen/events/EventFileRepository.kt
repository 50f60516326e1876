/*
 * Stores one JSON-encoded value of type T per event id and locale in files under parentDir, and
 * offers it both as a one-shot read and as an observable flow. Reads and saves take the same mutex
 * and go through a small LRU cache of state flows keyed by id and locale, so callers for one key
 * share a single MutableStateFlow while it is reachable. A save writes the file first, then pushes
 * the value into that flow, which reaches active collectors of data().
 */
package com.syrefen.events

import android.util.LruCache
import androidx.core.util.AtomicFile
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.BufferedWriter
import java.io.File
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.reflect.KClass

@Suppress("BlockingMethodInNonBlockingContext")
@OptIn(ExperimentalCoroutinesApi::class)
class EventFileRepository<T : Any>(
    private val dataType: KClass<T>,
    private val parentDir: File,
    private val dirNameFormat: String,
    private val fileNameFormat: String,
) {

    /**
     * Holds at most 10 flows; only a true eviction (not a replacement by put) moves the old flow
     * to evictedFlows, so a collector still holding it keeps receiving later saves.
     */
    private val cache = object : LruCache<CacheKey, MutableStateFlow<T>>(10) {
        override fun entryRemoved(
            evicted: Boolean,
            key: CacheKey,
            oldValue: MutableStateFlow<T>,
            newValue: MutableStateFlow<T>?,
        ) {
            if (evicted) evictedFlows[key] = WeakReference(oldValue)
        }
    }
    /**
     * Dropped state flows that may still be collected, so a later lookup reuses the same flow.
     */
    private val evictedFlows = HashMap<CacheKey, WeakReference<MutableStateFlow<T>>>()

    /**
     * Checks the LRU first, then revives an evicted flow if it has not been garbage collected,
     * putting it back in the LRU; the weak entry is removed either way, and callers hold mutex
     * because neither map is guarded otherwise.
     */
    private fun cachedFlow(cacheKey: CacheKey): MutableStateFlow<T>? =
        cache[cacheKey] ?: evictedFlows.remove(cacheKey)?.get()?.also { cache.put(cacheKey, it) }
    private val mutex = Mutex()

    fun data(eventId: Long, locale: String): Flow<T> =
        flow {
            // Lookup-or-create happens under the lock so two first collectors cannot read the file
            // twice and end up with two separate flows.
            mutex.withLock {
                val cacheKey = CacheKey(eventId, locale)
                var stateFlow = cachedFlow(cacheKey)

                if (stateFlow == null) {
                    // Throws when the file is missing or unreadable, and the error reaches the
                    // collector.
                    stateFlow = MutableStateFlow(readFromFile(eventId, locale))
                    cache.put(cacheKey, stateFlow)
                }

                emit(stateFlow)
            }
        }
            .flatMapLatest { it }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    suspend fun getData(eventId: Long, locale: String): T =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val cacheKey = CacheKey(eventId, locale)
                var stateFlow = cachedFlow(cacheKey)

                if (stateFlow == null) {
                    stateFlow = MutableStateFlow(readFromFile(eventId, locale))
                    cache.put(cacheKey, stateFlow)
                }

                stateFlow
            }.value
        }


    /**
     * Both formats use Locale.US so numbers stay ASCII, e.g. a dirNameFormat of "event_%d" with id
     * 42 gives directory "event_42"; calling this also creates that directory.
     */
    fun getFile(eventId: Long, locale: String): File =
        File(parentDir, String.format(Locale.US, dirNameFormat, eventId)).also { dir ->
            if (dir.exists()) {
                if (dir.isFile) {
                    // We cannot have a file within the same path
                    dir.delete()
                }
            }

            if (!dir.exists())
                dir.mkdirs()
        }
            .let { dir -> File(dir, String.format(Locale.US, fileNameFormat, locale)) }


    suspend fun saveData(eventId: Long, locale: String, data: T): Unit =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val cacheKey = CacheKey(eventId, locale)
                val stateFlow = cachedFlow(cacheKey)

                // Relies on equals of T to skip rewriting an unchanged value; with no cached flow
                // it always writes.
                if (stateFlow?.value != data) {
                    // We write data to the file first to ensure, that if any error occurs,
                    // The data that was before will continue to exist.
                    writeToFile(eventId, locale, data)
                    if (stateFlow == null)
                        // The new flow starts from the saved value, so the file is not read back.
                        cache.put(cacheKey, MutableStateFlow(data))
                    else
                        stateFlow.emit(data)
                }
            }
        }


    private fun readFromFile(eventId: Long, contentLocale: String): T {
        val file = getFile(eventId, contentLocale)

        return try {
            // AtomicFile.openRead first restores the backup left by an interrupted write, if there
            // is one.
            AtomicFile(file)
                .openRead()
                .bufferedReader(charset = Charsets.UTF_8)
                .use {
                    Gson().fromJson(it, dataType.java)
                }
        } catch (e: Throwable) {
            Logger.error("EventFile", "Unable to read file ${file.name}", e)
            throw e
        }
    }


    private fun writeToFile(eventId: Long, contentLocale: String, data: T) {
        val file = getFile(eventId, contentLocale)

        try {
            val atomicFile = AtomicFile(file)
            val stream = atomicFile.startWrite()

            try {
                // The writer must be flushed before finishWrite, which closes the underlying
                // stream, or buffered text would be lost; failWrite discards partial output and
                // keeps the previous contents.
                BufferedWriter(OutputStreamWriter(stream, Charsets.UTF_8)).let {
                    Gson().toJson(data, it)
                    it.flush()
                }
            } catch (e: Throwable) {
                atomicFile.failWrite(stream)
                throw e
            }
            atomicFile.finishWrite(stream)
        } catch (e: Throwable) {
            Logger.error("EventFile", "Unable to write file ${file.name}", e)
            throw e
        }
    }

    /**
     * Data-class equality makes identical id and locale pairs hit the same cache entry.
     */
    private data class CacheKey(val eventId: Long, val contentLocale: String)
}
