/*
 * Describes a poll from the server, with enums for its status, type and right-answer display; the
 * raw status sits behind a getter that has a fallback.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class Poll(
	var id: Long = 0,
	var name: String = "",
	@SerializedName("isCompleted")
	var completed: Boolean = false,
	@SerializedName("status")
	private var _status: Status? = null
) {
	
	enum class Status {
		@SerializedName("inactive") INACTIVE,
		@SerializedName("pending") PENDING,
		@SerializedName("active") ACTIVE,
		@SerializedName("finished") FINISHED,
		UNKNOWN
	}
	
	enum class Type {
		@SerializedName("common") COMMON,
		@SerializedName("sessionRating") SESSION_RATING,
		@SerializedName("testWithoutAnswers") TEST,
		@SerializedName("testWithAnswers") TEST_WITH_ANSWERS
	}
	
	enum class ShowRightAnswerType {
		@SerializedName("onlyAttendee") ONLY_ATTENDEE,
		@SerializedName("attendeeWithTotal") ATTENDEE_WITH_TOTAL
	}
	
	/**
	 * An absent status, or one Gson cannot match to a constant, leaves _status null, and it reads
	 * here as UNKNOWN.
	 */
	val status: Status
		get() = _status ?: Status.UNKNOWN
	
}
