/*
 * Carries the application id, search text and optional captcha for an event search, and the
 * internal constructor limits creation to this module.
 */
package com.syrefen.api.mobile.entities

class EventSearchRequest internal constructor(
  val applicationPublicId: String,
  val search: String,
  private val captcha: Captcha?
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventSearchRequest) return false

    if (applicationPublicId != other.applicationPublicId) return false
    if (search != other.search) return false
    // The private captcha still takes part in equality, hashing and toString, so two requests that
    // differ only in captcha are unequal.
    if (captcha != other.captcha) return false

    return true
  }

  override fun hashCode(): Int {
    var result = applicationPublicId.hashCode()
    result = 31 * result + search.hashCode()
    result = 31 * result + (captcha?.hashCode() ?: 0)
    return result
  }

  override fun toString() =
      "EventSearchRequest(applicationPublicId=$applicationPublicId, search=$search, captcha=$captcha)"
}
