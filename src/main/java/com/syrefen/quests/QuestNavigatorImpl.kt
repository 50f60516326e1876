/*
 * Navigates to quest screens by setting a screen key on the Flow of the given context. It uses a
 * QuestKey built from id, mode, source and title, or a ScormKey that carries the item's quest
 * data.
 */
package com.syrefen.quests

import android.content.Context
import com.syrefen.QuestNavigator
import com.syrefen.quests.quest.QuestKey
import com.syrefen.quests.scorm.ScormKey
import flow.Flow
import app.quests.QuestData

/**
 * Имплементация [QuestNavigator] через [Flow].
 */
internal class QuestNavigatorImpl : QuestNavigator {

    override fun open(
        context: Context,
        id: Long,
        mode: QuestMode,
        source: QuestSource,
        title: String?
    ) = Flow.get(context).set(quest(id, mode, source, title))

    override fun openForItem(context: Context, id: Long, questData: QuestData) =
        Flow.get(context).set(ScormKey(id, questData))

    /**
     * This only builds the key and does not navigate, and open passes its result to Flow.
     */
    override fun quest(
        id: Long,
        mode: QuestMode,
        source: QuestSource,
        title: String?
    ): QuestKey = QuestKey(id, mode, source, title)
}
