/*
 * open needs a Context, while createIntent and createRoute take none and just return a Parcelable
 * key built from their arguments.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import app.quests.QuestData

/**
 * Opens polls and builds their keys.
 */
interface ContentNavigator {

    fun open(context: Context, id: Long, viewMode: ViewMode, title: String?, quest: QuestData?, questState: Int)

    fun createIntent(id: Long, viewMode: ViewMode, title: String?, questState: Int): Parcelable

    fun createRoute(route: String?): Parcelable
}
