/*
 * Declares a quest store that publishes its state, id list and config events as flows. It offers
 * suspend calls to attach a stage, load and launch, plus a plain synchronous reset.
 */
package com.syrefen.quests.quest

import android.content.Context
import android.util.Size
import app.quests2.QuestStageItem
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestSource
import kotlinx.coroutines.flow.Flow

interface QuestStore {

    class QuestConfig(
        val id: Long,
        val title: String?,
        val mode: QuestMode,
        val source: QuestSource,
        val size: Size,
        val baseUrl: String
    )

    val state: Flow<QuestState>

    val config: QuestConfig

    fun observeIds(): Flow<List<Long>>

    fun observeConfig(): Flow<QuestEvent>

    suspend fun attach(context: Context, stage: QuestStageItem)

    suspend fun load(context: Context)

    suspend fun launch(context: Context)

    fun reset()
}
