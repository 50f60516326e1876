package com.syrefen.api.mobile.entities

import qg.SerializedName

/**
 * Written and read in JSON as "android" and "ios".
 */
enum class Platform {
  @SerializedName("android") ANDROID,
  @SerializedName("ios") IOS
}
