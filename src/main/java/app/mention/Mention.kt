/*
 * Sealed set of mention choices: one attendee with profile details, or an everyone-style entry.
 */
package app.mention

sealed interface Mention {

    data class User(
        val attendeeId: Long,
        val fullName: String,
        val thumbnail: String?,
        val company: String?
    ): Mention


    data class All(
        val text: String,
        val hint: String
    ): Mention

}
