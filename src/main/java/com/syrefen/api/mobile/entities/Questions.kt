package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import java.util.Date
import qg.b_2
import qg.c_2

interface Questions {

  enum class Status {
    @c_2("success") SUCCESS,
    @c_2("premoderation") PREMODERATION,
    @c_2("error") ERROR
  }

  data class Item(
      val id: Long,
      val message: String,
      @b_2(DateAdapter::class)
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

  /**
   * Inside Count, Item resolves to the nested Count.Item. So items holds per-session counts, not
   * Questions.Item.
   */
  data class Count(
      @c_2("questions")
      val items: List<Item>,
      @b_2(DateAdapter::class)
      val date: Date
  ) {

    data class Item(
        val sessionId: Long,
        val count: Long
    )
  }
}
