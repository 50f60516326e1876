/*
 * A poll answer to one question on a screen; unlike PollAnswer.Value, it carries several selected
 * option ids.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class PollScreenAnswer(
	private val screenId: Long,
	private val questionId: Long,
	private val optionIds: List<Long>? = null,
	@SerializedName("starLevel")
	private val rating: Int? = null,
	private val text: String? = null
)
