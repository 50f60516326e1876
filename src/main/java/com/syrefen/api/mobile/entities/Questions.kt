/*
 * Gson models for questions: posted items, like counts per question, a posting status and
 * per-session counts stamped with a date. DateAdapter parses every date here instead of Gson's
 * default date handling.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import java.util.Date
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

interface Questions {

  enum class Status {
    @SerializedName("success") SUCCESS,
    @SerializedName("premoderation") PREMODERATION,
    @SerializedName("error") ERROR
  }

  data class Item(
      val id: Long,
      val message: String,
      @JsonAdapter(DateAdapter::class)
      val date: Date,
      val attendeeId: Long?,
      val anonymous: Boolean,
      val canDelete: Boolean
  )

  data class Likes(
      val questionId: Long,
      val count: Int,
      val likedByMe: Boolean
  )

  data class Count(
      @SerializedName("questions")
      val items: List<Item>,
      @JsonAdapter(DateAdapter::class)
      val date: Date
  ) {

    /**
     * Inside Count this nested Item shadows the outer one, so items holds sessionId/count pairs,
     * not questions.
     */
    data class Item(
        val sessionId: Long,
        val count: Long
    )
  }
}
