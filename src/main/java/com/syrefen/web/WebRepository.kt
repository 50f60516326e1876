package com.syrefen.web

import com.syrefen.Feature
import com.syrefen.app.AppState
import com.syrefen.downloader.FileDownloader
import kotlinx.coroutines.flow.Flow

interface WebRepository {

    fun getConfig(): Feature.WebView.Config

    fun isReady(): Boolean

    fun isOffline(): Boolean

    val eventId: Long

    suspend fun downloadFile(url: String): FileDownloader.DownloadedFile

    fun observeDownload(url: String): Flow<FileDownloader.Status>

    fun removeFile(url: String)

    fun cancelDownloads()

    suspend fun clearCache()

    fun observeAppState(): Flow<AppState>

    fun observeEvents(): Flow<EventBus>
}
