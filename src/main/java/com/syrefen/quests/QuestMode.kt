package com.syrefen.quests

/**
 * Режим прохождения квеста.
 */
enum class QuestMode {
    /** Обычный квест. */
    QUEST,

    /** Курс. */
    COURSE
}
