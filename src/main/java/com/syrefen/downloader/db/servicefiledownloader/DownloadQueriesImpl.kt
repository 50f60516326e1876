/*
 * Runs the download table's SQL behind DownloadDao. Writes go through driver.execute and then
 * notify listeners, while findIdByUri returns a Query that reads the table when executed. Each
 * statement carries a fixed integer identifier that the driver can use to cache it, and writes
 * pass the same identifier to notifyQueries. Listeners sit in the queries list, which dao.queries
 * resolves to, so insert and delete refresh live findIdByUri queries.
 */
package com.syrefen.downloader.db.servicefiledownloader

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import app.download.DownloadDao
import app.download.DownloadInfo

internal class DownloadQueriesImpl(
    private val database: DownloadDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), DownloadDao {

    /**
     * INSERT OR REPLACE overwrites the downloadId of an existing uri instead of failing on the
     * primary key.
     */
    override fun insert(download: DownloadInfo) {
        driver.execute(2096427285, """
        |INSERT OR REPLACE
        |INTO download VALUES (?, ?)
        """.trimMargin(), 2) {
            bindString(1, download.uri)
            bindLong(2, download.downloadId)
        }
        notifyQueries(2096427285) { database.dao.queries }
    }

    /**
     * Deletes every row with this downloadId, because only uri is unique and several uris may
     * share one id.
     */
    override fun delete(downloadId: Long) {
        driver.execute(1944761351, """
        |DELETE
        |FROM download
        |WHERE downloadId = ?
        """.trimMargin(), 1) {
            bindLong(1, downloadId)
        }
        notifyQueries(1944761351) { database.dao.queries }
    }

    override fun findIdByUri(uri: String): Query<Long> {
        // The column is NOT NULL, so the assertion holds for any row found. When no row matches,
        // the query yields no result.
        return DownloadIdQuery(uri) { cursor ->
            cursor.getLong(0)!!
        }
    }

    /**
     * Being inner, it shares the outer driver and queries list. The uri is captured at creation
     * and bound again on each execute.
     */
    private inner class DownloadIdQuery<out T : Any>(
        val uri: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(queries, mapper) {
        override fun execute() = driver.executeQuery(1750626335, """
        |SELECT downloadId
        |FROM download
        |WHERE uri = ?
        """.trimMargin(), 1) {
            bindString(1, uri)
        }

        override fun toString(): String = "Download.sq:downloadId"
    }

    /**
     * Copy-on-write lets listeners be added or removed while a notification iterates the list.
     */
    internal val queries: MutableList<Query<*>> = copyOnWriteList()
}
