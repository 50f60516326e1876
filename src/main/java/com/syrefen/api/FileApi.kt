/*
 * Declares file upload, download to a path and attachment URL lookup as suspend calls; progress
 * tracking returns a Flow<Float> without suspending.
 */
package com.syrefen.api

import kotlinx.coroutines.flow.Flow
import java.io.File

interface FileApi {

    suspend fun uploadFile(eventId: String, file: File): String

    suspend fun downloadFile(url: String, targetPath: String): File

    suspend fun getAttachmentUrls(attachmentId: String): Map<String, List<String>>

    fun trackDownloadProgress(url: String, savePath: String): Flow<Float>
}
