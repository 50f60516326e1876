package com.syrefen.polls

import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.database.SqlDriver

// Driver callback that switches the polls database to synchronous=NORMAL.
class NormalSyncCallback(schema: SqlDriver.Schema) : AndroidSqliteDriver.Callback(schema) {
  override fun b(db: SupportSQLiteDatabase) {
    super.b(db)
    db.Q0()
    // NORMAL syncs to disk less often than FULL, so the latest commits may be lost on power
    // failure.
    db.F0("PRAGMA synchronous=NORMAL")
  }
}
