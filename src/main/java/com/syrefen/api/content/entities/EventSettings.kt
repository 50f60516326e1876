/*
 * Models an event's settings as read by Gson: branding, feature settings and a component list
 * decoded through ComponentsAdapter. Nullable private backing fields are exposed through getters
 * that substitute defaults. Top-level extensions on a nullable EventSettings give callers branding
 * values even when no settings object exists. formatSettingsUrl turns the stored etag token into a
 * string by passing it to decryptBase64.
 */
package com.syrefen.api.content.entities

import com.syrefen.Theme
import com.syrefen.decryptBase64
import com.syrefen.api.common.entities.ColorIntAdapter
import com.syrefen.api.common.entities.ThemeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Branding.accentColor already has its own fallback, so DEFAULT_ACCENT_COLOR applies only when the
 * settings or its branding is null.
 */
fun EventSettings?.getAccentColor(): Int = this?.branding?.accentColor ?: DEFAULT_ACCENT_COLOR

/**
 * As with the accent color, Theme.LIGHT here covers only a null receiver or null branding, since
 * Branding.theme falls back on its own.
 */
fun EventSettings?.getTheme(): Theme = this?.branding?.theme ?: Theme.LIGHT

fun EventSettings?.getAndroidBackground(): EventSettings.Branding.Background.Android? =
    this?.branding?.background?.android

fun EventSettings?.getBrandingTitle(): String? = this?.branding?.title

fun EventSettings.formatSettingsUrl(): String? {
    // Returns null when settings or its etag token is absent.
    val encryptedUrl = settings?.authorizationToken ?: return null

    // The event id, rendered as text, is the seed handed to decryptBase64.
    return encryptedUrl.decryptBase64(seed = "${id}")
}

/**
 * Accent color will be used by default in case the event doesn't provide one.
 */
const val DEFAULT_ACCENT_COLOR = 0xff6f58fb.toInt()

/**
 * Default background color.
 */
const val DEFAULT_BACKGROUND_COLOR = 0xff2a333d.toInt()

data class EventSettings(
        val id: Long? = null,
        val branding: Branding? = null,
        val settings: Settings? = null,
        @JsonAdapter(ComponentsAdapter::class)
        @SerializedName("components")
        private val _components: List<EventComponent>? = null
) {
    // A missing or non-array components value yields an empty list here.
    val components get() = _components ?: emptyList<EventComponent>()

    data class Branding(
            val title: String? = null,
            val menuBackground: String? = null,
            val background: Background? = null,
            val topMenuLogo: MenuLogo? = null,
            val bottomMenuLogo: MenuLogo? = null,
            val syrefenMenuLogo: SyrefenMenuLogo? = null,
            @JsonAdapter(ColorIntAdapter::class)
            @SerializedName("accentColor")
            private val _accentColor: Int? = null,
            @JsonAdapter(ThemeAdapter::class)
            @SerializedName("theme")
            private val _theme: Theme? = null,
            @JsonAdapter(ColorIntAdapter::class)
            @SerializedName("backgroundDominantColor")
            private val _backgroundDominantColor: Int? = null
    ) {

        // Fallback ARGB colors when the server sends none
        val accentColor get() = _accentColor ?: -9479941
        val backgroundDominantColor get() = _backgroundDominantColor ?: -14011587
        val theme get() = _theme ?: Theme.LIGHT

        data class MenuLogo(
                val image: String? = null,
                val url: String? = null,
                @SerializedName("type")
                private val _type: Type? = null
        ) {
            /**
             * Logos without a type are treated as images.
             */
            val type get() = _type ?: Type.IMAGE

            enum class Type {
                /**
                 * Gson matches the lowercase JSON strings to these constants; an unknown string
                 * leaves _type null, so type falls back to IMAGE.
                 */
                @SerializedName("image") IMAGE,
                @SerializedName("icon") ICON
            }
        }

        data class SyrefenMenuLogo(
                private val visible: Boolean? = null,
                val type: Type? = null,
                val url: String? = null
        ) {
            /**
             * Visibility defaults to hidden when the flag is absent.
             */
            val isVisible: Boolean
                get() = visible ?: false

            enum class Type {
                @SerializedName("syrefen") SYREFEN,
                @SerializedName("talentrocks") TALENT_ROCKS
            }
        }

        data class Background(
                val android: Android? = null
        ) {
            /**
             * Background image references for each Android screen density bucket, one optional
             * string per bucket.
             */
            data class Android(
                    val mdpi: String? = null,
                    val hdpi: String? = null,
                    val xhdpi: String? = null,
                    val xxhdpi: String? = null,
                    val xxxhdpi: String? = null
            )

        }

    }

    // The token that formatSettingsUrl reads arrives under the JSON key etag.
    data class Settings(
            val questions: Questions? = null,
            val polls: Polls? = null,
            val checkIn: CheckIn? = null,
            val partners: Partners? = null,
            @SerializedName("etag") val authorizationToken: String? = null,
            val isTest: Boolean? = null
    ) {

        data class Questions(
                val title: String? = null,
                private val enabled: Boolean? = null,
                private val anonymous: Boolean? = null,
                @SerializedName("premoderation")
                private val _premoderation: Boolean? = null) {

            /**
             * Both flags count as off when the server omits them.
             */
            val isAnonymous: Boolean get() = anonymous ?: false
            val isEnabled: Boolean get() = enabled ?: false
        }

        data class Polls(
                val title: String? = null,
                val rn: ReactNativeComponent.Settings? = null,
                private val enabled: Boolean? = null) {

            val isEnabled: Boolean get() = enabled ?: false
        }

        data class CheckIn(
                private var startOffset: Long = 0,
                private var endOffset: Long = 0
        )

        data class Partners(
                val enabled: Boolean = false
        )

    }
}
