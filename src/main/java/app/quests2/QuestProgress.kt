/*
 * List item with a title and integer progress; equality compares both fields.
 */
package app.quests2

import com.brarotix.adapter.ModularItem

data class QuestProgress(
    val title: String,
    val progress: Int
) : ModularItem
