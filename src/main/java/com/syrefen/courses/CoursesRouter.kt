package com.syrefen.courses

import android.content.Context

/**
 * Переходы ViewModel курсов.
 */
internal interface CoursesRouter {
    /** Открывает квест курса. */
    fun openQuest(context: Context, courseId: Long, courseTitle: String?)

    /**
     * Запускает авторизацию для события [eventId] и дожидается её завершения.
     */
    suspend fun authorize(context: Context, eventId: Long)
}
