/*
 * Event component whose settings hold a catalog id, with equality and hash combining
 * EventComponent's with that id.
 */
package com.syrefen.api.content.entities

internal class CatalogComponent : EventComponent() {

    val settings: Settings = Settings()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so subclasses never compare equal.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CatalogComponent

        if (settings != other.settings) return false

        return true
    }

    /**
     * Folds the superclass hash with the settings hash using the usual factor 31.
     */
    override fun hashCode() = super.hashCode() * 31 + settings.hashCode()

    class Settings {
        val catalogId: Long = 0L

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Settings) return false

            // Settings instances are equal exactly when their catalog ids match.
            return catalogId == other.catalogId
        }

        override fun hashCode(): Int {
            return catalogId.hashCode()
        }

        override fun toString(): String {
            return "Settings(catalogId=$catalogId)"
        }
    }
}
