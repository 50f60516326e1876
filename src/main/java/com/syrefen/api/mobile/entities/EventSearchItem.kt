/*
 * Holds one event search hit as read through Gson. Equality and hashing cover all five fields, so
 * two hits match only when every field is equal, with null counting as equal to null.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

class EventSearchItem(
  val uuid: String? = null,
  val id: Long? = null,
  val publicId: String? = null,
  val status: Status? = null,
  val token: String? = null
) {

  /**
   * Gson reads the JSON strings "name", "eventId" and "pin" into these constants, and an absent
   * status leaves the field null.
   */
  enum class Status {

    @SerializedName("name")
    NAME,

    @SerializedName("eventId")
    EVENT_ID,

    @SerializedName("pin")
    PIN
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventSearchItem) return false

    if (uuid != other.uuid) return false
    if (id != other.id) return false
    if (publicId != other.publicId) return false
    if (status != other.status) return false
    if (token != other.token) return false

    return true
  }

  override fun hashCode(): Int {
    // Each null field adds 0, so an item with every field null hashes to 0.
    var result = uuid?.hashCode() ?: 0
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (publicId?.hashCode() ?: 0)
    result = 31 * result + (status?.hashCode() ?: 0)
    result = 31 * result + (token?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "EventSearchItem(uuid=$uuid, id=$id, publicId=$publicId, status=$status, token=$token)"
  }
}
