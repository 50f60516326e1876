/*
 * Describes the "My Team" component: a base URL, a list of role ids and a display style, read
 * under the Gson names "roles" and "style". The public roles and style getters turn absent values
 * into an empty list and FULLSCREEN, so callers never get null from them. Equality and hashing add
 * settings to the EventComponent base comparison.
 */
package com.syrefen.api.content.entities

import com.google.gson.annotations.SerializedName

/**
 * Компонент исходных данных "My Team".
 */
class MyTeamComponent(
    /**
     * Настройки.
     */
    val settings: Settings? = null
) : EventComponent() {
    /**
     * @see settings
     */
    data class Settings(
        /**
         * Url.
         */
        val baseUrl: String? = null,
        /**
         * Список ролей.
         */
        @SerializedName("roles")
        private val _roles: List<Long>? = null,
        /**
         * Тип отображения.
         */
        @SerializedName("style")
        private val _style: MyTeamComponent.Style? = null
    ) {
        /**
         * Список ролей.
         */
        val roles: List<Long>
            get() = this._roles.orEmpty()

        /**
         * Тип отображения.
         */
        val style: Style
            get() = this._style ?: Style.FULLSCREEN
    }

    /**
     * Тип отображения MyTeam.
     */
    enum class Style {

        /**
         * Отображение компонента в полноэкранном режиме.
         */
        @SerializedName("fullscreen")
        FULLSCREEN,

        /**
         * Отображение компонента в виде карточки.
         */
        @SerializedName("card")
        CARD
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base comparison runs only after the class check, so it always receives a
        // MyTeamComponent.
        if (!super.equals(other)) return false

        other as MyTeamComponent

        // Settings is a data class, so this compares baseUrl and the raw _roles and _style fields;
        // a null list and an empty list differ here, although the roles getter returns empty for
        // both.
        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }
}
