package com.syrefen.mediaviewer.service

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import oc.b0_2
import oc.f_2
import qc.u_2

class TrackNameProvider(context: Context) : b0_2 {
  private val defaultProvider = f_2(context.resources)

  /**
   * Only text tracks with a non-empty r keep that value; every other format is named by
   * defaultProvider.
   */
  override fun a(format: Format): String = if (format.r.isNullOrEmpty() || u_2.k(format.B) != C.TRACK_TYPE_TEXT) {
    defaultProvider.a(format)
  } else {
    format.r
  }
}
