/*
 * Models a video stream as a Zoom meeting or an HLS URL, each sharing id and name and carrying its
 * own settings.
 */
package com.syrefen.api.mobile.entities

import java.io.Serializable

/**
 * Represents a video stream.
 */
sealed interface Stream {

    val id: Long

    val name: String

    data class Zoom(
        override val id: Long,
        override val name: String,
        val settings: Settings
    ) : Stream, Serializable {

        /**
         * meetingPassword may be null, while meetingId is required.
         */
        data class Settings(
            val meetingId: String,
            val meetingPassword: String?
        ) : Serializable
    }

    data class Hls(
        override val id: Long,
        override val name: String,
        val settings: Settings
    ) : Stream, Serializable {

        data class Settings(
            val url: String
        ) : Serializable
    }
}
