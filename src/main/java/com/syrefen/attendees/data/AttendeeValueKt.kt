package com.syrefen.attendees.data

internal val attendeeValueMapper: (String, String, String) -> AttendeeValue = { fieldId, type, value ->
    AttendeeValue(fieldId, type, value)
}

/**
 * The first matching field wins. Returns null when no field has this id.
 */
internal fun List<AttendeeValue>.findValue(fieldId: String) = firstOrNull { it.fieldId == fieldId }?.value
