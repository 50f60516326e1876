/*
 * open and openForItem take a Context, while quest takes none and returns a Parcelable key; open
 * and quest share the id, mode, source and optional title parameters.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import app.quests.QuestData
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestSource

/**
 * Opens quests and builds their keys.
 */
interface QuestNavigator {

    fun open(context: Context, id: Long, mode: QuestMode, source: QuestSource, title: String? = null)

    fun openForItem(context: Context, id: Long, questData: QuestData)

    fun quest(id: Long, mode: QuestMode, source: QuestSource, title: String? = null): Parcelable
}
