package com.syrefen.net

/**
 * The kind of network the device is on, NONE when there is none.
 */
enum class NetworkType {
    NONE,
    MOBILE,
    WIFI,
    OTHER;

    /**
     * The type as the web and React screens report it, e.g. "wifi".
     */
    val value: String get() = name.lowercase()

    fun connectionType(): String = value
}
