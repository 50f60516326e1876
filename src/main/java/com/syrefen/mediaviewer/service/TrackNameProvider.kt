package com.syrefen.mediaviewer.service

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.util.MimeTypes

class TrackNameProvider(context: Context) : com.google.android.exoplayer2.ui.TrackNameProvider {
  private val defaultProvider = DefaultTrackNameProvider(context.resources)

  /**
   * Only text tracks with a non-empty label keep that value; every other format is named by
   * defaultProvider.
   */
  override fun getTrackName(format: Format): String = if (format.label.isNullOrEmpty() || MimeTypes.getTrackType(format.sampleMimeType) != C.TRACK_TYPE_TEXT) {
    defaultProvider.getTrackName(format)
  } else {
    format.label!!
  }
}
