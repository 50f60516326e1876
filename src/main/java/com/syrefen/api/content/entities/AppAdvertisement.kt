package com.syrefen.api.content.entities

import java.io.Serializable

/**
 * The advertisement that the application shows, by its type.
 */
data class AppAdvertisement(
    val type: Type? = null
) : Serializable {

    enum class Type {
        NONE,
        TALENT_ROCKS,
        SYREFEN
    }
}
