/*
 * Supplies the title, large icon and tap intent that the player notification shows for one fixed
 * media item. The icon comes from the item's thumbnail through Picasso: a cached bitmap is
 * returned at once, or else null is returned and the bitmap arrives later through the notification
 * callback. With no thumbnail, or when the load fails, a drawable chosen by the item's flags and
 * type is turned into a bitmap and cached under its own key.
 */
package com.syrefen.mediaviewer.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.core.graphics.drawable.toBitmap
import com.syrefen.app.IntentFactory
import com.syrefen.media.MediaType
import com.syrefen.mediaviewer.MediaIcons
import com.syrefen.mediaviewer.ResourceStrings
import com.syrefen.notifications.Notification
import com.syrefen.picasso.toRequestCreator
import com.google.android.exoplayer2.Player
import com.squareup.picasso.Cache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.Target
import com.squareup.picasso.RequestKeys
import androidx.appcompat.content.res.AppCompatResources
import logging.Logger
import media.MediaItem
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class MediaNotificationProvider(
  private val context: Context,
  private val appLauncher: IntentFactory,
  private val bitmapCache: Cache,
  private val media: MediaItem
) : PlayerNotificationManager.MediaDescriptionAdapter {
  // Picasso keeps targets only weakly, so the pending one is held here until it completes.
  private var artworkTarget: ArtworkTarget? = null

  override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
    val artworkUrl = media.thumbnailUrl
    // A missing or empty thumbnail goes straight to the fallback icon, which is returned at once
    // with no callback.
    if (artworkUrl == null || artworkUrl.isEmpty()) {
      return loadFallbackArtwork()
    }

    // Makes sure the shared Picasso instance exists before the request is built.
    Picasso.get()
    // A height of 0 keeps the aspect ratio at a width of 1500, and onlyScaleDown leaves smaller
    // images at their own size.
    val request = Request.Builder(Uri.parse(artworkUrl))
      .resize(1500, 0)
      .onlyScaleDown()
      .build()

    // The cache key comes from this request, so a hit skips the load entirely.
    val cached = bitmapCache.get(RequestKeys.createKey(request))
    if (cached != null) {
      return cached
    }

    // Each call replaces the held target, so only the latest pending load stays referenced.
    val target = ArtworkTarget(callback)
    artworkTarget = target
    request.toRequestCreator().into(target)
    // Null lets the notification show without a large icon until ArtworkTarget hands one over
    // through callback.
    return null
  }

  override fun createCurrentContentIntent(player: Player): PendingIntent? {
    // Tapping opens the app with a Media notification extra for this item's url, and CLEAR_TOP
    // reuses an activity already in the stack.
    val intent = appLauncher.createIntent(context)
      .putExtra(
        "notification",
        Notification.Media(media.url, notification = Notification.Media.Notification(media))
      )
      .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

    return PendingIntent.getActivity(
      context,
      0,
      intent,
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      } else {
        PendingIntent.FLAG_UPDATE_CURRENT
      }
    )
  }

  override fun getCurrentContentText(player: Player): CharSequence? {
    return null
  }

  override fun getCurrentSubText(player: Player): CharSequence? {
    return super.getCurrentSubText(player)
  }

  override fun getCurrentContentTitle(player: Player): String {
    val title = media.title
    // A null or empty title falls back to a generic string picked by media type, and the when must
    // cover every MediaType value.
    return if (!title.isNullOrEmpty()) media.title.orEmpty() else context.getString(
      when (media.type) {
        MediaType.VIDEO -> ResourceStrings.videoTitle
        MediaType.AUDIO -> ResourceStrings.audioTitle
      }
    )
  }

  private fun loadFallbackArtwork(): Bitmap {
    // usesDefaultIcon takes precedence over the per-type icon.
    val iconRes = if (media.usesDefaultIcon) {
      MediaIcons.defaultIcon
    } else {
      when (media.type) {
        MediaType.VIDEO -> MediaIcons.videoIcon
        MediaType.AUDIO -> MediaIcons.audioIcon
      }
    }

    // Fallback bitmaps are cached under "drawable." plus the resource id, so they are kept apart
    // from the request-based keys used for thumbnails.
    val fallbackKey = "drawable.$iconRes"
    val cached = bitmapCache.get(fallbackKey)
    if (cached != null) {
      return cached
    }

    val drawable = AppCompatResources.getDrawable(context, iconRes)
    // A resource that cannot be found throws IllegalArgumentException instead of giving the
    // notification no icon.
    require(drawable != null) { "Unable to find drawable resource" }

    val bitmap = drawable.toBitmap()
    bitmapCache.set(fallbackKey, bitmap)

    return bitmap
  }

  private inner class ArtworkTarget(private val callback: PlayerNotificationManager.BitmapCallback) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
      callback.onBitmap(bitmap)
    }

    /**
     * A failed download still gives the notification an icon: the error is logged and the fallback
     * bitmap goes to the same callback.
     */
    override fun onBitmapFailed(exception: Exception, drawable: Drawable?) {
      Logger.log("Notification", "Unable to fetch image ${media.thumbnailUrl} to display it in a foreground notification", exception)
      callback.onBitmap(loadFallbackArtwork())
    }

    override fun onPrepareLoad(drawable: Drawable?) {
      // NoOp
    }
  }
}
