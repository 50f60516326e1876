/*
 * Opens a dialog for the media item carried by a tapped media notification, using the injected
 * PermissionNavigator. The dialog is skipped when the app is running and a WebViewState is on top
 * of the current traversal's destination. Receiving a media notification does nothing.
 */
package com.syrefen.service.notifications

import android.content.Context
import com.syrefen.PermissionNavigator
import com.syrefen.app.AppStateController
import com.syrefen.flow.TraversalHolder
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationHandler
import com.syrefen.mediaviewer.MediaViewerKey as WebViewState

class MediaNotificationHandler(
    private val state: AppStateController,
    private val traversalManager: TraversalHolder,
    private val mediaFeature: PermissionNavigator
) : NotificationHandler<Notification.Media> {
    override suspend fun onNotificationClicked(context: Context, data: Notification.Media) {
        // If the traversal or destination is null, currentItem is null, which is not a
        // WebViewState, so the dialog still opens.
        val currentItem = traversalManager.traversal?.destination?.top<Any>()
        // Nothing to open while the app is running on a WebViewState screen
        if (state.isRunning() && currentItem is WebViewState) {
            return
        }

        // The cast throws ClassCastException when the notification's media is not a
        // media.MediaItem.
        mediaFeature.showDialog(context, data.notification.media as media.MediaItem)
    }

    /**
     * Left empty, so a media notification arriving has no effect until it is tapped.
     */
    override suspend fun onNotificationReceived(context: Context, data: Notification.Media) {}
}
