/*
 * Builds asset-loading operations for an event read and runs them concurrently on the IO
 * dispatcher. Each schedule or speakers entry yields one operation, plus one from the request
 * settings. Required and optional operations run in two sibling coroutines, and read returns once
 * both finish. Required failures fail the call; optional ones are only logged.
 */
package com.syrefen.service.update.assets

import android.content.Context
import com.syrefen.picasso.ImageRepository
import com.syrefen.service.update.reader.ReadInput
import com.syrefen.service.update.reader.ScheduleResult
import com.syrefen.service.update.reader.SpeakersResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

internal class EventAssetsReader(
    private val context: Context,
    private val downloader: ImageRepository
) {
    private fun buildScheduleOperation(item: ScheduleResult): ReadAssetsOperation {
        return readScheduleAssetsOperation(item, downloader)
    }

    private fun buildSpeakersOperation(item: SpeakersResult): ReadAssetsOperation {
        return readSpeakersAssetsOperation(item, downloader)
    }

    suspend fun read(eventData: ReadInput) {
        withContext(Dispatchers.IO) {
            val operations = ArrayList<ReadAssetsOperation>()

            eventData.data.forEach {
                // Entries of any other type produce no operation and are skipped.
                val operation = when (it) {
                    is SpeakersResult -> buildSpeakersOperation(it)
                    is ScheduleResult -> buildScheduleOperation(it)
                    else -> null
                }

                operation?.let { operations.add(it) }
            }

            operations += readEventAssetsOperation(context, eventData.request.settings)

            val (required, optional) = operations.partition { it.type == ReadAssetsOperation.Type.REQUIRED }

            // Any required failure propagates out of withContext, cancels the optional coroutine
            // and makes read throw.
            launch {
                required
                        .map { async { it.operation(this) } }
                        .awaitAll()
            }

            // Failures of optional operations are only logged
            launch {
                try {
                    // The inner coroutineScope makes a failed async rethrow here instead of
                    // cancelling the parent job, so the catch below can contain it.
                    coroutineScope {
                        optional
                                .map { async { it.operation(this) } }
                                .awaitAll()
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling read still stops optional work instead of being
                    // logged as an error.
                    throw e
                } catch (e: Throwable) {
                    Logger.logError("EventResources", "Unable to load event resource", e)
                }
            }
        }
    }
}
