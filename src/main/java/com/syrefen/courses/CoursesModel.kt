package com.syrefen.courses

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

/**
 * Модель экрана курсов: состояние в [state], действия — в методах.
 */
internal interface CoursesModel {
    val title: String?
    val state: StateFlow<CoursesState>

    /** Обновление с сохранением уже загруженных данных. */
    fun refresh()

    /** Навигация на курс. */
    fun openQuest(context: Context, courseId: Long, courseTitle: String?)

    /**
     * Drops any current state to Idle and loads from scratch.
     */
    fun reload()

    /**
     * Запускает авторизацию и после её завершения помечает, что при
     * следующем [onResume] нужна полная перезагрузка.
     */
    suspend fun onAuthorizeClicked(context: Context)
    /**
     * The first call is skipped. Later calls do a full reload after authorization, and a silent
     * load otherwise.
     */
    fun onResume()
}
