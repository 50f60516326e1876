/*
 * Contract for the web screen's data side: read-only page settings and flags, starting, finding
 * and observing file downloads keyed by URL, plus suspending authorization, screen-view tracking,
 * and flows of app state and WebState produced while preparing the resource.
 */
package com.syrefen.web

import com.syrefen.Feature
import com.syrefen.app.AppState
import com.syrefen.downloader.FileDownloader
import kotlinx.coroutines.flow.Flow

internal interface WebRepository {

    val url: String

    val config: Feature.WebView.Config

    val isReady: Boolean

    val isLink: Boolean

    val eventId: Long

    suspend fun getDownloadedFile(url: String): FileDownloader.DownloadedFile?

    fun observeDownload(url: String): Flow<FileDownloader.Status>

    fun downloadFile(url: String)

    fun trackScreenView()

    suspend fun authorize()

    fun observeAppState(): Flow<AppState>

    fun prepareResource(): Flow<WebState>
}
