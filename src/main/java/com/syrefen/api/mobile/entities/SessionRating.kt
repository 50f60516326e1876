/*
 * Holds one session's rating state within a poll, with every field non-null and updatedDate
 * handled by DateAdapter.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Represents a session rating poll.
 */
data class SessionRating(
    val pollId: Long,
    val eventId: Long,
    val sessionId: Long,
    val status: Status,
    @JsonAdapter(DateAdapter::class)
    val updatedDate: Date,
    val deleted: Boolean
) {

    /**
     * SerializedName maps the JSON values notRated and rated to these constants.
     */
    enum class Status {
        @SerializedName("notRated")
        NOT_RATED,

        @SerializedName("rated")
        RATED
    }
}
