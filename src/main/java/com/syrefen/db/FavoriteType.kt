package com.syrefen.db

/**
 * What a favourite marks; stored by name.
 */
enum class FavoriteType {
    ATTENDEE,
    SESSION
}
