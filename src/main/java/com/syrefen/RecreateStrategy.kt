package com.syrefen

/** How often a screen opened by a navigator rebuilds its view: never, once, or always. */
enum class RecreateStrategy {
    NEVER,
    ONCE,
    ALWAYS
}
