/*
 * Describes an EventComponent that shows web content, configured by Settings: a url, whether links
 * open in the app, a content type and a display style. Settings keeps the raw nullable values
 * privately and exposes getters that fall back to LINK, FULLSCREEN and false. Its equals, hashCode
 * and toString work on the raw values, so an absent field and its explicit default are not treated
 * as the same.
 */
package com.syrefen.api.content.entities

import com.google.gson.annotations.SerializedName

class WebViewComponent(
    val settings: Settings? = null
) : EventComponent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WebViewComponent

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }

    /**
     * SerializedName maps the lowercase JSON strings link and zip to these constants.
     */
    enum class Type {
        /**
         * Default value. Regular link.
         */
        @SerializedName("link") LINK,

        @SerializedName("zip") ZIP
    }

    enum class Style {
        /**
         * Default value. The content will take the whole screen.
         */
        @SerializedName("fullscreen") FULLSCREEN,

        /**
         * Show the content inside a card.
         */
        @SerializedName("card") CARD
    }

    class Settings(
        val url: String? = null,
        @SerializedName("openLinksInApp") private val _openLinksInApp: Boolean? = null,
        @SerializedName("type") private val _type: Type? = null,
        @SerializedName("style") private val _style: Style? = null
    ) {

        /**
         * Example: a settings object with no style key has _style null, so this returns
         * FULLSCREEN.
         */
        val style: Style
            get() = _style ?: Style.FULLSCREEN

        val type: Type
            get() = _type ?: Type.LINK

        val isOpenLinksInApp: Boolean
            get() = _openLinksInApp ?: false

        /**
         * Compares raw fields: a Settings with _style null differs from one with _style
         * FULLSCREEN, even though both report style FULLSCREEN.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Settings) return false

            if (url != other.url) return false
            if (_openLinksInApp != other._openLinksInApp) return false
            if (_type != other._type) return false
            if (_style != other._style) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url?.hashCode() ?: 0
            result = 31 * result + (_openLinksInApp?.hashCode() ?: 0)
            result = 31 * result + (_type?.hashCode() ?: 0)
            result = 31 * result + (_style?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Settings(url=$url, _openLinksInApp=$_openLinksInApp, _type=$_type, _style=$_style)"
        }
    }
}
