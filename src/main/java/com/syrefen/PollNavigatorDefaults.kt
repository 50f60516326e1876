package com.syrefen

import android.content.Context
import android.os.Parcelable
import quests.QuestData

/**
 * Orientation defaults to 0, mode to DEFAULT, and the other optional values to null; the call
 * reaches the member.
 */
fun ContentNavigator.open(
    context: Context,
    id: Long,
    mode: ViewMode = ViewMode.DEFAULT,
    componentId: String? = null,
    quest: QuestData? = null,
    orientation: Int = 0
) {
    open(context, id, mode, componentId, quest, orientation)
}

/**
 * parentId defaults to 0; as above, the call reaches the interface member.
 */
fun ContentNavigator.poll(id: Long, mode: ViewMode = ViewMode.DEFAULT, componentId: String? = null, parentId: Int = 0): Parcelable {
    return poll(id, mode, componentId, parentId)
}
