package com.syrefen.meetings.data

/**
 * Represents the location of a meeting.
 */
data class MeetingsLocation internal constructor(
    val profileId: Long,
    val name: String,
) {
    /**
     * Log output uses the label MeetingsLocationLocal, not the class name.
     */
    override fun toString(): String = "MeetingsLocationLocal(profileId=$profileId, name=$name)"
}
