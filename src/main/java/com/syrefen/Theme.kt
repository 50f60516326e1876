package com.syrefen

/**
 * The colour theme of an event's branding (read from JSON as "light" or "dark").
 */
enum class Theme {
    LIGHT,
    DARK
}
