/*
 * Shared date helpers: PATTERN finds a fraction of three or more digits for DateAdapter.parse2,
 * and formatDate renders UTC ISO-8601 text.
 */
@file:JvmName("DateAdapterKt")

package com.syrefen.api.common.entities

import com.google.gson.internal.bind.util.ISO8601Utils
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern

internal val PATTERN = Pattern.compile("\\.[0-9]{3,}")

fun Date.formatDate(includeMs: Boolean, withTz: Boolean): String {
    var dateStr = ISO8601Utils.format(this, includeMs, TimeZone.getTimeZone("GMT"))

    if (!withTz) {
        // Drops the trailing Z that GMT formatting produces.
        dateStr = dateStr.replace("Z", "")
    }

    return dateStr
}
