package com.syrefen.db

import ji.c_2
import ji.f_2

interface RecordDao : f_2 {

    fun insertRecord(record: IndoorMap2)

    /**
     * Scoped by event and locale only; no per-record key is taken.
     */
    fun deleteRecord(eventId: kotlin.Long,
                     contentLocale: kotlin.String)

    fun queryRecord(eventId: kotlin.Long,
                    contentLocale: kotlin.String): c_2<IndoorMap3>
}
