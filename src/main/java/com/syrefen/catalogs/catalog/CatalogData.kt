/*
 * Holds a parent catalog and an optional folder catalog, null when absent.
 */
package com.syrefen.catalogs.catalog

import com.syrefen.api.mobile.entities.Catalog

data class CatalogData(
    val parent: Catalog,
    val folder: Catalog? = null
)
