package com.syrefen.mediaviewer

import com.google.android.exoplayer2.Player

/**
 * What the media viewer's presenter asks of its view.
 */
interface MediaViewerContract {
    fun setTitle(title: String?)
    fun setPlayer(player: Player)
    fun setIsPlaying(isPlaying: Boolean)
    fun setAudioLabelVisible(visible: Boolean)
    fun setCover(resId: Int)
    fun setCover(coverUrl: String)
    fun hideCover()
    fun hidePlayer()
    fun showStreamPlaceholder()
    fun showConfirmDialog(onConfirm: () -> Unit)
    fun showErrorDialog(message: String)
    fun showCustomErrorMessage(message: CharSequence)
    fun clearErrorMessage()
    fun updateErrorMessageMargin(visible: Boolean)
    fun enterPictureInPicture()
    fun isBackHandled(): Boolean
}
