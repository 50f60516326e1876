/*
 * Wraps the "currentTime" value, which DateAdapter parses, and compares instances by that date
 * alone.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

class EventTime {

  @SerializedName("currentTime")
  @JsonAdapter(DateAdapter::class)
  var currentTime: Date? = null
    /**
     * The private setter leaves filling this to Gson, which sets fields by reflection, so callers
     * can only read it.
     */
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventTime) return false

    if (currentTime != other.currentTime) return false

    return true
  }

  override fun hashCode(): Int {
    return currentTime?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "EventTime(currentTime=$currentTime)"
  }
}
