/*
 * Pairs a Status, parsed from the strings Success or Premoderation, with the resulting Feed.Post.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class CreatePostResponse(
    val status: Status,
    val post: Feed.Post
) {

    /**
     * These wire values are capitalised, unlike the camelCase enum strings in the other entities,
     * so the SerializedName strings must match the server exactly.
     */
    enum class Status {
        @SerializedName("Success")
        SUCCESS,
        @SerializedName("Premoderation")
        PREMODERATION
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatePostResponse) return false

        if (status != other.status) return false
        if (post != other.post) return false

        return true
    }

    /**
     * Computes 31 * status hash + post hash over the same two fields equals checks. An enum's
     * hashCode is identity-based, so the value can differ between runs and should not be stored.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + post.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreatePostResponse(status=$status, post=$post)"
    }

}
