/*
 * Immutable description of one session attachment: server id, required title, optional mime type,
 * url and size, and a flag marking it external. equals, hashCode and toString cover all six
 * properties.
 */
package com.syrefen.db

class SessionDetailsAttachment(val serverId: kotlin.Long,
                               val title: kotlin.String,
                               val mime: kotlin.String?,
                               val url: kotlin.String?,
                               val size: kotlin.Long?,
                               val external: kotlin.Boolean) {

    /**
     * size is a nullable Long, so != compares by value and two nulls count as equal.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true

        if (other !is SessionDetailsAttachment) return false
        if (serverId != other.serverId) return false
        if (title != other.title) return false
        if (mime != other.mime) return false
        if (url != other.url) return false
        if (size != other.size) return false
        if (external != other.external) return false

        return true
    }

    /**
     * external adds 1 or 0 rather than its Boolean.hashCode, and a null mime, url or size adds 0.
     */
    override fun hashCode(): kotlin.Int {
        var result = serverId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (mime?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (if (external) 1 else 0)
        return result
    }

    /**
     * The printed label isExternal differs from the property name external, so log searches must
     * use isExternal.
     */
    override fun toString(): kotlin.String {
        return """
        |SessionDetailsAttachment [
        |  serverId: $serverId
        |  title: $title
        |  mime: $mime
        |  url: $url
        |  size: $size
        |  isExternal: $external
        |]
        """.trimMargin()
    }
}
