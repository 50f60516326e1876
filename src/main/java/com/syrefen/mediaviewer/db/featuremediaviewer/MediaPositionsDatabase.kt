/*
 * Extension functions on the KClass of MediaViewerDatabase that return the position schema and
 * build a database over a given SqlDriver.
 */
package com.syrefen.mediaviewer.db.featuremediaviewer

import com.squareup.sqldelight.db.SqlDriver
import media.position.MediaViewerDatabase
import kotlin.reflect.KClass

public fun KClass<MediaViewerDatabase>.schemaOf(): SqlDriver.Schema = MediaPositionsDatabaseImpl.MediaPositionsSchema

public fun KClass<MediaViewerDatabase>.createDatabase(driver: SqlDriver): MediaViewerDatabase = MediaPositionsDatabaseImpl(driver)
