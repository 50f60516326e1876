package com.syrefen.db

import com.squareup.sqldelight.Query

/**
 * Reads only the first row, and use closes the cursor even if mapper throws. An empty result gives
 * null.
 */
internal fun <RowType : Any> Query<RowType>.firstOrNull(): RowType? =
    execute().use { cursor ->
        if (cursor.next()) {
            mapper(cursor)
        } else {
            null
        }
    }

// Splits the collection so each chunk fits the SQL parameter limit alongside the other query parameters.
internal fun <T> Collection<T>.chunked(queryParams: Int): Collection<Collection<T>> =
    asIterable().chunked(DEFAULT_QUERY_PARAMS_LIMIT - queryParams - 1)

/**
 * "foo  bar" becomes "foo* bar*"; blank input gives just "*".
 */
internal fun String.toSearchPattern(): String =
    split(' ').filter { it.isNotEmpty() }.joinToString(separator = "* ", postfix = "*")

/**
 * chunked(2) makes 996-item chunks; 998 or more gives size zero and throws.
 */
private const val DEFAULT_QUERY_PARAMS_LIMIT = 999
