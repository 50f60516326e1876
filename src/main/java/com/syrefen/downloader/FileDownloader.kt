package com.syrefen.downloader

import android.net.Uri
import kotlinx.coroutines.flow.Flow

/**
 * Queues files to the system download manager and follows their status by URL.
 */
interface FileDownloader {

    fun addListener(listener: DownloadCollector)

    fun removeListener(listener: DownloadCollector)

    /**
     * The downloaded file of [url], or null when there is none (any more).
     */
    fun findFile(url: String): DownloadedFile?

    fun cancel(url: String)

    fun enqueue(request: Request)

    fun observeStatus(url: String): Flow<Status>

    /**
     * A file to download from [uri], saved under [name], sent with [headers].
     */
    data class Request(
        val uri: Uri,
        val name: String,
        val headers: Map<String, String> = emptyMap()
    )

    data class DownloadedFile(
        val uri: Uri,
        val mimeType: String?
    )

    /**
     * Hears every status change of every download.
     */
    interface DownloadCollector {

        suspend fun onDownloadStatusChanged(download: Download)

        data class Download(
            val url: String,
            val status: Status,
            val name: String? = null,
            val file: DownloadedFile? = null
        )
    }

    sealed class Status {

        data class Idle(val reason: Reason? = null) : Status() {
            enum class Reason {
                MISSING_DOWNLOAD_ID,
                DOWNLOAD_NOT_FOUND
            }
        }

        object Pending : Status()

        data class Paused(val reason: Reason) : Status() {
            enum class Reason {
                QUEUED_FOR_WIFI,
                WAITING_FOR_NETWORK,
                WAITING_TO_RETRY,
                UNKNOWN
            }
        }

        /**
         * [totalSize] is -1 until the size is known.
         */
        data class Running(val bytesSoFar: Long, val totalSize: Long) : Status() {
            /**
             * The share downloaded, 0 to 100, or null while the size is unknown.
             */
            val percent: Int?
                get() = if (totalSize > 0) (bytesSoFar * 100 / totalSize).toInt() else null
        }

        object Completed : Status()

        object Canceled : Status()

        data class Error(val reason: ErrorReason) : Status() {
            sealed class ErrorReason {
                object CannotResume : ErrorReason()
                object StorageNotFound : ErrorReason()
                object FileAlreadyExists : ErrorReason()
                object FileError : ErrorReason()
                object HttpDataError : ErrorReason()
                object InsufficientSpace : ErrorReason()
                object TooManyRedirects : ErrorReason()
                object UnhandledHttpCode : ErrorReason()
                object Unknown : ErrorReason()
                data class HttpError(val code: Int) : ErrorReason()
            }
        }
    }
}
