package app.quests2

import com.brarotix.adapter.g_2

/**
 * Data class; equality compares both title and progress.
 */
internal data class QuestProgress(
    val title: String,
    val progress: Int
) : g_2
