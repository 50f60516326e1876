/*
 * A value type for a poll's id, name and three-state status.
 */
package com.syrefen.polls.data

data class SessionPoll(val id : Long, val name : String, val status : Status) {

    enum class Status { STARTED, NOT_STARTED, FINISHED }
}
