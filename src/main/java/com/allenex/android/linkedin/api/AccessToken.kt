/*
 * Gson fills this from the token endpoint's JSON; getAccessToken reads only value.
 */
package com.allenex.android.linkedin.api

import com.google.gson.annotations.SerializedName

data class AccessToken(
        @SerializedName("access_token") val value: String?,
        @SerializedName("expires_in") val expiresIn: Long)
