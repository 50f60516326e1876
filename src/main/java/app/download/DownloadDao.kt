package app.download

import db.DatabaseHelper
import db.Query

/**
 * Stores DownloadInfo rows, looked up by uri.
 */
interface DownloadDao : DatabaseHelper {

    fun insert(item: DownloadInfo)

    fun findIdByUri(uri: String): Query<Long>

    /**
     * Removes by downloadId alone.
     */
    fun delete(downloadId: Long)
}
