/*
 * Defines the SQLDelight database that holds the download DAO. Its companion exposes the generated
 * schema and builds an instance from a driver, so callers can write DownloadDatabase(driver).
 */
package app.download

import com.squareup.sqldelight.db.SqlDriver
import com.syrefen.downloader.db.servicefiledownloader.newDatabase
import com.syrefen.downloader.db.servicefiledownloader.schema
import com.squareup.sqldelight.Transacter

interface DownloadDatabase : Transacter {

    val dao: DownloadDao

    companion object {
        val Schema: SqlDriver.Schema
            get() = DownloadDatabase::class.schema()

        operator fun invoke(driver: SqlDriver): DownloadDatabase =
            DownloadDatabase::class.newDatabase(driver)
    }
}
