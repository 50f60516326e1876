/*
 * A value type pairing a poll id with its rated status.
 */
package com.syrefen.polls.data

data class SessionRating(val pollId : Long, val status : Status) {

    enum class Status { NOT_RATED, RATED }
}
