/*
 * Declares suspend calls for an event's questions: a count from a date, a status per item, paged
 * items, likes for a list of ids, and liking, unliking or deleting one question. Every call takes
 * the event id as a String.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.Page
import com.syrefen.api.mobile.entities.Questions
import java.util.Date

interface QuestionApi {
    suspend fun getQuestionCount(eventId: String, from: Date): Questions.Count

    suspend fun getQuestionStatus(eventId: String, itemId: Long, locale: String, allowForMeetings: Boolean): Questions.Status

    suspend fun getQuestions(eventId: String, itemId: Long, page: Int, size: Int): Page<Questions.Item>

    suspend fun getQuestionLikes(eventId: String, ids: List<Long>): List<Questions.Likes>

    suspend fun likeQuestion(eventId: String, questionId: Long)

    suspend fun unlikeQuestion(eventId: String, questionId: Long)

    suspend fun deleteQuestion(eventId: String, questionId: Long)
}
