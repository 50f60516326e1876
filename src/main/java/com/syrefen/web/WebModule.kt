/*
 * Registers the Koin singleton that supplies the WebView feature.
 */
package com.syrefen.web

import com.syrefen.Feature
import org.koin.dsl.module

val webModule = module {
    single<Feature.WebView> { WebViewFeature() }
}
