package com.syrefen.mediaviewer.settings

/**
 * Media settings
 */
enum class MediaSetting {
    /**
     * Audio settings
     */
    AUDIO,

    /**
     * Captions settings
     */
    CAPTION,

    /**
     * Playback speed settings
     */
    SPEED
}
