package com.syrefen.questions.db.featureschedule

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import questions.ScheduleSyncUseCase

/**
 * The receiver is not read. It only scopes the extension to this feature.
 */
fun KClass<ScheduleSyncUseCase>.questionsCountSchema(): SqlDriver.Schema =
    QuestionsCountDatabase.QuestionsCountSchema

fun KClass<ScheduleSyncUseCase>.createQuestionsCountDatabase(
    driver: SqlDriver,
): ScheduleSyncUseCase = QuestionsCountDatabase(driver)
