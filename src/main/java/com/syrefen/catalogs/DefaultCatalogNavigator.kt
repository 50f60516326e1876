/*
 * Opens catalog screens by passing a CatalogKey to Flow's set for the given context, and builds
 * the same kind of key for callers that navigate on their own.
 */
package com.syrefen.catalogs

import android.content.Context
import com.syrefen.ViewMode
import com.syrefen.ViewNavigator
import com.syrefen.catalogs.catalog.CatalogKey
import flow.Flow
import app.quests.QuestData

internal class DefaultCatalogNavigator : ViewNavigator {

    override fun open(context: Context, catalogId: Long, viewMode: ViewMode, catalogIds: String?, quest: QuestData?) {
        // A quest is passed as the selection and turns selection off, so items are selectable only
        // when quest is null.
        Flow.get(context).set(CatalogKey(catalogId, viewMode = viewMode, query = catalogIds, selection = quest, selectable = quest == null))
    }

    override fun createViewKey(catalogId: Long, viewMode: ViewMode, catalogIds: String?) = CatalogKey(catalogId, viewMode = viewMode, query = catalogIds)

}
