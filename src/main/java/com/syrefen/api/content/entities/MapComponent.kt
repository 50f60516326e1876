/*
 * Holds the map settings of an event component: an optional Settings with separate global and
 * indoor map entries, each with a non-null isEnabled that reads a missing flag as false. Equality
 * and hashing extend the EventComponent base by also comparing settings.
 */
package com.syrefen.api.content.entities

/**
 * Компонент исходных данных карт.
 */
class MapComponent(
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
         * Глобальная карта.
         */
        val globalMap: Map? = null,

        /**
         * Индор-карта.
         */
        val indoorMap: Map? = null
    ) {
        /**
         * Настройки карты.
         */
        data class Map(
            /**
             * Название.
             */
            val title: String? = null,
            private val enabled: Boolean? = null
        ) {
            /**
             * Включена ли карта.
             */
            val isEnabled: Boolean
                get() = this.enabled ?: false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using is means a MapComponent never equals an
        // instance of some other EventComponent type.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MapComponent

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Usual 31-multiplier mix; a null settings adds 0, so a base hash of 5 with no settings
        // gives 155.
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }
}
