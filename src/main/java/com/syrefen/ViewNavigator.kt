/*
 * Declares building a view key or opening content directly, with an optional component id and
 * quest.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import app.quests.QuestData

interface ViewNavigator {

    fun createViewKey(contentId: Long, mode: ViewMode, componentId: String?): Parcelable

    fun open(context: Context, eventId: Long, mode: ViewMode, componentId: String?, quest: QuestData?)
}
