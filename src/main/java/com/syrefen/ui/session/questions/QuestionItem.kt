/*
 * Holds one question for display in a session's question list, as an item for the adapter library.
 * Equality and hashing cover all thirteen fields. So a copy that differs only in likesCount, for
 * example 3 against 4, is not equal to the original.
 */
package com.syrefen.ui.session.questions

import com.brarotix.adapter.ModularItem

class QuestionItem(
    val serverId: Long,
    val attendeeId: Long?,
    val eventId: Long,
    val sessionId: Long,
    val isAnonymous: Boolean,
    val isRemovable: Boolean,
    val text: String,
    val createdAt: String,
    val attendeeImage: String?,
    val attendeeName: String?,
    val likesCount: Int,
    val isLikedByMe: Boolean,
    val canLike: Boolean)
    :
    ModularItem {

    /**
     * Compares fields in declaration order and returns false at the first mismatch. Nullable
     * fields use ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is QuestionItem)
            return false

        if (serverId != other.serverId) return false
        if (attendeeId != other.attendeeId) return false
        if (eventId != other.eventId) return false
        if (sessionId != other.sessionId) return false
        if (isAnonymous != other.isAnonymous) return false
        if (isRemovable != other.isRemovable) return false
        if (text != other.text) return false
        if (createdAt != other.createdAt) return false
        if (attendeeImage != other.attendeeImage) return false
        if (attendeeName != other.attendeeName) return false
        if (likesCount != other.likesCount) return false
        if (isLikedByMe != other.isLikedByMe) return false
        if (canLike != other.canLike) return false

        return true
    }

    /**
     * Folds in the same fields as equals, in the same order, using multiplier 31. Items that are
     * equal therefore always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = serverId.hashCode()
        // A null attendeeId, attendeeImage or attendeeName adds 0 at its step.
        result = 31 * result + (attendeeId?.hashCode() ?: 0)
        result = 31 * result + eventId.hashCode()
        result = 31 * result + sessionId.hashCode()
        // Booleans add 1 for true and 0 for false. For example, a running result of 5 with
        // isAnonymous true becomes 31*5+1 = 156.
        result = 31 * result + (if (isAnonymous) 1 else 0)
        result = 31 * result + (if (isRemovable) 1 else 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (attendeeImage?.hashCode() ?: 0)
        result = 31 * result + (attendeeName?.hashCode() ?: 0)
        // likesCount is added as its own Int value, with no hashing step.
        result = 31 * result + likesCount
        result = 31 * result + (if (isLikedByMe) 1 else 0)
        result = 31 * result + (if (canLike) 1 else 0)

        return result
    }

    /**
     * The text begins with "Item" rather than the class name. It includes the question text and
     * attendee name verbatim.
     */
    override fun toString(): String {
        return "Item(serverId=$serverId, attendeeId=$attendeeId, eventId=$eventId, " +
                "sessionId=$sessionId, isAnonymous=$isAnonymous, isRemovable=$isRemovable, " +
                "text=$text, createdAt=$createdAt, attendeeImage=$attendeeImage, " +
                "attendeeName=$attendeeName, likesCount=$likesCount, isLikedByMe=$isLikedByMe," +
                " canLike=$canLike" +
                ")"
    }
}
