package com.syrefen.api.mobile.entities

/**
 * An uploaded image, by the URL the server keeps it under.
 */
data class Image(
    val url: String
)
