/*
 * Builds chat-style notification content. A helper turns an image URL into a round bitmap and
 * falls back to a placeholder drawable. A Builder extension wraps one message in a MessagingStyle.
 * Where the image goes depends on the API level: on 28 and above it becomes the sender's person
 * icon, and below 28 it becomes the notification's large icon.
 */
package com.syrefen.notifications

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.squareup.picasso.Picasso
import logging.Logger
import com.makeramen.roundedimageview.RoundedDrawable

/**
 * A failed fetch or a failed rounding is only logged and leaves the bitmap null, so the
 * placeholder path below runs instead; a missing placeholder resource throws.
 */
private fun createLargeIcon(context: Context, url: String?, placeholder: Int): Bitmap {
    var bitmap = if (url == null) null else {
        try {
            // Picasso's get() loads synchronously, so callers must run this off the main thread.
            Picasso.get().load(url).get()
        } catch (e: Throwable) {
            Logger.warn("NotificationCompat", "Unable to fetch image $url to display it in a foreground notification", e)
            null
        }
    }

    if (bitmap != null) {
        try {
            bitmap = RoundedDrawable.fromBitmap(bitmap).apply { setOval(true) }.toBitmap()
        } catch (e: Throwable) {
            Logger.warn("NotificationCompat", "Unable to round bitmap to display it in a foreground notification", e)
            bitmap = null
        }
    }

    if (bitmap != null) return bitmap

    val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, placeholder) ?: throw IllegalArgumentException("Unable to find drawable resource")
    return drawable.toBitmap()
}

fun NotificationCompat.Builder.addMessage(
    context: Context,
    name: String,
    text: String,
    time: Long,
    imageUrl: String?,
    placeholder: Int
) {

    val personBuilder = Person.Builder().setName(name)
    // Person icons are only used from API 28; on older versions the same image is set as the large
    // icon after the style.
    if (Build.VERSION.SDK_INT >= 28) {
        personBuilder.setIcon(IconCompat.createWithBitmap(createLargeIcon(context, imageUrl, placeholder)))
    }
    val person = personBuilder.build()

    val messageBuilder = NotificationCompat.MessagingStyle.Message(text, time, person)

    // Setting a new MessagingStyle replaces any style already on the builder, so each call shows
    // just this one message.
    setStyle(NotificationCompat.MessagingStyle(person).addMessage(messageBuilder))

    if (Build.VERSION.SDK_INT < 28) {
        setLargeIcon(createLargeIcon(context, imageUrl, placeholder))
    }
}
