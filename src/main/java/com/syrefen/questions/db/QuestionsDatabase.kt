package com.syrefen.questions.db

import com.squareup.sqldelight.Transacter

/**
 * The questions count database; QuestionsCountDatabase in featureschedule implements it.
 */
interface QuestionsDatabase : Transacter {
    val queries: QuestionsCountQueries
}
