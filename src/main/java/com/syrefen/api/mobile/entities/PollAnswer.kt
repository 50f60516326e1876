/*
 * One answer to a poll question, either a value or a skip, written to JSON by
 * PollAnswerSerializer.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(PollAnswerSerializer::class)
sealed interface PollAnswer {
	
	data class Value(
		private val screenId: Long,
		private val questionId: Long,
		private val optionId: Long? = null,
		@SerializedName("starLevel")
		private val rating: Int? = null,
		private val text: String? = null
	) : PollAnswer
	
	/**
	 * The flag defaults to true, so it is written as "isSkipped": true unless set otherwise.
	 */
	data class Skipped(
		private val questionId: Long,
		@SerializedName("isSkipped")
		private val skipped: Boolean = true
	) : PollAnswer
	
}
