package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter

/**
 * Represents a list of video streams.
 */
data class Streams(
    @JsonAdapter(StreamsDeserializer::class)
    val streams: List<Stream>
)
