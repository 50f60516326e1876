package com.syrefen.mediaviewer.pip

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.getViewModel
import media.MediaItem
import org.koin.core.parameter.parametersOf

/**
 * Creates an overlay that will serve as Picture-in-Picture and binds its view model.
 */
internal fun createVideoOverlay(context: Context, media: MediaItem): View {
  // Zero size until onAttachedToWindow sets the real width, and only when the parent is a
  // FrameLayout.
  return VideoOverlayView(context).apply {
    layoutParams = FrameLayout.LayoutParams(0, 0)
    // Must be set before the view is attached, because onAttachedToWindow reads the lateinit
    // viewModel.
    viewModel = getViewModel { parametersOf(media) }
  }
}
