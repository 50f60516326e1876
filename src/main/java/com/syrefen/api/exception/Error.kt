/*
 * One entry of a meeting error body as Gson reads it; any field absent from the JSON stays null.
 */
package com.syrefen.api.exception

import com.google.gson.annotations.SerializedName

internal data class Error(
    @SerializedName("errorId") val id: MeetingsException.Id? = null,
    @SerializedName("action") val action: MeetingsException.Action? = null,
    @SerializedName("message") val message: String? = null
)
