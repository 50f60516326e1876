package com.syrefen

/**
 * The kind of app: one app for many events, or an app branded for one event.
 */
enum class AppType {
    MULTI,
    BRANDED
}
