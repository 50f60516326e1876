/*
 * Client platform values, written to JSON as "android" or "ios".
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

enum class Platform {
  @SerializedName("android") ANDROID,
  @SerializedName("ios") IOS
}
