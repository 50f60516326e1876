/*
 * Pairs catalog data with a list of longs, both passed through unchanged.
 */
package com.syrefen.catalogs.catalog

public suspend fun collectPair(catalogData: CatalogData, list: List<Long>): Pair<CatalogData, List<Long>> {
  return catalogData to list
}
