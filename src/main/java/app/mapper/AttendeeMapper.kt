/*
 * Maps mobile API attendees to database rows: one record per list item, a role, and one value row
 * per text field.
 */
package app.mapper

import com.syrefen.api.mobile.entities.Attendee
import com.syrefen.api.mobile.entities.Attendees
import com.syrefen.db.AttendeeItem as AttendeeRecord
import com.syrefen.db.AttendeeRole
import com.syrefen.db.AttendeeTextValues as AttendeeValuesRecord

fun Attendees.Item.toAttendeeRecord() = AttendeeRecord(
    id,
    eventId,
    locale,
    firstName,
    lastName,
    company,
    position,
    thumbnail,
    authorized
)

/**
 * A null role and ATTENDEE both give ATTENDEE; every other role maps to SPEAKER.
 */
fun Attendee.Role?.toAttendeeRole() = when (this) {
    null -> AttendeeRole.ATTENDEE
    Attendee.Role.ATTENDEE -> AttendeeRole.ATTENDEE
    else -> AttendeeRole.SPEAKER
}

/**
 * Non-text fields are dropped; each row pairs the attendee's id and locale with the field's id.
 */
fun Attendee.toAttendeeValues(): List<AttendeeValuesRecord> = this.fields.filterIsInstance<Attendee.AttendeeValue.Text>().map {
    AttendeeValuesRecord(
        this.id,
        it.id,
        this.locale,
        it.type,
        it.value
    )
}
