/*
 * Adds ContentNavigator defaults: DEFAULT mode, nulls for title, quest and component id, and zero
 * orientation and parent id. Both functions pass every argument on unchanged.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import app.quests.QuestData

fun ContentNavigator.open(
    context: Context,
    id: Long,
    mode: ViewMode = ViewMode.DEFAULT,
    title: String? = null,
    quest: QuestData? = null,
    orientation: Int = 0
) {
    open(context, id, mode, title, quest, orientation)
}

fun ContentNavigator.poll(id: Long, mode: ViewMode = ViewMode.DEFAULT, componentId: String? = null, parentId: Int = 0): Parcelable {
    return createIntent(id, mode, componentId, parentId)
}
