/*
 * Defines what the presenter can ask of the viewer screen: loading and error states, messages, the
 * image URL, button states and save animations, two of which suspend.
 */
package com.syrefen.imageviewer

import com.syrefen.flow.ScreenNamed

internal interface ImageViewerView : ScreenNamed {
    fun showMessage(message: CharSequence)
    fun showError(message: CharSequence)
    fun hideError()
    fun showLoading()
    fun hideLoading()
    fun setImageUrl(url: String)
    fun setSaveButtonVisible(visible: Boolean)
    fun setShareButtonEnabled(enabled: Boolean)
    fun setSaveButtonEnabled(enabled: Boolean)
    fun pauseAnimations()

    suspend fun animateSaveStart()
    suspend fun animateSaveEnd()

    fun hideSaveProgress()
}
