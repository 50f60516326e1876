/*
 * Every field is nullable and defaults to null, so any subset may be given.
 */
package com.syrefen.api.mobile.entities

data class QuickstartProfile(
  val firstName: String? = null,
  val lastName: String? = null,
  val thumbnail: String? = null,
  val company: String? = null,
  val position: String? = null
)
