/*
 * Models the states a quest screen can be in: idle, loading, loaded with title, completion flag
 * and items, empty, or failed with its cause.
 */
package com.syrefen.quests.quest

import com.brarotix.adapter.ModularItem

sealed interface QuestState {
    object Idle : QuestState
    object Loading : QuestState
    class Loaded(val title: String, val complete: Boolean, val items: List<ModularItem>) : QuestState
    object Empty : QuestState
    class Failed(val throwable: Throwable) : QuestState
}
