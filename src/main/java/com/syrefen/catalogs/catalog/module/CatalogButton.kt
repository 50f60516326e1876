/*
 * A shared no-op action callback that ignores its action and index.
 */
package com.syrefen.catalogs.catalog.module

internal val EmptyAction: (CatalogAction, Int) -> Unit = { _, _ -> }

internal fun emptyAction() = EmptyAction
