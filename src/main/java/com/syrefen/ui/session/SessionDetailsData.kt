/*
 * Holds a session's header plus flags for whether it has polls and questions, with hand-written
 * value equality so two instances with equal fields compare equal and hash alike.
 */
package com.syrefen.ui.session

import com.syrefen.db.SessionDetailsHeader

internal class SessionDetailsData(
        val headerData: SessionDetailsHeader,
        val hasPolls: Boolean,
        val hasQuestions: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetailsData) return false

        if (headerData != other.headerData) return false
        if (hasPolls != other.hasPolls) return false
        if (hasQuestions != other.hasQuestions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = headerData.hashCode()
        // Booleans count as 1 or 0, so header hash h with hasPolls true and hasQuestions false
        // gives (31*h+1)*31, wrapping on Int overflow.
        result = 31 * result + (if (hasPolls) 1 else 0)
        result = 31 * result + (if (hasQuestions) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SessionDetailsData(headerData=$headerData, hasPolls=$hasPolls, hasQuestions=$hasQuestions)"
    }
}
