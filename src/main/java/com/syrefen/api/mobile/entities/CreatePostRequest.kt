/*
 * Holds post text with an optional reply id and an optional image id.
 */
package com.syrefen.api.mobile.entities

data class CreatePostRequest(
    val text: String,
    val replyToId: Long?,
    val imageId: Long?
) {

    /**
     * Compares exactly the three properties that hashCode mixes, so equal requests always produce
     * equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatePostRequest) return false

        if (text != other.text) return false
        if (replyToId != other.replyToId) return false
        if (imageId != other.imageId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null id contributes 0; for example, text "a" with both ids null gives 97, then 31 * 97
        // = 3007, then 31 * 3007 = 93217.
        result = 31 * result + (replyToId?.hashCode() ?: 0)
        result = 31 * result + (imageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreatePostRequest(text=$text, replyToId=$replyToId, imageId=$imageId)"
    }
}
