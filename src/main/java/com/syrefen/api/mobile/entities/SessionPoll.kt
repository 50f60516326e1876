/*
 * Maps a poll that covers several sessions, with every field nullable and defaulting to null. The
 * private deleted and sessions fields are read through isDeleted and sessionIds, which turn null
 * into false and an empty list; deleted is bound to the JSON key isDeleted. equals, hashCode and
 * toString work on the raw nullable fields, so a poll with a null sessions list is not equal to
 * one with an empty list.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Representation of [Poll] that contains the list of [sessions].
 */
class SessionPoll constructor(
    val id: Long? = null,
    val eventId: Long? = null,
    val name: String? = null,
    val status: Poll.Status? = null,
    @JsonAdapter(DateAdapter::class)
    val updatedDate: Date? = null,
    @SerializedName("isDeleted")
    private val deleted: Boolean? = null,
    private val sessions: List<Long>? = null
) {

    val sessionIds: List<Long> get() = sessions ?: emptyList()

    val isDeleted: Boolean get() = deleted ?: false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionPoll) return false

        if (id != other.id) return false
        if (eventId != other.eventId) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (updatedDate != other.updatedDate) return false
        if (deleted != other.deleted) return false
        if (sessions != other.sessions) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field hashes as 0 and fields are folded with multiplier 31, over the same
        // fields equals compares.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (eventId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (updatedDate?.hashCode() ?: 0)
        result = 31 * result + (deleted?.hashCode() ?: 0)
        result = 31 * result + (sessions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SessionPoll(id=$id, eventId=$eventId, name=$name, status=$status, " +
            "updatedDate=$updatedDate, deleted=$deleted, sessions=$sessions)"
    }
}
