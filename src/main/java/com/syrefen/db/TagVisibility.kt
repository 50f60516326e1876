package com.syrefen.db

/**
 * Where a tag shows; the server sends 1, 0 or -1.
 */
enum class TagVisibility {
    VISIBLE_IN_SCHEDULE,
    INVISIBLE_IN_SCHEDULE,
    NEVER
}
