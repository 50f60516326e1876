/*
 * SQLDelight operations to insert a download, query its id by URI and delete it by id.
 */
package app.download

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.Query

interface DownloadDao : Transacter {

    fun insert(item: DownloadInfo)

    fun findIdByUri(uri: String): Query<Long>

    fun delete(downloadId: Long)
}
