package com.syrefen.api.mobile.entities

/**
 * The server's current time, in seconds since the epoch.
 */
data class ServerTime(
    val time: Long
)
