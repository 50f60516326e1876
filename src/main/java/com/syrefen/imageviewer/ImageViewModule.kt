/*
 * Registers a single ImageViewerLauncher as the Koin-provided UrlNavigator.
 */
package com.syrefen.imageviewer

import org.koin.dsl.module
import com.syrefen.UrlNavigator

val imageViewerModule = module {
    single<UrlNavigator> { ImageViewerLauncher() }
}
