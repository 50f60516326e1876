/*
 * Extensions on the QuestionsDatabase class object hand out the count schema and build the
 * internal database over a driver.
 */
package com.syrefen.questions.db.featureschedule

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import com.syrefen.questions.db.QuestionsDatabase

fun KClass<QuestionsDatabase>.questionsCountSchema(): SqlDriver.Schema =
    QuestionsCountDatabase.QuestionsCountSchema

fun KClass<QuestionsDatabase>.createQuestionsCountDatabase(
    driver: SqlDriver,
): QuestionsDatabase = QuestionsCountDatabase(driver)
