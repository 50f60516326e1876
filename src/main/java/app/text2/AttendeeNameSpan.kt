/*
 * Colors attendee names blue, with one variant for a name that could not be resolved and one that
 * carries the attendee's id and display name.
 */
package app.text2

import android.graphics.Color
import android.text.style.ForegroundColorSpan

sealed class AttendeeNameSpan : ForegroundColorSpan(Color.BLUE) {

    class UnknownAttendeeSpan : AttendeeNameSpan()

    class AttendeeSpan(
        val attendeeId: Long,
        val fullName: CharSequence
    ) : AttendeeNameSpan() {

        /**
         * Equality and hashCode use the same two fields, so equal spans also hash alike. fullName
         * is compared with its own equals, so a String and a differently typed CharSequence
         * holding the same characters may not be equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AttendeeSpan) {
                return false
            }
            if (attendeeId != other.attendeeId) {
                return false
            }
            return if (fullName != other.fullName) {
                false
            } else {
                true
            }
        }

        override fun hashCode(): Int {
            var result = attendeeId.hashCode()
            result = result * 31 + fullName.hashCode()
            return result
        }

        override fun toString(): String {
            return "User(attendeeId=$attendeeId, fullName=$fullName)"
        }
    }
}
