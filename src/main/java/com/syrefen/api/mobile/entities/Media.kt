package com.syrefen.api.mobile.entities

/**
 * Equality includes the private expires, so the same url and headers with a different expires
 * compare unequal. All three fields are lateinit, and equals throws if any is unset.
 */
class Media {
    lateinit var url: String
        private set
    private lateinit var expires: String
    lateinit var headers: Map<String, String>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Media) return false
        if (url != other.url) return false
        if (expires != other.expires) return false
        if (headers != other.headers) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + expires.hashCode()
        result = 31 * result + headers.hashCode()
        return result
    }

    override fun toString(): String {
        return "Media(url=$url, expires=$expires, headers=$headers)"
    }
}
