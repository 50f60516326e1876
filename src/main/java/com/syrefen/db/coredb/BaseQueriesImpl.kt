/*
 * A private transacter over the driver that declares no queries itself.
 */
package com.syrefen.db.coredb

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

private class BaseQueriesImpl(
  private val database: CoreDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver)
