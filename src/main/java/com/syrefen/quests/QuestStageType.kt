package com.syrefen.quests

/**
 * Типы этапов квеста.
 */
enum class QuestStageType {
    /** Страница с контентом. */
    INFO,

    /** Опрос. */
    POLL,

    /** Тестирование. */
    TEST
}
