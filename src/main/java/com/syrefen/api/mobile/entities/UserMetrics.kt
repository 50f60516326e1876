/*
 * Carries one activity type; its only value, APP_USAGE, serializes as appUsage.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class UserMetrics(
    val activityType: ActivityType
) {

    enum class ActivityType {
        @SerializedName("appUsage")
        APP_USAGE
    }
}
