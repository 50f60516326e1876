/*
 * Builds an optional asset step that, when speaker data was read successfully, prefetches the
 * speakers' thumbnails through the image repository and waits for all of them.
 */
package com.syrefen.service.update.assets

import com.syrefen.api.mobile.entities.Attendee
import com.syrefen.picasso.ImageRepository
import com.syrefen.service.update.reader.SpeakersResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal fun readSpeakersAssetsOperation(
    data: SpeakersResult,
    downloader: ImageRepository
): ReadAssetsOperation = ReadAssetsOperation(ReadAssetsOperation.Type.OPTIONAL) {
    if (data is SpeakersResult.SpeakersSuccess) {
        // Speakers without a thumbnail are dropped, and repeated thumbnail values are prefetched
        // once, each in its own concurrent coroutine.
        data.speakers
            .mapNotNull(Attendee::thumbnail)
            .distinct()
            .map { async { downloader.prefetch(it) } }
            .awaitAll()
    }
}
