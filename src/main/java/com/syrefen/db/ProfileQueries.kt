package com.syrefen.db

import ji.c_2
import ji.f_2

interface ProfileQueries : f_2 {
    fun deleteById(id: Long)

    fun insert(item: AdvertisementItemRecord)

    /**
     * Every mapper argument is nullable, so mapper must accept null columns.
     */
    fun <T: Any> selectWithMapper(ids: Collection<Long>, eventId: Long, locale: String, mapper: (Long?, String?, Long?, Long?) -> T): c_2<T>
}
