/*
 * Koin module providing one shared Renderer built from the Android context; Java sees it as
 * richTextModuleOf.
 */
package com.syrefen.richtext

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val richTextModule = module {
    single<Renderer> { DefaultRichTextService(androidContext()) }
}

@JvmName("richTextModuleOf")
fun getRichTextModule() = richTextModule
