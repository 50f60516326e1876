/*
 * A text view whose scrolling can be switched off, through the scrollEnabled styleable attribute
 * or the property. Its setText retries without auto-linking when the first attempt throws.
 */
package com.syrefen.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import logging.Logger
import ui.R

class TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var scrollEnabled = true

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TextView,
            defStyleAttr,
            0
        ).apply {
            // When the attribute is absent, scrolling stays enabled.
            scrollEnabled = getBoolean(R.styleable.TextView_scrollEnabled, true)
            recycle()
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        if (scrollEnabled) {
            super.scrollTo(x, y)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        try {
            super.setText(text, type)
        } catch (ignore: NullPointerException) {
            // A NullPointerException is swallowed. The text is retried only if auto-linking was
            // on; otherwise the call ends with the text unset.
            if (autoLinkMask != 0) {
                autoLinkMask = 0
                super.setText(text, type)
            }
        } catch (e: Exception) {
            // Other exceptions are logged, and auto-linking is cleared before retrying. A failure
            // in that retry is not caught.
            Logger.error("TextView", "Unable to set a text with a link", e)
            autoLinkMask = 0
            super.setText(text, type)
        }
    }
}
