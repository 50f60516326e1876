/*
 * Defines an EventComponent subtype with optional Settings holding a url; both properties have
 * private setters, so no public code can assign them. Equality layers the parent's equals with a
 * comparison of settings.
 */
package com.syrefen.api.content.entities

class WebControllerComponent : EventComponent() {

    var settings: Settings? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WebControllerComponent

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 when settings is null, so a component
        // without settings still hashes.
        result = 31 * result + settings.hashCode()
        return result
    }

    class Settings {

        var url: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Settings) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "Settings(url=$url)"
        }
    }
}
