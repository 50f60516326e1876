package com.syrefen.api.content.entities

/**
 * The event's tags file.
 */
data class Tags(
    val items: List<Tag>? = null
)
