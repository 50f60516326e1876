/*
 * Three connection phases: connecting, connected and disconnected.
 */
package com.syrefen.zoom

internal enum class ZoomState {
    CONNECTING,
    CONNECTED,
    DISCONNECTED
}
