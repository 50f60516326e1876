package com.syrefen.downloader

import app.download.DownloadDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val downloaderModule = module {
    // The download rows outlive the process, so findFile still finds files downloaded earlier.
    single { DownloadDatabase(AndroidSqliteDriver(DownloadDatabase.Schema, androidContext(), "app-db-downloads")) }
    single<FileDownloader> { DefaultFileDownloader(androidContext(), get<DownloadDatabase>().dao) }
}
