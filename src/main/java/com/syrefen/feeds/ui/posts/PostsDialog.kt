/*
 * Kinds of dialog the posts tab can show; ConfirmDialog carries the action to run on confirmation.
 */
package com.syrefen.feeds.ui.posts

sealed interface PostsDialog {

    class MessageDialog(val title: String? = null, val message: String): PostsDialog

    class ConfirmDialog(val onConfirm: () -> Unit): PostsDialog

    class ErrorDialog(val throwable: Throwable): PostsDialog

    object CancelDialog: PostsDialog

    object DismissDialog: PostsDialog
}
