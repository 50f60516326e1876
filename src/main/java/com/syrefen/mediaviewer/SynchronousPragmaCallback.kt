/*
 * Callback that, on each open of the SQLDelight Android database, turns on write-ahead logging.
 */
package com.syrefen.mediaviewer

import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

class SynchronousPragmaCallback(schema: SqlDriver.Schema) : AndroidSqliteDriver.Callback(schema) {
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        db.enableWriteAheadLogging()
        // Sets synchronous to NORMAL on every open, after WAL is enabled.
        db.execSQL("PRAGMA synchronous=NORMAL")
    }
}
