/*
 * Prefetches advertisement images for a loaded schedule, fetching them at the same time; an empty
 * schedule fetches nothing.
 */
package com.syrefen.service.update.assets

import com.syrefen.picasso.ImageRepository
import com.syrefen.service.update.reader.ScheduleResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal fun readScheduleAssetsOperation(data: ScheduleResult, downloader: ImageRepository) = ReadAssetsOperation(ReadAssetsOperation.Type.REQUIRED) {
    when (data) {
        is ScheduleResult.ScheduleEmpty -> {
        }
        is ScheduleResult.ScheduleSuccess -> data
                .schedule
                .advertisements
                .map { listOfNotNull(it.logo, it.image) }
                .flatten()
                .distinct()
                .map { async { downloader.prefetch(it) } }
                .awaitAll()
    }
}
