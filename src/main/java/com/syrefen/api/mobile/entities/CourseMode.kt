/*
 * Carries one flag, written and read as isAdminMode in JSON.
 */
package com.syrefen.api.mobile.entities

import com.google.gson.annotations.SerializedName

data class CourseMode(
    @SerializedName("isAdminMode")
    val admin: Boolean
)
