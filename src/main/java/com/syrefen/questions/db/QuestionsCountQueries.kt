package com.syrefen.questions.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The unread question count of each session, one row per event and session.
 */
interface QuestionsCountQueries : Transacter {
    fun insert(questionCount: QuestionCount)

    fun count(eventId: Long, sessionId: Long): Query<Long>
}
