/*
 * A FrameLayout that inflates Layouts.themed_text_view into itself and exposes its
 * android.R.id.text1 child as textView. It differs from PlainTextView only in which layout it
 * inflates.
 */
package com.syrefen.chats.ui.chat.messages.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import res.Layouts

class ThemedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val textView: TextView

    init {
        View.inflate(context, Layouts.themed_text_view, this)
        textView = findViewById(android.R.id.text1)
    }

}
