package com.syrefen.mediaviewer.db.featuremediaviewer

import app.database.SqlDriver
import media.position.MediaViewerDatabase
import app.property.Matchable

/**
 * The receiver is unused; both calls resolve to MediaPositionsDatabaseImpl.
 */
public fun Matchable<MediaViewerDatabase>.schemaOf(): SqlDriver.SqlSchema = MediaPositionsDatabaseImpl.MediaPositionsSchema

public fun Matchable<MediaViewerDatabase>.createDatabase(driver: SqlDriver): MediaViewerDatabase = MediaPositionsDatabaseImpl(driver)
