/*
 * Holds the recipient address and subject for one feedback email.
 */
package com.syrefen.feedback

data class Feedback(
    val address: String,
    val subject: String
)
