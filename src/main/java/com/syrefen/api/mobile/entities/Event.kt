/*
 * Describes an event as Gson fills it from JSON, with mutable properties that all start null
 * except uuid. Colors pass through ColorIntAdapter, times through DateAdapter and the theme
 * through ThemeAdapter. Thumbnail, theme, registration state and ready state live in private raw
 * fields. Public getters read those fields and supply fallbacks, so callers never handle null for
 * the last three. equals, hashCode and toString cover every stored field, using the raw private
 * ones rather than the derived getters.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.Theme
import com.syrefen.api.common.entities.ColorIntAdapter
import com.syrefen.api.common.entities.DateAdapter
import com.syrefen.api.common.entities.ThemeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

class Event {

    /**
     * lateinit has no default value: if the JSON lacks uuid and nothing sets it, reading it throws
     * UninitializedPropertyAccessException. equals, hashCode and toString all read it first, so
     * each of them throws in that case.
     */
    lateinit var uuid: String
    var id: Long? = null
    var publicId: String? = null
    var icon: String? = null
    var background: String? = null
    @JsonAdapter(ColorIntAdapter::class) var color: Int? = null
    @JsonAdapter(DateAdapter::class) var endTime: Date? = null
    @JsonAdapter(DateAdapter::class) var startTime: Date? = null
    var place: String? = null
    var title: String? = null
    var shortAlias: String? = null
    /**
     * Two JSON fields map here under Kotlin names that state their form. Renaming the Kotlin
     * property is harmless, but the SerializedName string must stay as it is.
     */
    @SerializedName("description") var htmlDescription: String? = null
    @SerializedName("descriptionPlaintext") var plainTextDescription: String? = null
    var url: String? = null
    var status: String? = null
    var registrationLink: String? = null
    var buttonTitles: ButtonTitles? = null
    /**
     * This is the raw value from JSON; callers should read it through the thumbnail getter, which
     * substitutes background.
     */
    @SerializedName("thumbnail") private var _thumbnail: String? = null
    @JsonAdapter(ThemeAdapter::class)
    @SerializedName("theme") private var _theme: Theme? = null
    @SerializedName("registrationState") private var _registrationState: RegistrationState? = null
    @SerializedName("readyState") private var _readyState: ReadyState? = null
    var hideDate: Boolean? = null
    @JsonAdapter(ColorIntAdapter::class) var backgroundDominantColor: Int? = null

    /**
     * Null and the empty string both count as missing. For example, with _thumbnail "" and
     * background "b.png" this returns "b.png", and if both are null it returns null.
     */
    val thumbnail: String?
        get() = when {
            _thumbnail.isNullOrEmpty() -> background
            else -> _thumbnail
        }

    /**
     * Yields Theme.LIGHT when the JSON has no theme or ThemeAdapter produced null.
     */
    val theme: Theme
        get() = _theme ?: Theme.LIGHT

    val readyState: ReadyState
        get() = _readyState ?: ReadyState.NOT_READY

    /**
     * Falls back to UNAVAILABLE whenever the raw field is null, including when registrationState
     * is absent from the JSON.
     */
    val registrationState: RegistrationState
        get() = _registrationState ?: RegistrationState.UNAVAILABLE

    /**
     * Gson matches only these exact SerializedName strings when filling _registrationState.
     */
    enum class RegistrationState {
        @SerializedName("unavailable")
        UNAVAILABLE,
        @SerializedName("inProgress")
        IN_PROGRESS
    }

    enum class ReadyState {
        @SerializedName("notReady")
        NOT_READY,
        @SerializedName("ready")
        READY
    }

    /**
     * Compares the private raw fields, not the getters. An event with a null _theme is therefore
     * unequal to one holding Theme.LIGHT, even though both report theme as LIGHT.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false

        if (uuid != other.uuid) return false
        if (id != other.id) return false
        if (publicId != other.publicId) return false
        if (icon != other.icon) return false
        if (background != other.background) return false
        if (color != other.color) return false
        if (endTime != other.endTime) return false
        if (startTime != other.startTime) return false
        if (place != other.place) return false
        if (title != other.title) return false
        if (shortAlias != other.shortAlias) return false
        if (htmlDescription != other.htmlDescription) return false
        if (plainTextDescription != other.plainTextDescription) return false
        if (url != other.url) return false
        if (status != other.status) return false
        if (registrationLink != other.registrationLink) return false
        if (buttonTitles != other.buttonTitles) return false
        if (_thumbnail != other._thumbnail) return false
        if (_theme != other._theme) return false
        if (_registrationState != other._registrationState) return false
        if (_readyState != other._readyState) return false
        if (hideDate != other.hideDate) return false
        if (backgroundDominantColor != other.backgroundDominantColor) return false

        return true
    }

    /**
     * Folds in every field that equals compares, in the same order, each multiplied by 31, with
     * null counting as 0. Adding a field means updating equals, hashCode and toString together.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (publicId?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (place?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (shortAlias?.hashCode() ?: 0)
        result = 31 * result + (htmlDescription?.hashCode() ?: 0)
        result = 31 * result + (plainTextDescription?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (registrationLink?.hashCode() ?: 0)
        result = 31 * result + (buttonTitles?.hashCode() ?: 0)
        result = 31 * result + (_thumbnail?.hashCode() ?: 0)
        result = 31 * result + (_theme?.hashCode() ?: 0)
        result = 31 * result + (_registrationState?.hashCode() ?: 0)
        result = 31 * result + (_readyState?.hashCode() ?: 0)
        result = 31 * result + (hideDate?.hashCode() ?: 0)
        result = 31 * result + (backgroundDominantColor?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the raw private fields under their underscore names, so a null _theme shows as null
     * even though theme would return LIGHT.
     */
    override fun toString(): String {
        return "Event(" +
            "uuid=$uuid, id=$id, publicId=$publicId, icon=$icon, background=$background, " +
            "color=$color, endTime=$endTime, startTime=$startTime, place=$place, title=$title, " +
            "shortAlias=$shortAlias, htmlDescription=$htmlDescription, " +
            "plainTextDescription=$plainTextDescription, url=$url, status=$status, " +
            "registrationLink=$registrationLink, buttonTitles=$buttonTitles, " +
            "_thumbnail=$_thumbnail, _theme=$_theme, _registrationState=$_registrationState, " +
            "_readyState=$_readyState, hideDate=$hideDate, " +
            "backgroundDominantColor=$backgroundDominantColor" +
            ")"
    }

    /**
     * Holds two optional labels. Because every parameter has a default, Kotlin also generates a
     * no-argument constructor, and either label may be omitted.
     */
    class ButtonTitles constructor(
        val open: String? = null, val register: String? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ButtonTitles) return false

            if (open != other.open) return false
            if (register != other.register) return false

            return true
        }

        /**
         * Starts from open's hash, or 0 if it is null, then adds 31 * that to register's hash;
         * with both null the result is 0.
         */
        override fun hashCode(): Int {
            var result = open?.hashCode() ?: 0
            result = 31 * result + (register?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ButtonTitles(" +
                "open=$open, register=$register" +
                ")"
        }

    }

}
