package com.syrefen.net

/**
 * The kind of network the device is on, NONE when there is none.
 */
enum class NetworkType {
    NONE,
    MOBILE,
    WIFI,
    OTHER
}
