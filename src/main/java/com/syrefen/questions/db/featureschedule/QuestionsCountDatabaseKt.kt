package com.syrefen.questions.db.featureschedule

import app.database.SqlDriver
import app.property.Matchable
import questions.ScheduleSyncUseCase

/**
 * The receiver is not read. It only scopes the extension to this feature.
 */
fun Matchable<ScheduleSyncUseCase>.questionsCountSchema(): SqlDriver.SqlSchema =
    QuestionsCountDatabase.QuestionsCountSchema

fun Matchable<ScheduleSyncUseCase>.createQuestionsCountDatabase(
    driver: SqlDriver,
): ScheduleSyncUseCase = QuestionsCountDatabase(driver)
