/*
 * Yields true only if the first value from observeCanAsk is true and anonymousState currently
 * holds true; that first call suspends until a value arrives.
 */
package com.syrefen.ui.session.questions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class SendQuestionIsAnonymous(private val model: SessionQuestionsModel) {
  suspend operator fun invoke(scope: CoroutineScope): Boolean = model.observeCanAsk().first() && model.anonymousState.value
}
