package com.syrefen.media

/**
 * Representation of the current state of a media player.
 */
enum class MediaState {

    /**
     * Nothing to play.
     */
    IDLE,

    /**
     * Data needs to be loaded.
     */
    BUFFERING,

    /**
     * Ready for playback.
     */
    READY,

    /**
     * Playback finished.
     */
    ENDED
}
