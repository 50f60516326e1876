/*
 * Models one application's configuration as a tree of nested data classes that Gson fills from
 * JSON, where every field is nullable and private. Because every constructor parameter has a
 * default, Kotlin generates a no-argument constructor, so Gson can create each object and any key
 * missing from the JSON leaves that field null. @SerializedName maps JSON keys that differ from
 * the Kotlin names, such as "package", "theme", "clientSecret" and "splashPortrait". @JsonAdapter
 * sends the color and theme fields through ColorIntAdapter and ThemeAdapter instead of Gson's
 * default handling. Every class, down to the innermost Android and Image holders, implements
 * Serializable so that the whole tree can go through Java serialization as one object.
 */
package com.syrefen.api.content.entities

import com.syrefen.Theme
import com.syrefen.api.common.entities.ColorIntAdapter
import com.syrefen.api.common.entities.ThemeAdapter

import java.io.Serializable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Represents configuration for a specific application
 */
data class AppSettings(
    private val application: Application? = null,
    private val notificationHub: NotificationHub? = null,
    private val applicationKeys: ApplicationKeys? = null,
    private val assets: Assets? = null,
    private val registration: Registration? = null
) : Serializable {

    /**
     * Represents data for identification of the application
     */
    data class Application(
        private val id: Long? = null,
        private val name: String? = null,
        private val type: Type? = null,
        private val branding: Branding? = null,
        private val language: Language? = null,
        @SerializedName("package") private val packageInfo: com.syrefen.api.content.entities.AppSettings.Application.Package? = null,
        private val embeddedEvent: EmbeddedEvent? = null,
        private val authorizationToken: String? = null
    ) : Serializable {

        enum class Type {
            /**
             * The JSON value "Branded" becomes BRANDED. Without this annotation Gson would accept
             * only the exact text "BRANDED".
             */
            @SerializedName("Branded")
            BRANDED,
            /**
             * The JSON value "MultieventV2" becomes MULTI, so renaming the constant leaves parsing
             * unchanged, but changing this string breaks it.
             */
            @SerializedName("MultieventV2")
            MULTI
        }

        /**
         * Represents branding information
         */
        data class Branding(
            @JsonAdapter(ColorIntAdapter::class) private var mainColor: Int? = null,
            @SerializedName("theme")
            @JsonAdapter(ThemeAdapter::class)
            private var _theme: Theme? = null,
            @SerializedName("advertisement") private var advertisement: AppAdvertisement? = null
        ) : Serializable

        /**
         * Represents language settings
         */
        data class Language(
            private val `default`: String? = null,
            private val supported: List<String>? = null,
            private val enableManualSelection: Boolean? = null
        ) : Serializable

        /**
         * Represents information about package identifiers for different platforms
         */
        data class Package(
            private val android: Android? = null
        ) : Serializable {

            /**
             * Represents Android package identifier
             */
            data class Android(
                private val applicationId: String? = null
            ) : Serializable
        }

        /**
         * Represents the event embedded in the application
         */
        data class EmbeddedEvent(private val eventPublicId: String? = null) : Serializable
    }

    /**
     * Represents configuration to connect to a notification hub
     */
    data class NotificationHub(
        private val name: String? = null,
        private val connectionString: String? = null,
        private val notificationTags: Tags? = null
    ) : Serializable {

        /**
         * Represents notification tags
         */
        data class Tags(
            private val android: Android? = null
        ) : Serializable {

            /**
             * Represents Android notification tags
             */
            data class Android(
                private val tag: String? = null
            ) : Serializable
        }
    }

    /**
     * Represents keys required for integration
     */
    data class ApplicationKeys(
        private val vkontakte: Vkontakte? = null,
        private val linkedIn: LinkedIn? = null,
        private val google: Google? = null
    ) : Serializable {

        /**
         * Represents keys required for VKontakte integration
         */
        data class Vkontakte(
            private val android: Android? = null
        ) : Serializable {

            /**
             * Represents VKontakte Android application identifier
             */
            data class Android(private val appId: String? = null) : Serializable
        }

        /**
         * Represents keys required for LinkedIn OAuth
         */
        data class LinkedIn(
            @SerializedName("clientId") private val appId: String? = null,
            @SerializedName("clientSecret")private val appKey: String? = null,
            private val redirectUrl: String? = null
        ) : Serializable

        /**
         * Represents keys required for Google integration
         */
        data class Google(
            private val android: Android? = null
        ) : Serializable {

            /**
             * Represents Google Android configuration
             */
            data class Android(
                private val clientId: String? = null
            ) : Serializable
        }
    }

    /**
     * Represents application assets configuration
     */
    data class Assets(
        private val notificationIcon: NotificationIcon? = null,
        private val appIcon: AppIcon? = null,
        @SerializedName("splashPortrait") private val splash: Splash? = null,
        @SerializedName("multieventLogo") private val multiLogo: MultiLogo? = null
    ) : Serializable {

        /**
         * Represents an image in the Android density groups
         */
        data class Image(
            private val mdpi: String? = null,
            private val hdpi: String? = null,
            private val xhdpi: String? = null,
            private val xxhdpi: String? = null,
            private val xxxhdpi: String? = null
        ) : Serializable

        /**
         * Represents the notification icon
         */
        data class NotificationIcon(private val android: Image? = null) : Serializable

        /**
         * Represents application launcher icon
         */
        data class AppIcon(
            private val android: Android? = null
        ) : Serializable {

            /**
             * Represents application launcher icon for Android
             */
            data class Android(
                private val default: Image? = null,
                private val round: Image? = null,
                private val adaptiveBackground: Image? = null,
                private val adaptiveForeground: Image? = null
            ) : Serializable
        }

        /**
         * Represents application splash screen
         */
        data class Splash(
            private val android: Image? = null,
            @JsonAdapter(ColorIntAdapter::class) private val color: Int? = null
        ) : Serializable

        /**
         * Represents the multi-event logo
         */
        data class MultiLogo(private val android: Image? = null) : Serializable
    }

    /**
     * Represents registration configuration
     */
    data class Registration(private val pinLength: Int? = null) : Serializable
}
