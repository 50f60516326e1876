package com.syrefen.courses

import com.syrefen.courses.module.CoursesSectionItem

/**
 * Состояние экрана курсов — single source of truth.
 */
internal sealed class CoursesState {
    /** Данных ещё нет, идёт загрузка. */
    object Idle : CoursesState()

    /** Загрузка завершилась пустым ответом — пустое состояние. */
    object Empty : CoursesState()

    data class Loaded(
        val items: List<CoursesSectionItem>,
        val refreshing: Boolean,
    ) : CoursesState() {
        /**
         * The output is labelled Data, not Loaded.
         */
        override fun toString(): String = "Data(items=$items, refreshing=$refreshing)"
    }

    /**
     * This is not a data class, so equality is by identity and every new Failed is emitted even
     * with an equal throwable.
     */
    class Failed(val throwable: Throwable) : CoursesState()

    /**
     * Запрос курсов отклонён как неавторизованный — нужна авторизация.
     */
    object AuthRequired : CoursesState()
}
