package com.syrefen.catalogs.catalog.module

/**
 * One shared no-op instance, so every caller receives the same lambda object.
 */
private val EmptyAction: (CatalogButton, Int) -> Unit = { _, _ -> }

internal fun emptyAction() = EmptyAction
