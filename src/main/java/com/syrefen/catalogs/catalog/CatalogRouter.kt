/*
 * Declares the callbacks a catalog screen uses to open images, polls, links, media, folders,
 * attendees and files. Every callback except the folder one suspends, so callers must invoke them
 * from a coroutine.
 */
package com.syrefen.catalogs.catalog

import android.content.Context
import com.syrefen.catalogs.data.LinkViewMode
import com.syrefen.media.MediaSource
import com.syrefen.media.MediaType

interface CatalogRouter {

    suspend fun onImageClicked(context: Context, url: String)

    suspend fun onPollClicked(context: Context, pollId: Long)

    suspend fun onLinkClicked(context: Context, url: String, title: String?, mode: LinkViewMode)

    suspend fun onMediaClicked(context: Context, mediaId: Long, type: MediaType, source: MediaSource, name: String?, title: String?)

    /**
     * Unlike the other callbacks this one does not suspend, and isSelectable defaults to true when
     * the caller leaves it out.
     */
    fun onFolderClicked(context: Context, catalogId: Long, folderId: Long, title: String, isSelectable: Boolean = true)

    suspend fun onAttendeeClicked(context: Context, attendeeId: Long)

    suspend fun onFileClicked(context: Context, url: String)
}
