/*
 * Declares unpacking an archive into a directory, deleting an event's content, and a progress Flow
 * of Float values for each event and template hash.
 */
package com.syrefen.app

import java.io.File
import kotlinx.coroutines.flow.Flow

interface ZipRepository {

    fun observeUnpackProgress(eventId: Long, eventTemplateHash: String): Flow<Float>
    suspend fun deleteContent(eventId: Long, eventTemplateHash: String)
    suspend fun unpack(zipFile: ZipFile, archive: File, outputDir: File)
}
