/*
 * Koin module that provides a FileLogger as the singleton LogExporter and creates FileLoggerSetup
 * eagerly with that exporter.
 */
@file:JvmName("LoggerModuleKt")

package com.syrefen.service

import com.clean.country.BuildConfig
import java.io.File
import app.logging.FileLogger
import app.logging.LogExporter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val loggerModule = module {
    single<LogExporter> {
        FileLogger(
            LogExporter.LoggerSettings(
                "syrefen",
                {
                    // Logs go to a logs folder under the first external cache directory, and the
                    // lambda returns null when there is none.
                    androidContext().externalCacheDirs.firstOrNull()
                        ?.let { File(it, "logs") }
                },
                BuildConfig.BUILD_TYPE == "release"
            )
        )
    }

    // createdAtStart makes Koin build this when the application starts instead of on first lookup.
    single(createdAtStart = true) { FileLoggerSetup(get()) }
}
