package com.syrefen.db.coredb

import app.database.b_2

object ScheduleLocationCountMapper : (b_2) -> Long {
    /**
     * The count comes from column 0, which must be non-null.
     */
    override fun invoke(cursor: b_2) = cursor.getLong(0)!!
}
