/*
 * One-off events for the quest screen: a one-button dialog whose action may be null, or a
 * completed-quest notice.
 */
package com.syrefen.quests.quest

sealed interface QuestEvent {
    class DialogMessage(
        val title: CharSequence? = null,
        val message: CharSequence,
        val button: CharSequence,
        val action: (() -> Unit)? = null,
    ) : QuestEvent

    class QuestCompleted(
        val questName: String,
        val title: String,
        val text: String,
    ) : QuestEvent
}
