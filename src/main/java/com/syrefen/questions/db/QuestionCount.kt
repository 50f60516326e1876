package com.syrefen.questions.db

/**
 * A row of the questionsCount table.
 */
data class QuestionCount(
    val eventId: Long,
    val sessionId: Long,
    val count: Long,
)
