package com.syrefen.quests.quest

import android.content.Context
import android.util.Size
import app.quests2.QuestStageItem
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestSource
import kotlinx.coroutines.flow.Flow

interface QuestStore {

    /**
     * Plain class without equals, so two configs with identical fields compare unequal.
     */
    class QuestConfig(
        val questId: Long,
        val title: String?,
        val mode: QuestMode,
        val source: QuestSource,
        val displaySize: Size,
        val baseUrl: String
    )

    val state: Flow<QuestState>

    /**
     * Nullable: callers must handle null before reading questId or baseUrl.
     */
    val config: QuestConfig?

    fun observeIds(): Flow<List<Long>>

    fun observeConfig(): Flow<QuestEvent>

    suspend fun attach(context: Context, stage: QuestStageItem)

    suspend fun load(context: Context)

    suspend fun launch(context: Context)

    fun reset()
}
