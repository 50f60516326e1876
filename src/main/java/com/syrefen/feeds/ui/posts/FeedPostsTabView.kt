/*
 * Contract between the posts tab screen and its logic: the screen collects flows of items, loading
 * flags, empty state, dialogs and media picker state, and sends clicks, refreshes, dialog
 * dismissals and media picks back through these methods.
 */
package com.syrefen.feeds.ui.posts

import android.content.Context
import app.feeds.db.FeedTheme
import com.syrefen.feeds.ui.posts.adapter.PostItem
import com.syrefen.mediapicker.MediaPicker
import kotlinx.coroutines.flow.Flow

interface FeedPostsTabView {

    val adapterView: FeedTheme

    fun hasPermission(): Boolean

    fun requestPermission(context: Context)

    fun observeMediaPicker(): Flow<MediaPicker.Media?>

    fun pickMedia(context: Context, media: MediaPicker.Media)

    fun observeDialogs(): Flow<PostsDialog>

    fun observeItems(): Flow<PostItem?>

    fun observeLoading(): Flow<Boolean>

    fun observeLoadingMore(): Flow<Boolean>

    fun observeEmptyState(): Flow<Boolean>

    fun onItemClicked(item: PostItem)

    fun onRefresh()

    fun dismissDialog()

    fun showMessage(message: String)

    fun showError(throwable: Throwable)
}
