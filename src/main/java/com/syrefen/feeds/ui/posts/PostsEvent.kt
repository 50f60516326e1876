/*
 * Events that carry an error, a confirmation action or a count.
 */
package com.syrefen.feeds.ui.posts

sealed interface PostsEvent {

    class ErrorEvent(val throwable: Throwable): PostsEvent

    class ConfirmEvent(val onConfirm: () -> Unit): PostsEvent

    class CountEvent(val count: Int): PostsEvent
}
