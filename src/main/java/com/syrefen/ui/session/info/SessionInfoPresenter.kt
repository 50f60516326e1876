/*
 * Drives the session details screen: it streams the repository's item list to an attached view and
 * turns taps on speakers, tags, locations, polls and attachments into router calls, tracking or
 * downloads. Repository lookups and downloads run as coroutines in one scope whose children are
 * cancelled when the view detaches. A file attachment goes from a one-shot status read to either
 * sharing the stored file or queueing a download. Before Android Q, a missing storage permission
 * parks the attachment in pendingAttachment until onPermissionResult arrives.
 */
package com.syrefen.ui.session.info

import activity.ActivityRefFactory
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.syrefen.downloader.FileDownloader.Status
import com.syrefen.ioScope
import com.syrefen.ui.session.info.adapter.AttachmentItem
import com.syrefen.ui.session.info.adapter.AttachmentItem.File
import com.syrefen.ui.session.info.adapter.AttachmentItem.Link
import com.syrefen.ui.session.info.adapter.LocationItem
import com.syrefen.ui.session.info.adapter.SpeakerItem
import com.syrefen.ui.session.info.adapter.TagItem
import common.R
import formatting.NameFormatter
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import maplocation.MapReference
import maplocation.PinReference
import app.util.IntentUtils
import java.util.concurrent.CancellationException

internal class SessionInfoPresenter(
        private val context: Context,
        private val model: SessionInfoRepository,
        private val router: SessionInfoRouter
) : SessionInfoPresenterContract {

    /**
     * Every launch and the item collector in this class run here, so detachView stops all of them
     * at once.
     */
    private val scope = ioScope()

    private var view: SessionInfoScreen? = null
    /**
     * Holds the file that was waiting on a storage permission request; it is set in
     * onAttachmentClick and read once in onPermissionResult.
     */
    private var pendingAttachment: AttachmentItem? = null

    override fun attachView(view: SessionInfoScreen) {
        this.view = view
        // The collector calls the view passed in here rather than the nullable field, so it must
        // be cancelled in detachView to stop updates.
        model.observeItems().onEach { view.showItems(it) }.launchIn(scope)
    }

    override fun detachView() {
        view = null
        // Only the children are cancelled: the cached view (the way back from a location or a
        // speaker) attaches this presenter again.
        scope.coroutineContext.cancelChildren()
    }

    override fun onSpeakerClick(speaker: SpeakerItem) {
        // The name is formatted once so the tracked name and the name passed to the router always
        // match.
        val speakerName = NameFormatter.format(speaker.speaker.firstName, speaker.speaker.lastName)
        model.trackSpeakerTap(speakerName)
        router.openSpeaker(speaker.speaker.id, speakerName)
    }

    override fun onPermissionResult(isGranted: Boolean) {
        // The field is cleared before acting, so a repeated permission result finds nothing and
        // does nothing; a granted result reruns the whole click path, including the status and
        // permission checks.
        pendingAttachment?.let { attachment ->
            pendingAttachment = null
            if (!isGranted) {
                view?.showMessage(context.getString(R.string.error_storage_permission))
            } else {
                onAttachmentClick(attachment)
            }
        }
    }

    override fun onTagClick(tag: TagItem) {
        router.openTagSchedule(tag.tag.serverId)
    }

    override fun observeDownload(attachment: File): Flow<Status> =
            model.observeDownloadStatus(attachment.url)

    /**
     * Only File items have a download; selecting a Link is ignored.
     */
    override fun onAttachmentSelected(attachment: AttachmentItem) {
        if (attachment is File) {
            scope.launch {
                val status = observeDownload(attachment).first()
                // A running or completed download is cancelled; any other status, such as Paused,
                // is left as it is.
                if (status is Status.Running || status == Status.Completed) {
                    model.cancelDownload(attachment.url)
                }
            }
        }
    }

    /**
     * The same id is first tried as a meeting; when loadMeeting returns null, the id is opened as
     * a session instead.
     */
    override fun onItemClick(pollId: Long) {
        scope.launch {
            val poll = try {
                model.loadMeeting(pollId)
            } catch (e: Throwable) {
                // Cancellation is rethrown so a detached screen really stops this coroutine; other
                // errors are only logged and no navigation happens.
                if (e is CancellationException) throw e
                Logger.error("Session", "Unable to open rating poll", e)
                return@launch
            }
            if (poll != null) {
                router.openMeeting(poll)
            } else {
                router.openSession(pollId)
            }
        }
    }

    override fun onAttachmentClick(attachment: AttachmentItem) {
        when (attachment) {
            is Link -> {
                if (attachment.external) {
                    IntentUtils.openInBrowserString(ActivityRefFactory.create(context), attachment.url)
                } else {
                    router.openAttachment(attachment)
                }
            }
            is File -> {
                // An empty url can't be downloaded, so the generic API error is shown without
                // starting a coroutine.
                if (attachment.url.isEmpty()) {
                    view?.showMessage(context.getString(R.string.error_api))
                } else {
                    scope.launch {
                        // first() reads only the current status. Running and Paused are
                        // left alone, so repeated taps never start a second download. A completed
                        // or null status falls through to startDownload().
                        val status = observeDownload(attachment).first()
                        if (status is Status.Running) {
                            return@launch
                        }
                        if (status is Status.Paused) {
                            return@launch
                        }
                        // A non-null result means the file is already stored, so it is shared
                        // using its uri and mime type; null means it still has to be queued.
                        model.startDownload(attachment.url)?.let {
                            // Already downloaded
                            IntentUtils.shareUri(
                                    ActivityRefFactory.create(context), it.uri,
                                    it.mimeType, attachment.name
                            )
                        } ?: run {
                            // Not downloaded
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                                    ContextCompat.checkSelfPermission(
                                            context,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // From API 29 (Q) onward no write permission is checked, so this
                                // branch runs only on older devices.
                                pendingAttachment = attachment
                                view?.requestStoragePermission()
                            } else {
                                try {
                                    model.enqueueAttachmentDownload(attachment.url, attachment.name)
                                } catch (e: Throwable) {
                                    // Rethrown so cancellation isn't reported to the user as a
                                    // download error.
                                    if (e is CancellationException) throw e
                                    Logger.warning("Session", "Unable to download an attachment", e)
                                    view?.showMessage(context.getString(R.string.error_api))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onLocationClick(location: LocationItem) {
        // Without a map or a pin, the location is only a filter, so the meeting list for its
        // serverId opens; otherwise the dialog gets whichever of the two references exists.
        if (location.location.mapId == null && location.location.pinId == null) {
            router.openMeetingList(location.location.serverId)
        } else {
            router.showDialog(
                    location.location.name,
                    location.location.mapId?.let(::MapReference),
                    location.location.pinId?.let {
                        // A location with a pinId must also carry a pinType, or this throws.
                        PinReference(it, location.location.pinType!!)
                    }
            )
        }
    }
}
