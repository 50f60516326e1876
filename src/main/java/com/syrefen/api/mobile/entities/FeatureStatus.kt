/*
 * Reports one feature and its readiness as read by Gson. The raw fields stay nullable, and the
 * public getters fall back to UNKNOWN when they are null.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

class FeatureStatus {

  enum class Feature {

    @SerializedName("chat")
    CHATS,

    @SerializedName("attendees")
    ATTENDEES,

    /**
     * UNKNOWN has no SerializedName and serves as the getters' fallback when the field stays null.
     */
    UNKNOWN
  }

  enum class Status {

    @SerializedName("notReady")
    NOT_READY,

    @SerializedName("ready")
    READY,

    @SerializedName("error")
    ERROR,

    UNKNOWN
  }

  @SerializedName("feature")
  private var _feature: Feature? = null
  val feature
    get() = _feature ?: Feature.UNKNOWN

  @SerializedName("featureStatus")
  private var _status: Status? = null
  val status
    get() = _status ?: Status.UNKNOWN

  /**
   * With no SerializedName, Gson fills this from the JSON key errorMessage, and only equals,
   * hashCode and toString read it.
   */
  private var errorMessage: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeatureStatus) return false

    // Equality compares the raw fields, so a null feature and an explicit UNKNOWN are unequal even
    // though both getters return UNKNOWN.
    if (_feature != other._feature) return false
    if (_status != other._status) return false
    if (errorMessage != other.errorMessage) return false

    return true
  }

  override fun hashCode(): Int {
    var result = _feature?.hashCode() ?: 0
    result = 31 * result + (_status?.hashCode() ?: 0)
    result = 31 * result + (errorMessage?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "FeatureStatus(_feature=$_feature, _status=$_status, errorMessage=$errorMessage)"
  }
}
