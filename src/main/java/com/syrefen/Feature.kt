/*
 * Declares the web view contract: enums for content type and style, a parcelable Config of display
 * options, and methods that wrap content under an id as a Parcelable or show a URL for an event.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface Feature {
    interface WebView {
        enum class Type {
            LINK, ZIP
        }

        enum class ViewStyle {
            FULLSCREEN, CARD
        }

        /**
         * Defaults give a fullscreen link view with no title or component id that opens links in
         * the app.
         */
        @Parcelize
        data class Config(
            val type: Type = Type.LINK,
            val title: String? = null,
            val componentId: String? = null,
            val mode: ViewMode = ViewMode.DEFAULT,
            val style: ViewStyle = ViewStyle.FULLSCREEN,
            val openLinksInApp: Boolean = true
        ) : Parcelable

        fun createParcelable(id: Long, content: String, config: Config): Parcelable
        fun show(context: Context, eventId: Long, url: String, config: Config)
    }
}
