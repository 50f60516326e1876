/*
 * Implements QuestionApi by forwarding every call to the injected MobileApi inside runApi, with
 * the event token passed first each time. Most methods pass their arguments straight through,
 * while some wrap them in request objects or return one field of the response. The class keeps no
 * state of its own, so calls can happen in any order.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.entities.formatDate
import com.syrefen.api.common.runApi
import com.syrefen.api.mobile.entities.CreateQuestionRequest
import com.syrefen.api.mobile.entities.Page
import com.syrefen.api.mobile.entities.QuestionLikesRequest
import com.syrefen.api.mobile.entities.Questions
import java.util.Date

class DefaultQuestionsApi(private val api: MobileApi) : QuestionApi {

    override suspend fun deleteQuestion(eventToken: String, questionId: Long) {
        runApi { api.deleteQuestion(eventToken, questionId) }
    }

    override suspend fun getQuestions(eventToken: String, sessionId: Long, page: Int, size: Int): Page<Questions.Item> {
        return runApi { api.getSessionQuestions(eventToken, sessionId, page, size) }
    }

    override suspend fun unlikeQuestion(eventToken: String, questionId: Long) {
        runApi { api.unlikeQuestion(eventToken, questionId) }
    }

    override suspend fun likeQuestion(eventToken: String, questionId: Long) {
        runApi { api.likeQuestion(eventToken, questionId) }
    }

    override suspend fun getQuestionStatus(
        eventToken: String,
        sessionId: Long,
        message: String,
        anonymous: Boolean
    ): Questions.Status {

        // Sends a create request built from sessionId, message and anonymous, and returns only the
        // status of the response.
        return runApi { api.createQuestion(eventToken, CreateQuestionRequest(sessionId, message, anonymous)).status }
    }

    override suspend fun getQuestionCount(eventToken: String, since: Date): Questions.Count {
        // The since date is turned into text with formatDate(true, true) before it reaches the
        // count endpoint.
        return runApi { api.getQuestionsCount(eventToken, since.formatDate(true, true)) }
    }

    override suspend fun getQuestionLikes(eventToken: String, questionIds: List<Long>): List<Questions.Likes> {
        // Wraps the id list in a QuestionLikesRequest and returns just the likes list of the
        // reply.
        return runApi { api.getQuestionLikes(eventToken, QuestionLikesRequest(questionIds)).likes }
    }
}
