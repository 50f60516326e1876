/*
 * Names one track of a group, and isSupported reports whether that track is currently selected.
 */
package com.syrefen.mediaviewer.service

import com.google.android.exoplayer2.Tracks

class TrackOption(
  val group: Tracks.Group,
  val index: Int,
  val name: String
) {

  val isSupported get() = group.isTrackSelected(index)

}
