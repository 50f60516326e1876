package com.syrefen.api.content.entities

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.EnumSet

/**
 * Компонент исходных данных профилей.
 */
class ProfileComponent(
    /**
     * Настройки.
     */
    val settings: Settings? = null
) : EventComponent() {

    /**
     * Тип авторизации.
     */
    enum class AuthType {
        /**
         * PIN.
         */
        @SerializedName("pin")
        PIN,

        /**
         * Логин.
         */
        @SerializedName("login")
        LOGIN
    }

    /**
     * Тип регистрации.
     */
    enum class RegistrationType {
        /**
         * Имя и фамилия.
         */
        @SerializedName("name")
        NAME,

        /**
         * Учетная запись ВКонтакте.
         */
        @SerializedName("vk")
        VK,

        /**
         * Учетная запись LinkedIn.
         */
        @SerializedName("linkedIn")
        LINKED_IN,

        /**
         * Учетная запись Google.
         */
        @SerializedName("google")
        GOOGLE
    }

    /**
     * Тип подтвеждения.
     */
    enum class ConfirmationType {
        /**
         * Эл. почтой.
         */
        @SerializedName("email")
        EMAIL,

        /**
         * SMS-сообщением.
         */
        @SerializedName("sms")
        SMS
    }

    /**
     * @see settings
     */
    data class Settings(
        /**
         * Код страны по умолчанию.
         */
        val defaultCountryCode: String? = null,

        /**
         * Обязательно ли заполнять профиль.
         */
        private val required: Boolean? = null,

        /**
         * Закрыт ли профиль пользователя.
         */
        private val closed: Boolean? = null,

        /**
         * Показывать ли данные об участнике.
         */
        @SerializedName("showAttendeeInfo")
        private val _showAttendeeInfo: Boolean? = null,

        /**
         * Тип авторизации.
         */
        @SerializedName("authType")
        private val _authType: AuthType? = null,

        /**
         * Типы регистрации.
         */
        @JsonAdapter(RegistrationTypeAdapter::class)
        @SerializedName("registrationTypes")
        private val _registrationTypes: EnumSet<RegistrationType>? = null,

        /**
         * Типы подтверждения.
         */
        @SerializedName("confirmationTypes")
        private val _confirmationTypes: EnumSet<ConfirmationType>? = null
    ) {
        /**
         * Тип авторизации.
         */
        val authType: AuthType
            get() = this._authType ?: AuthType.PIN

        /**
         * Типы подтверждения.
         */
        val confirmationTypes: EnumSet<ConfirmationType>
            get() = this._confirmationTypes ?: EnumSet.noneOf(ConfirmationType::class.java)

        /**
         * Типы регистрации.
         */
        val registrationTypes: EnumSet<RegistrationType>
            get() = this._registrationTypes ?: EnumSet.noneOf(RegistrationType::class.java)

        /**
         * Обязательно ли заполнять профиль.
         */
        val isRequired: Boolean
            get() = this.required ?: false

        /**
         * Закрыт ли профиль пользователя.
         */
        val isClosed: Boolean
            get() = this.closed ?: false

        /**
         * Показывать ли данные об участнике.
         */
        val isShowAttendeeInfo: Boolean
            get() = this._showAttendeeInfo ?: false

        /**
         * defaultCountryCode has no getter fallback and stays null when absent, while the flags
         * default to false, authType to PIN and the type sets to empty sets.
         */
        companion object {
            /**
             * Код страны по умолчанию.
             */
            const val COUNTRY_CODE_DEFAULT = "RU"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match rather than an is-check, so a ProfileComponent never equals another
        // EventComponent subtype with equal base data.
        if (javaClass != other?.javaClass) return false
        // The base component state must match before settings are compared.
        if (!super.equals(other)) return false

        other as ProfileComponent

        // Data class equality compares the raw nullable fields, so a missing authType is not equal
        // to an explicit PIN, and null sets differ from empty ones, even though the getters return
        // the same values. EnumSet fields compare by contents, not order.
        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null settings contribute 0, so two components with null settings hash alike, as equals
        // requires.
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }
}
