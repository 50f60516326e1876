/*
 * Bridges app download requests to the Android system DownloadManager and keeps a database table
 * that maps each source URL to the manager's download id. enqueue hands a request to the manager
 * and then stores the returned id. findFile and cancel look that id up again and delete rows that
 * no longer lead anywhere. observeStatus builds one shared flow per URL, fed by a coroutine that
 * watches the URL's row and, while an id exists, polls the manager every 300 ms. The poller turns
 * the manager's status columns into Status values and passes each change to the registered
 * listeners.
 */
package com.syrefen.downloader

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.LruCache
import androidx.core.content.ContextCompat
import com.syrefen.downloader.FileDownloader.DownloadCollector
import com.syrefen.downloader.FileDownloader.DownloadedFile
import com.syrefen.downloader.FileDownloader.Request
import com.syrefen.downloader.FileDownloader.Status
import com.syrefen.mainScope
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import app.download.DownloadDao
import app.download.DownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * context is used both to fetch the system service and to open downloaded content through its
 * content resolver, while db holds the URL-to-id rows.
 */
class DefaultFileDownloader(
    private val context: Context,
    private val db: DownloadDao
) : FileDownloader {

    /**
     * The service is fetched on first use, and the value may be null, which the manager getter
     * turns into an exception.
     */
    private val managerLazy = lazy { ContextCompat.getSystemService(context, DownloadManager::class.java) }

    private val scope = mainScope()
    /**
     * Holds at most 20 URLs; eviction drops only the flow reference, and its job stays in
     * statusJobs until a later observeStatus call for the same URL replaces it.
     */
    private val statusCache = LruCache<String, MutableSharedFlow<Status>>(20)
    /**
     * Keeps one polling job per URL so that a replaced flow's producer can be cancelled.
     */
    private val statusJobs = ConcurrentHashMap<String, Job>()
    /**
     * A copy-on-write set lets listeners be added or removed while a poller is iterating over it,
     * and adding the same listener twice keeps a single entry.
     */
    private val listeners = CopyOnWriteArraySet<DownloadCollector>()

    override fun addListener(listener: DownloadCollector) {
        listeners += listener
    }

    /**
     * Returns null when the URL has no row; when a row exists but the manager gives no URI, or the
     * content cannot be opened, the stale row is deleted before returning null.
     */
    override fun findFile(url: String): DownloadedFile? = with(manager) {
        val downloadId = db.findIdByUri(url).executeAsOneOrNull()
        downloadId?.let {
            val uri = getUriForDownloadedFile(it)
            if (uri == null) {
                db.delete(it)
                return null
            }
            try {
                // The file counts as present only if its content can be opened
                val exists = context.contentResolver.openInputStream(uri).use { stream -> stream != null }
                if (exists) {
                    DownloadedFile(uri, getMimeTypeForDownloadedFile(it))
                } else {
                    db.delete(it)
                    null
                }
            } catch (e: FileNotFoundException) {
                db.delete(it)
                null
            }
        }
    }

    /**
     * An unknown URL does nothing; otherwise the download is removed from the manager first and
     * then its row is deleted, which also makes any active poller for this URL switch to the
     * missing-id state.
     */
    override fun cancel(url: String) {
        with(manager) {
            val downloadId = db.findIdByUri(url).executeAsOneOrNull()
            downloadId?.let {
                remove(it)
                db.delete(it)
            }
        }
    }

    override fun enqueue(request: Request) {
        Logger.d(TAG, "[${request.uri}] adding request")
        // Reading the getter here means a missing system service throws even for a request that
        // turns out to be a duplicate.
        val manager = manager
        // Duplicates are detected by the URI string alone, so the same URL with different headers
        // or a different name is still skipped.
        val alreadyAdded = db.findIdByUri(request.uri.toString())
            .executeAsOneOrNull() != null

        if (alreadyAdded) {
            Logger.d(TAG, "[${request.uri}] request is already in queue")
            return
        }

        // The file is saved under request.name in the public Downloads directory, with a
        // notification shown while it runs and after it completes; every header from the request
        // is copied over.
        val managerRequest = DownloadManager.Request(request.uri).apply {
            setTitle(request.name)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, request.name)
            request.headers.forEach { addRequestHeader(it.key, it.value) }
        }

        // The row is inserted only after the manager returns an id, so observers of this URL see
        // the new id through the query flow and start polling.
        val downloadId = manager.enqueue(managerRequest)
        db.insert(
            DownloadInfo(uri = request.uri.toString(), downloadId = downloadId)
        )

        Logger.d(TAG, "[${request.uri}] request added")
    }

    override fun removeListener(listener: DownloadCollector) {
        listeners -= listener
    }

    /**
     * Replay of 1 gives each new collector the latest status at once; on a cache miss a new flow
     * is created and fed by a job launched in scope, with the upstream polling moved onto the IO
     * dispatcher.
     */
    override fun observeStatus(url: String): MutableSharedFlow<Status> =
        statusCache.get(url)
            ?: MutableSharedFlow<Status>(1)
                .also { flow ->
                    val job = downloadFlow(url)
                        .onEach { flow.emit(it.status) }
                        .flowOn(Dispatchers.IO)
                        .launchIn(scope)
                    // put returns any earlier job for this URL, and cancelling it leaves only one
                    // poller feeding the cached flow.
                    statusJobs.put(url, job)?.cancel()
                    statusCache.put(url, flow)
                }

    /**
     * asFlow re-runs the id query whenever the table changes; distinctUntilChanged stops identical
     * ids from restarting the poller, and flatMapLatest cancels the old poller when the id
     * changes.
     */
    private fun downloadFlow(url: String): Flow<DownloadCollector.Download> = db.findIdByUri(url)
        .asFlow()
        .mapToOneOrNull()
        .distinctUntilChanged()
        .flatMapLatest { downloadId ->
            if (downloadId == null) {
                // No row yields a single Idle emission, and the inner flow then completes.
                flowOf(
                    DownloadCollector.Download(
                        url = url,
                        status = Status.Idle(Status.Idle.Reason.MISSING_DOWNLOAD_ID)
                    )
                )
            } else {
                flow {
                    // Poll the system DownloadManager until the download reaches a final state
                    loop@ while (true) {
                        // use closes the cursor after each query; the block returns true to end
                        // polling and false to keep going.
                        val stopping = manager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                            if (cursor == null || !cursor.moveToFirst()) {
                                db.delete(downloadId)
                                emit(
                                    DownloadCollector.Download(
                                        url = url,
                                        status = Status.Idle(Status.Idle.Reason.DOWNLOAD_NOT_FOUND)
                                    )
                                )
                                return@use true
                            }

                            // A status value that matches none of these branches emits nothing,
                            // and polling continues.
                            when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                                DownloadManager.STATUS_PAUSED -> {
                                    val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                                    val reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                                    // Any pause reason outside the three listed ones is reported
                                    // as UNKNOWN.
                                    val pausedReason = when (reason) {
                                        DownloadManager.PAUSED_QUEUED_FOR_WIFI -> Status.Paused.Reason.QUEUED_FOR_WIFI
                                        DownloadManager.PAUSED_WAITING_FOR_NETWORK -> Status.Paused.Reason.WAITING_FOR_NETWORK
                                        DownloadManager.PAUSED_WAITING_TO_RETRY -> Status.Paused.Reason.WAITING_TO_RETRY
                                        else -> Status.Paused.Reason.UNKNOWN
                                    }

                                    emit(
                                        DownloadCollector.Download(
                                            url = url,
                                            status = Status.Paused(pausedReason),
                                            name = title,
                                        )
                                    )
                                }

                                DownloadManager.STATUS_RUNNING -> {
                                    val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                                    // Both byte counts are passed through exactly as the manager
                                    // reports them, without scaling or checks.
                                    val bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                                    val totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                                    emit(
                                        DownloadCollector.Download(
                                            url = url,
                                            status = Status.Running(bytesSoFar, totalSize),
                                            name = title
                                        )
                                    )
                                }

                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                                    // The URI is declared non-null even though it comes from a
                                    // platform call.
                                    val uri: Uri = manager.getUriForDownloadedFile(downloadId)
                                    val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE))
                                    val file = DownloadedFile(uri, mimeType)

                                    emit(
                                        DownloadCollector.Download(
                                            url = url,
                                            status = Status.Completed,
                                            name = title,
                                            file = file
                                        )
                                    )

                                    // Success, failure and the not-found case are the only states
                                    // that return true and end the loop.
                                    return@use true
                                }

                                DownloadManager.STATUS_FAILED -> {
                                    val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                                    val reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                                    // For a failed download the reason column holds either one of
                                    // these ERROR constants or an HTTP status code, so a 404
                                    // response becomes HttpError(404).
                                    val errorReason = when (reason) {
                                        DownloadManager.ERROR_CANNOT_RESUME -> Status.Error.ErrorReason.CannotResume
                                        DownloadManager.ERROR_DEVICE_NOT_FOUND -> Status.Error.ErrorReason.StorageNotFound
                                        DownloadManager.ERROR_FILE_ALREADY_EXISTS -> Status.Error.ErrorReason.FileAlreadyExists
                                        DownloadManager.ERROR_FILE_ERROR -> Status.Error.ErrorReason.FileError
                                        DownloadManager.ERROR_HTTP_DATA_ERROR -> Status.Error.ErrorReason.HttpDataError
                                        DownloadManager.ERROR_INSUFFICIENT_SPACE -> Status.Error.ErrorReason.InsufficientSpace
                                        DownloadManager.ERROR_TOO_MANY_REDIRECTS -> Status.Error.ErrorReason.TooManyRedirects
                                        DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> Status.Error.ErrorReason.UnhandledHttpCode
                                        DownloadManager.ERROR_UNKNOWN -> Status.Error.ErrorReason.Unknown
                                        else -> Status.Error.ErrorReason.HttpError(reason)
                                    }

                                    emit(
                                        DownloadCollector.Download(
                                            url = url,
                                            status = Status.Error(errorReason),
                                            name = title
                                        )
                                    )

                                    return@use true
                                }

                                // Pending is not final, so the loop keeps polling until the
                                // download moves on.
                                DownloadManager.STATUS_PENDING -> {
                                    val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                                    emit(
                                        DownloadCollector.Download(
                                            url = url,
                                            status = Status.Pending,
                                            name = title
                                        )
                                    )
                                }
                            }

                            // Paused, running, pending and unmatched statuses all reach this line
                            // and keep the loop alive.
                            false
                        }

                        if (stopping) {
                            break@loop
                        } else {
                            // A running download is queried about three times a second, and the
                            // later distinctUntilChanged drops snapshots that have not changed.
                            delay(UPDATE_INTERVAL_MS)
                        }
                    }
                }
            }
        }
        .distinctUntilChanged()
        .onEach { download ->
            Logger.d(TAG, "[${download.url}] status: ${download.status}")
            // Listeners are called from the polling coroutine on the IO dispatcher, and only for
            // URLs that have an active observeStatus job.
            listeners.forEach { it.onDownloadStatusChanged(download) }
        }

    /**
     * Throws IllegalStateException whenever the system returns no DownloadManager.
     */
    private val manager: DownloadManager
        get() = checkNotNull(managerLazy.value) { "System DownloadManager is missing" }

    companion object {
        private const val TAG = "FileDownloader"
        /**
         * Pause between queries in the polling loop, in milliseconds.
         */
        private const val UPDATE_INTERVAL_MS = 300L
    }
}
