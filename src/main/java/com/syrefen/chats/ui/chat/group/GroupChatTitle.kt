/*
 * Parcelable chat title value that renders itself as styled text. When notifications are disabled,
 * it appends a notifications-off icon after the title, tinted with the optional color.
 */
package com.syrefen.chats.ui.chat.group

import android.content.Context
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.parcelize.Parcelize
import resources.DrawableRes

@Parcelize
data class GroupChatTitle(
    val title: CharSequence,
    val notificationsEnabled: Boolean,
    val color: Int? = null
) : Parcelable {

    fun buildSpannedTitle(context: Context): CharSequence {
        val builder = SpannableStringBuilder()

        builder.append(title)

        if (!notificationsEnabled) {
            builder.append(" ")

            // Throws instead of returning the bare title when the icon drawable cannot be
            // resolved.
            val crossIconDrawable = AppCompatResources.getDrawable(context, DrawableRes.notificationsOffIcon)
                ?: throw IllegalArgumentException("Unable to find drawable resource")

            // An ImageSpan measures and draws using the drawable's bounds, so without these bounds
            // the icon would take no space.
            crossIconDrawable.setBounds(
                0, 0, crossIconDrawable.intrinsicWidth, crossIconDrawable.intrinsicHeight
            )

            // A null color keeps the drawable's own tint.
            if (color != null) {
                crossIconDrawable.setTint(color)
            }

            val drawableSpan = ImageSpan(crossIconDrawable, ImageSpan.ALIGN_BASELINE)

            // Example: for the title "Team", the length is 5 after the separator space, so
            // spanStart is 5 and the span covers 5 until 6.
            val spanStart = builder.length

            builder.append(" ") // the image span is drawn in place of this space

            builder.setSpan(
                drawableSpan,
                spanStart,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Copies into an immutable SpannedString, so later edits to the builder cannot change the
        // result.
        return SpannedString(builder)
    }
}
