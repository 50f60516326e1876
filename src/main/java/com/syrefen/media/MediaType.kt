package com.syrefen.media

/**
 * Both video and audio playback are supported.
 */
enum class MediaType {
    /**
     * Only these two kinds exist; unlike MediaSource there is no UNKNOWN fallback.
     */
    VIDEO,
    AUDIO
}
