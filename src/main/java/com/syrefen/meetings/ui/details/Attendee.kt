/*
 * Pairs an attendee's name with an image string that may be null.
 */
package com.syrefen.meetings.ui.details

data class Attendee(
    val name: String,
    val image: String?
)
