/*
 * Event component carrying optional settings with a base URL, with value equality layered on top
 * of EventComponent's.
 */
package com.syrefen.api.content.entities

internal class AdministrationComponent(
    val settings: Settings? = null
) : EventComponent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is means a subclass instance never equals an
        // AdministrationComponent.
        if (javaClass != other?.javaClass) return false
        // The base class's equality is checked first, and hashCode likewise starts from the
        // superclass result.
        if (!super.equals(other)) return false

        other as AdministrationComponent

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }

    class Settings(
        val baseUrl: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Settings accepts any Settings instance, including subclasses, and compares only
            // baseUrl.
            if (other !is Settings) return false

            if (baseUrl != other.baseUrl) return false

            return true
        }

        override fun hashCode(): Int {
            return baseUrl?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Settings(baseUrl=$baseUrl)"
        }
    }
}
