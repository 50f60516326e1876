/*
 * Extension functions on DownloadDatabase's class object return the schema and build a database
 * over a driver, so callers never name the internal implementation.
 */
package com.syrefen.downloader.db.servicefiledownloader

import com.squareup.sqldelight.db.SqlDriver
import app.download.DownloadDatabase
import kotlin.reflect.KClass

fun KClass<DownloadDatabase>.schema(): SqlDriver.Schema = DownloadDatabaseImpl.Schema

fun KClass<DownloadDatabase>.newDatabase(driver: SqlDriver): DownloadDatabase = DownloadDatabaseImpl(driver)
