package com.syrefen.db.coredb

import app.database.b_2

object ScheduleDaysCountMapper : (b_2) -> Long {
    /**
     * Reads the single count column; a null result throws NullPointerException.
     */
    override fun invoke(cursor: b_2) = cursor.getLong(0)!!
}
