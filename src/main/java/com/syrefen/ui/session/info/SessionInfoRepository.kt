/*
 * Describes the data side of the session info screen: a flow of list items, meeting config lookup,
 * attachment download enqueue, start, status and cancel keyed by attachment id, and speaker tap
 * tracking.
 */
package com.syrefen.ui.session.info

import com.syrefen.downloader.FileDownloader
import com.syrefen.react.ReactConfig
import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.flow.Flow

interface SessionInfoRepository {
    fun observeItems(): Flow<List<ModularItem>>

    suspend fun loadMeeting(meetingId: Long): ReactConfig?

    suspend fun enqueueAttachmentDownload(attachmentUrl: String, attachmentName: String)

    suspend fun startDownload(attachmentId: String): FileDownloader.DownloadedFile?

    fun observeDownloadStatus(attachmentId: String): Flow<FileDownloader.Status>

    fun trackSpeakerTap(speakerName: String)

    suspend fun cancelDownload(attachmentId: String)
}
