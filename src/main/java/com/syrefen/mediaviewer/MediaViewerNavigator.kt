package com.syrefen.mediaviewer

import android.content.Context
import com.syrefen.PermissionNavigator
import flow.Flow
import media.MediaItem

/**
 * Opens a media in the media viewer, which itself asks before another stream is interrupted.
 */
internal class MediaViewerNavigator : PermissionNavigator {

    override fun showDialog(context: Context, item: MediaItem, required: Boolean) {
        Flow.get(context).set(MediaViewerKey(item, pipEnabled = false))
    }
}
