/*
 * Tracks which download URLs have been seen in progress and, when one of them completes or fails,
 * shows a snackbar on the most recently created activity. A lifecycle callback registered at
 * construction keeps that activity and clears it when it is destroyed. Status changes arrive as
 * suspend calls. A mutex guards the URL set, and the snackbar work switches to the main
 * dispatcher. A URL is removed from the set before its snackbar is shown, so each entry into the
 * set gives at most one result snackbar.
 */
package com.syrefen.service

import activity.ActivityRefFactory
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.clean.country.R
import com.syrefen.downloader.FileDownloader
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.util.IntentUtils

/**
 * Turns download status changes into snackbars on the current activity. Only URLs seen running,
 * paused or canceled get a snackbar when they later end.
 */
class FileDownloaderListener(
    private val context: Application
) : FileDownloader.DownloadCollector {
    /**
     * Serializes access to downloadIds for status callbacks that may run in different coroutines;
     * it is released before any snackbar is shown.
     */
    private val mutex = Mutex()
    /**
     * The last activity created, not necessarily the visible one; while it is null, both snackbar
     * methods return without showing anything.
     */
    private var activity: Activity? = null
    /**
     * URLs that may get a result snackbar; as a set, repeated Running updates for the same URL
     * keep a single entry.
     */
    private val downloadIds = mutableSetOf<String>()

    init {
        context.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Each new activity replaces the previous one, so snackbars go to the most
                    // recently created activity.
                    this@FileDownloaderListener.activity = activity
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Clears the reference only when the destroyed activity is the stored one;
                    // destroying an older activity leaves the newer reference in place.
                    if (this@FileDownloaderListener.activity == activity) {
                        this@FileDownloaderListener.activity = null
                    }
                }

                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityResumed(activity: Activity) {}
            }
        )
    }

    override suspend fun onDownloadStatusChanged(download: FileDownloader.DownloadCollector.Download) {
        when (download.status) {
            is FileDownloader.Status.Canceled,
            is FileDownloader.Status.Running,
            is FileDownloader.Status.Paused -> {
                mutex.withLock {
                    downloadIds += download.url
                }
            }

            is FileDownloader.Status.Completed -> {
                // remove returns true only if the URL was present, so a completion for a download
                // never seen running, paused or canceled shows nothing.
                val removed = mutex.withLock {
                    downloadIds.remove(download.url)
                }

                if (removed) {
                    // The view lookup and the snackbar are done on the main thread.
                    withContext(Dispatchers.Main) {
                        showSuccessSnackbar(download)
                    }
                }
            }

            is FileDownloader.Status.Error -> {
                val removed = mutex.withLock {
                    downloadIds.remove(download.url)
                }

                if (removed) {
                    withContext(Dispatchers.Main) {
                        showErrorSnackbar(download)
                    }
                }
            }

            is FileDownloader.Status.Idle -> {
                // Idle drops the URL without a snackbar, so a later Completed or Error for it
                // stays silent unless it is seen running again.
                mutex.withLock {
                    downloadIds.remove(download.url)
                }
            }

            else -> {
                //ignore
            }
        }
    }

    private fun showSuccessSnackbar(
        download: FileDownloader.DownloadCollector.Download
    ) {
        // Needs a view with id mainContent in the stored activity; without that view or without an
        // activity, no snackbar appears.
        val view = activity?.findViewById<View?>(R.id.mainContent) ?: return

        // A completed download with no file gets no snackbar, because the Open action needs its
        // uri and mime type.
        val file = download.file ?: return

        val snackbar = Snackbar.make(
            view,
            context.getString(
                R.string.file_downloader_success_format,
                download.name.orEmpty()
            ),
            Snackbar.LENGTH_LONG
        )

        snackbar.setAction(R.string.common_open) {
            openFile(snackbar, file, download, it)
        }

        snackbar.setActionTextColor(
            ContextCompat.getColor(
                snackbar.context,
                com.clean.country.R.color.lightish_blue
            )
        )

        snackbar.show()
    }

    private fun openFile(
        snackbar: Snackbar,
        file: FileDownloader.DownloadedFile,
        download: FileDownloader.DownloadCollector.Download,
        view: View
    ) {
        // Builds the activity reference from the snackbar's own context rather than the
        // Application, and passes the file uri, mime type and download name.
        IntentUtils.shareUri(
            ActivityRefFactory.create(snackbar.context),
            file.uri,
            file.mimeType,
            download.name
        )
    }

    private fun showErrorSnackbar(
        download: FileDownloader.DownloadCollector.Download
    ) {
        val view = activity?.findViewById<View?>(R.id.mainContent) ?: return

        // as? yields null for a status that is not Error, and a null reason falls to the error_api
        // branch below.
        val errorReason = (download.status as? FileDownloader.Status.Error)?.reason

        // HTTP-level failures share one network message, and storage-not-found and file errors
        // share one storage message; any other reason, or null, uses error_api.
        val errorReasonDetails = when (errorReason) {
            FileDownloader.Status.Error.ErrorReason.HttpDataError,
            FileDownloader.Status.Error.ErrorReason.UnhandledHttpCode,
            FileDownloader.Status.Error.ErrorReason.TooManyRedirects -> {
                R.string.error_network
            }

            FileDownloader.Status.Error.ErrorReason.InsufficientSpace -> {
                R.string.file_downloader_error_reason_no_space
            }

            FileDownloader.Status.Error.ErrorReason.FileAlreadyExists -> {
                R.string.file_downloader_error_reason_already_exists
            }

            FileDownloader.Status.Error.ErrorReason.StorageNotFound,
            FileDownloader.Status.Error.ErrorReason.FileError -> {
                R.string.file_downloader_error_reason_storage
            }

            else -> R.string.error_api
        }

        // The format takes the download name (empty if null) and the resolved detail text, shown
        // for LENGTH_SHORT instead of the success snackbar's LENGTH_LONG.
        Snackbar.make(
            view,
            context.getString(
                R.string.file_downloader_error_format,
                download.name.orEmpty(),
                context.getString(errorReasonDetails)
            ),
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
