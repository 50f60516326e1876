/*
 * Models the posts list as one of four states: loading, empty, failed with its cause, or loaded
 * with items, a scroll flag and the oldest and newest post dates.
 */
package com.syrefen.feeds.ui.posts

import com.brarotix.adapter.ModularItem
import java.util.Date

sealed interface PostsState {
    object Loading : PostsState
    object Empty : PostsState
    data class Failed(val throwable: Throwable) : PostsState
    data class Loaded(
        val posts: List<ModularItem>,
        val scrollToStart: Boolean,
        val oldestPostDate: Date?,
        val newestPostDate: Date?
    ) : PostsState
}
