package com.syrefen.quests

/**
 * Источник перехода на квест.
 */
enum class QuestSource { MENU, COURSES, NOTIFICATION }
