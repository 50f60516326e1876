/*
 * Fetches attendee records for the authors of a page of questions through the model's API client,
 * using the given token and locale.
 */
package com.syrefen.ui.session.questions

import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.api.mobile.entities.Page
import com.syrefen.api.mobile.entities.Questions
import kotlinx.coroutines.CoroutineScope

internal class ReloadDataAttendees(private val model: SessionQuestionsModel, private val token: String,
                                   private val locale: String, private val questions: Page<Questions.Item>) {
  /**
   * Questions with a null attendeeId are skipped and each id is requested once, so ids 3, null, 3
   * and 5 become a request for 3 and 5.
   */
  suspend operator fun invoke(scope: CoroutineScope): List<Attendees.Item> = model.apiClient.getAttendeesByIds(token, locale, questions.items.mapNotNull { it.attendeeId }.distinct())
}
