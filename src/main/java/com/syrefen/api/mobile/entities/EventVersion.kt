/*
 * Holds the "dataVersion" date, which DateAdapter parses, as version. Two instances are equal when
 * both dates are equal or both are null, and a null date hashes to 0.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

class EventVersion(@SerializedName("dataVersion") @JsonAdapter(DateAdapter::class) val version: Date? = null) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventVersion) return false

    if (version != other.version) return false

    return true
  }

  override fun hashCode(): Int {
    return version?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "EventVersion(version=$version)"
  }
}
