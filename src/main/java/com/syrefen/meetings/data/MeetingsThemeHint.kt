/*
 * Stores a profile's text with its lastUsageAt date; only this module constructs it.
 */
package com.syrefen.meetings.data

import java.util.Date

data class MeetingsThemeHint internal constructor(
    val profileId: Long,
    val text: String,
    val lastUsageAt: Date,
)
