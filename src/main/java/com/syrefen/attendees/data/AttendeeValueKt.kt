/*
 * Builds Text from value rows, turning null values into empty strings, and finds values by field
 * id.
 */
package com.syrefen.attendees.data

internal val attendeeValueMapper: (String, String, String?) -> Text = { fieldId, type, value ->
    Text(fieldId, type, value.orEmpty())
}

internal fun List<Text>.findValue(fieldId: String) = firstOrNull { it.fieldId == fieldId }?.value
