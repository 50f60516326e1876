/*
 * Holds the parameters the completion view displays. It reports the completion to analytics with
 * the params' id and quest name.
 */
package com.syrefen.quests.completion

import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvents

class QuestCompleteViewModel(
    val params: QuestCompleteParams, private val analytics: AnalyticsEvents
) : ViewModel() {

    fun trackCompletion() {
        analytics.courseCompleted(params.id, params.questName)
    }

    class QuestCompleteParams(
        val id: Long, val questName: String, val title: String, val text: String
    )
}
