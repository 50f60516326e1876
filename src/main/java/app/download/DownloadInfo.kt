/*
 * Holds one download record, a URI paired with its download id, with value equality over both
 * fields and a multi-line text form.
 */
package app.download

class DownloadInfo(
    val uri: String,
    val downloadId: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DownloadInfo) {
            return false
        }

        return when {
            uri != other.uri -> false
            downloadId != other.downloadId -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        // Combines both fields with the multiplier 31, so records that are equal under equals
        // always share a hash code.
        result = 31 * result + downloadId.hashCode()
        return result
    }

    override fun toString(): String =
        """
        |Download [
        |  uri: $uri
        |  downloadId: $downloadId
        |]
        """.trimMargin()
}
