/*
 * Fetches like data for the questions on one page through the model's questions API, using the
 * given token.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.mobile.entities.Page
import com.syrefen.api.mobile.entities.Questions
import kotlinx.coroutines.CoroutineScope

internal class ReloadDataLikes(private val model: SessionQuestionsModel, private val token: String, private val questions: Page<Questions.Item>) {
  /**
   * One id per item is sent, in page order.
   */
  suspend operator fun invoke(scope: CoroutineScope): List<Questions.Likes> = model.questionsApi.getQuestionLikes(token, questions.items.map { it.id })
}
