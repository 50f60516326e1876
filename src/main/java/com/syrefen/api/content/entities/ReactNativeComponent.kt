package com.syrefen.api.content.entities

import com.google.gson.annotations.SerializedName

/**
 * Компонент React Native
 */
class ReactNativeComponent(
    val settings: Settings? = null
) : EventComponent() {
    /**
     * Тип загружаемого контента
     */
    enum class ContentType {
        /** Ссылка */
        @SerializedName("link")
        LINK,

        /** Зип-архив */
        @SerializedName("zip")
        ZIP
    }

    /**
     * Настройки
     * @param type - тип загружаемого контента
     * @param moduleName - имя загружаемого модуля
     * @param props - свойства react-компонента
     */
    data class Settings(
        var moduleName: String,
        var props: Map<String, Any>? = null,
        @SerializedName("type") private var _type: ContentType? = null,
        @SerializedName("versions") private var _versions: List<Version>? = null
    ) {
        /**
         * Версия загружаемого модуля
         * @param id - идентификатор версии
         * @param android - ссылка для скачивания версии для Android
         * @param ios - ссылка для скачивания версии для iOs
         */
        data class Version(
            val id: String? = null,
            val android: String? = null,
            val ios: String? = null
        )

        /**
         * The content type defaults to LINK when the source omits "type" or sets it to null.
         */
        val type: ContentType
            get() = _type ?: ContentType.LINK

        /**
         * Never null: a missing "versions" list reads as an empty list.
         */
        val versions: List<Version>
            get() = _versions.orEmpty()
    }

    /**
     * Two components are equal only if they have the same runtime class, the base class reports
     * them equal, and their settings are equal, including both settings being null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as? ReactNativeComponent ?: return false

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + (settings?.hashCode() ?: 0)
    }
}
