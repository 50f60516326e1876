/*
 * Defaults open to DEFAULT mode and a null component id and quest, then forwards to the member.
 */
package com.syrefen

import android.content.Context
import app.quests.QuestData

fun ViewNavigator.open(
    context: Context,
    id: Long,
    mode: ViewMode = ViewMode.DEFAULT,
    componentId: String? = null,
    quest: QuestData? = null
) {
    open(context, id, mode, componentId, quest)
}
