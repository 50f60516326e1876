/*
 * Holder for question likes; the list defaults to empty rather than null.
 */
package com.syrefen.api.mobile.entities

data class QuestionLikesResponse(
    val likes: List<Questions.Likes> = emptyList()
)
