/*
 * Immutable snapshot of search results and loading flag rendered by the view.
 */
package com.syrefen.catalogs.search

import com.brarotix.adapter.ModularItem

data class CatalogSearchState(
    val items: List<ModularItem>? = null,
    val progress: Boolean = false,
)
