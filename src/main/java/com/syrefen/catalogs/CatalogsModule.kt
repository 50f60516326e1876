/*
 * Registers the catalogs feature's dependencies with Koin: one shared navigator and repository,
 * two view models, and a router and item mapper that are built anew on each request. The view
 * models and the mapper take one argument from the parameters given at injection, so callers must
 * pass it.
 */
package com.syrefen.catalogs

import com.syrefen.ViewNavigator
import com.syrefen.catalogs.catalog.CatalogRouter
import com.syrefen.catalogs.catalog.CatalogViewModel
import com.syrefen.catalogs.catalog.DefaultCatalogRouter
import com.syrefen.catalogs.catalog.module.CatalogItemMapper
import com.syrefen.catalogs.data.CatalogsRepository
import com.syrefen.catalogs.search.CatalogSearchViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.ui.util.getAvailableWindowSize

val catalogsModule = module {
    single<ViewNavigator> { DefaultCatalogNavigator() }

    viewModel<CatalogViewModel> {
        // The first argument comes from the injection parameters through it.get(), and the other
        // nine are resolved from the container by type.
        CatalogViewModel(
                it.get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }

    viewModel<CatalogSearchViewModel> {
        CatalogSearchViewModel(
                it.get(),
                get(), get(), get(), get()
        )
    }

    factory<CatalogRouter> {
        DefaultCatalogRouter(
                get(), get(), get(), get(), get(), get()
        )
    }

    factory {
        // The window size is read from the Android context each time a mapper is created.
        CatalogItemMapper(get(), it.get(), androidContext().getAvailableWindowSize())
    }

    single { CatalogsRepository(get()) }
}
