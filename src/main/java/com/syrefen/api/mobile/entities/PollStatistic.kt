/*
 * Aggregated answers to one poll question: option counts, a star average with per-level counts, or
 * submitted texts. Each kind is nullable, so a question may carry only some of them.
 */
package com.syrefen.api.mobile.entities

data class PollStatistic(
	var questionId: Long = 0,
	var totalAnswers: Int = 0,
	var selectedOptions: List<Option>? = null,
	var stars: Stars? = null,
	var texts: List<Text>? = null
) {
	
	data class Option(var optionId: Long = 0, var count: Int = 0)
	data class Stars(var avg: Float = 0f, var stats: List<Stats> = emptyList()) {
		data class Stats(var level: Int = 0, var count: Int = 0)
	}
	
	data class Text(var text: String = "", var attendeeId: Int = 0, var installationId: String = "")
	
}
