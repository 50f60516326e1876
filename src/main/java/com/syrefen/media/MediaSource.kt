package com.syrefen.media

/**
 * Sources a media can come from.
 */
enum class MediaSource {

    /**
     * Unknown source.
     */
    UNKNOWN,

    /**
     * Stored in a catalog.
     */
    CATALOG,

    /**
     * Watched as a part of a course.
     */
    COURSE,

    /**
     * Streamed as a broadcast.
     */
    STREAMS
}
