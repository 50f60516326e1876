/*
 * Configures each connection the polls driver opens, turning on write-ahead logging and then fewer
 * fsyncs per commit.
 */
package com.syrefen.polls

import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

// Driver callback that switches the polls database to synchronous=NORMAL.
class NormalSyncCallback(schema: SqlDriver.Schema) : AndroidSqliteDriver.Callback(schema) {
  override fun onConfigure(db: SupportSQLiteDatabase) {
    super.onConfigure(db)
    db.enableWriteAheadLogging()
    // Under write-ahead logging, NORMAL keeps the file consistent, but a power loss can drop the
    // most recent commits.
    db.execSQL("PRAGMA synchronous=NORMAL")
  }
}
