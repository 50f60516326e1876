/*
 * Clickable span for a link in message text: a click passes the url to the model's router unless
 * id is 0, and drawing either underlines the text or colors it.
 */
package com.syrefen.chats.ui.chat.messages

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import resources.ColorRes

internal class LinkSpan(
    private val id: Long,
    private val model: ChatMessagesModel,
    private val url: String,
    private val underlined: Boolean
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (id != 0L) {
            model.router.onLinkClick(url)
        }
    }

    override fun updateDrawState(drawState: TextPaint) {
        // Super applies the standard link color and underline first, so the underlined branch
        // keeps that color.
        super.updateDrawState(drawState)

        if (underlined) {
            drawState.isUnderlineText = true
        } else {
            drawState.isUnderlineText = false
            drawState.color = ContextCompat.getColor(model.context, ColorRes.link)
        }
    }
}
