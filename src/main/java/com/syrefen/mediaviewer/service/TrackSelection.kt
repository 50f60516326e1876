/*
 * Gathers the audio and text choices the player currently offers, each named through a
 * TrackNameProvider, together with a flag for whether an audio override is set.
 * buildTrackSelection returns an empty TrackSelection when the player cannot read tracks or cannot
 * change selection parameters, so callers get either full data or none. Otherwise it walks
 * currentTracks once per type and checks the parameters' override map against the audio groups.
 */
package com.syrefen.mediaviewer.service

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.TrackNameProvider

class TrackSelection(
  val textTracks: List<TrackOption> = emptyList(),
  val audioTracks: List<TrackOption> = emptyList(),
  val hasOverrides: Boolean = false,
)

/**
 * Keeps only tracks of the requested type that pass trackGroup.isTrackSupported, yielding one option per track,
 * so a single group can give several.
 */
private fun Tracks.collectTracks(trackType: Int, names: TrackNameProvider) =
  groups.flatMap { trackGroup ->
    (0 until trackGroup.length)
      .filter { trackIndex ->
        trackGroup.type == trackType && trackGroup.isTrackSupported(trackIndex)
      }
      .map { trackIndex ->
        TrackOption(
          trackGroup,
          trackIndex,
          names.getTrackName(trackGroup.getTrackFormat(trackIndex))
        )
      }
  }.toList()

/**
 * True when any option's group has an entry in the map. Several options from one group all find
 * that same entry.
 */
private fun Map<TrackGroup, TrackSelectionOverride>.hasOverrides(tracks: List<TrackOption>) =
  tracks.any { containsKey(it.group.mediaTrackGroup) }

fun Player.buildTrackSelection(names: TrackNameProvider): TrackSelection {
  // 30: command to read the current tracks
  if (!isCommandAvailable(30)) {
    return TrackSelection()
  }

  // 29: command to change the track selection parameters
  if (!isCommandAvailable(29)) {
    return TrackSelection()
  }

  val tracks = currentTracks
  val audioTracks = tracks.collectTracks(
    trackType = C.TRACK_TYPE_AUDIO,
    names = names
  )
  val textTracks = tracks.collectTracks(
    trackType = C.TRACK_TYPE_TEXT,
    names = names
  )

  val overridesMap = trackSelectionParameters.overrides
  // Only audio groups are looked up, so an override on a text group alone leaves hasOverrides
  // false.
  val overridden = overridesMap.hasOverrides(audioTracks)

  return TrackSelection(
    audioTracks = audioTracks,
    textTracks = textTracks,
    hasOverrides = overridden
  )
}
