/*
 * Lists what SessionInfoView calls on its presenter: attach and detach as the view enters and
 * leaves the window, one click handler per list row kind, download observation for file rows, and
 * the storage permission result.
 */
package com.syrefen.ui.session.info

import com.syrefen.downloader.FileDownloader
import com.syrefen.ui.session.info.adapter.AttachmentItem
import com.syrefen.ui.session.info.adapter.LocationItem
import com.syrefen.ui.session.info.adapter.SpeakerItem
import com.syrefen.ui.session.info.adapter.TagItem
import kotlinx.coroutines.flow.Flow

internal interface SessionInfoPresenterContract {
    fun attachView(view: SessionInfoScreen)

    fun detachView()

    fun onLocationClick(item: LocationItem)

    fun onItemClick(id: Long)

    fun onSpeakerClick(item: SpeakerItem)

    fun onAttachmentClick(item: AttachmentItem)

    fun onAttachmentSelected(item: AttachmentItem)

    fun observeDownload(link: AttachmentItem.File): Flow<FileDownloader.Status>

    fun onPermissionResult(success: Boolean)

    fun onTagClick(item: TagItem)
}
