/*
 * Connection states that a Success result carries for StreamView's join button.
 */
package com.syrefen.streams.ui.streams

interface Streams {

    enum class StreamState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }
}
