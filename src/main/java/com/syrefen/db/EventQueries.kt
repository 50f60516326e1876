package com.syrefen.db

import ji.f_2

interface EventQueries : f_2 {
    fun deleteById(id: Long)

    fun insert(event: AdvertisementGroup)
}
