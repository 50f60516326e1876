/*
 * Builds an ExoPlayer item from an app media item and tags it with the original. Its id is the hex
 * MD5 of the url, so equal urls give equal ids.
 */
package com.syrefen.mediaviewer.service

import com.google.android.exoplayer2.MediaMetadata
import media.MediaItem
import okio.ByteString.Companion.encodeUtf8
import com.google.android.exoplayer2.MediaItem as ExoMediaItem

fun MediaItem.toMediaItem(): ExoMediaItem =
  ExoMediaItem.Builder()
    .setUri(url)
    .setTag(this)
    .setMediaId(
      url.encodeUtf8().md5().hex()
    )
    .setMediaMetadata(
      MediaMetadata.Builder()
        .setTitle(title)
        .build()
    )
    .build()
