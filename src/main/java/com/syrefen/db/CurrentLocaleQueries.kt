/*
 * Declares SQLDelight queries over rows with an id and a locale. Because it extends Transacter,
 * these can run inside transactions.
 */
package com.syrefen.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CurrentLocaleQueries : Transacter {

    fun selectNameById(
        id: Long,
    ): Query<String>

    fun <T : Any> mapQuery(
        mapper: (
            id: Long,
            locale: String,
        ) -> T,
    ): Query<T>

    fun addListener(
        currentLocale: CurrentLocale,
    )
}
