/*
 * Re-emits into the given collector every value of the local source's observeSettings flow for the
 * model's eventId and the given sessionId.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class StartQuestionUpdatesFlatMapLatest(
	private val model: SessionQuestionsModel
) {

	suspend fun invokeWithFlow(collector: FlowCollector<Any?>, sessionId: String) {
		val questions = model.eventsLocalSource.observeSettings(model.eventId, sessionId)
		collector.emitAll(questions)
	}
}
