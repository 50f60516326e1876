/*
 * Loads the catalog named by the view model's params and publishes it, or publishes an error
 * state. Progress is shown first. With a section id, the cached or fetched catalog is searched for
 * that section. Otherwise the fetch runs alongside clearing any quest stage data.
 */
package com.syrefen.catalogs.catalog

import com.syrefen.api.mobile.entities.Catalog
import com.syrefen.catalogs.data.findCatalogById
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger

public suspend fun CoroutineScope.loadCatalog(model: CatalogViewModel) {
  try {
    val uiStateFlow: MutableStateFlow<CatalogState> = model.getUiState()
    uiStateFlow.value = CatalogState(title = model.params.title, progress = true)
    val catalogFlow = model.getCatalogFlow()
    val catalogData: CatalogData
    if (model.params.sectionId != null) {
      val catalogs = model.getCatalogs()
      val catalog =
          catalogs.getOrFetchCatalog(
              model.params.catalogId,
          )
      val subCatalog: Catalog? =
          findCatalogById(
              catalog,
              model.params.sectionId,
          )
      catalogData =
          if (subCatalog != null) {
            CatalogData(catalog, subCatalog)
          } else {
            // A missing section ends up as an error state through the catch below.
            throw NoSuchElementException()
          }
    } else {
      // Fetch the catalog while the stage data is being processed, then wait for both.
      val catalogAsync =
          async {
            model.getCatalogs().fetchCatalog(
                    model.params.catalogId,
                )
          }

      // join() makes stage data deletion finish before the catalog is awaited and published.
      launch {
        val store = model.params.questStage
        if (store == null) return@launch
        store.deleteData()
      }.join()
      val catalog = catalogAsync.await()
      catalogData = CatalogData(catalog)
    }

    catalogFlow.value = catalogData
  } catch (e: CancellationException) {
    throw e
  } catch (e: Throwable) {
    // Any other failure is logged, then replaces the whole UI state.
    Logger.log("Catalog", "Unable to load a catalog: $e")
    val uiStateFlow: MutableStateFlow<CatalogState> = model.getUiState()
    uiStateFlow.value = CatalogState(title = model.params.title, error = e)
  }
}
