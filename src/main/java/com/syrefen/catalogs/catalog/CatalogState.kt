/*
 * Immutable catalog screen state in which every field defaults to null or false, so changes are
 * made through copy.
 */
package com.syrefen.catalogs.catalog

import com.syrefen.catalogs.catalog.module.CatalogAction
import com.brarotix.adapter.ModularItem

data class CatalogState(
    val title: String? = null,
    val items: List<ModularItem>? = null,
    val button: CatalogAction? = null,
    val hasSearch: Boolean = false,
    val progress: Boolean = false,
    val error: Throwable? = null
)
