/*
 * Koin wiring for Picasso. Downloads use an OkHttp client backed by a disk cache in the app cache
 * directory, bundled assets are tried through the request handler, and the memory cache is the
 * required-key wrapper around Picasso's LruCache.
 */
package com.syrefen.picasso

import com.syrefen.api.common.setTimeouts
import com.squareup.picasso.Downloader
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestHandler
import com.squareup.picasso.Cache as PicassoCache
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.module.Module
import storage.calculateDiskCacheSize

val module: Module = module {
    // Named qualifiers keep this client and this disk cache apart from any other OkHttpClient or
    // Cache in the graph.
    val okHttpLabel = named("picasso-okhttp")
    val cacheLabel = named("picasso-cache")

    single { OkHttpDownloader(get(okHttpLabel)) } bind Downloader::class

    single { AssetImageHandler(get(), getProperty("assets.images.path")) } bind RequestHandler::class

    single<PicassoCache> { CachingDownloader(LruCache(androidContext())) }

    single {
        Picasso.Builder(androidContext())
            .downloader(get())
            .addRequestHandler(get())
            .memoryCache(get())
            .build()
    }

    single<ImageRepository> {
        DefaultImageDownloader(get(), get(), getProperty("assets.images.path"))
    }

    single(okHttpLabel) {
        OkHttpClient.Builder()
            .cache(get(cacheLabel))
            .setTimeouts()
            .apply { getOrNull<InterceptorProvider>()?.interceptors?.forEach(::addInterceptor) }
            .build()
    }

    single(cacheLabel) {
        androidContext().run {
            // The directory is created first, so the size calculation and OkHttp's cache see a
            // path that exists.
            val dir = File(cacheDir, "picasso-cache").apply { if (!exists()) mkdirs() }
            Cache(dir, dir.calculateDiskCacheSize())
        }
    }
}
