package com.syrefen.mediaviewer.service

import com.google.android.exoplayer2.MediaMetadata
import model.MediaItem
import okio.ByteString
import com.google.android.exoplayer2.MediaItem as ExoMediaItem

/**
 * The original item is kept as the tag; title is the only metadata set.
 */
fun MediaItem.toMediaItem(): ExoMediaItem =
  ExoMediaItem.Builder()
    .setUri(uri)
    .setTag(this)
    .e(
      ByteString.s.e(uri).y().s()
    )
    .setMediaMetadata(
      MediaMetadata.Builder()
        .i0(title)
        .build()
    )
    .build()
