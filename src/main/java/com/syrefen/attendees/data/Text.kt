/*
 * One text field value, identified by its field id and tagged with a type.
 */
package com.syrefen.attendees.data

data class Text(
    val fieldId: String,
    val type: String,
    val value: String
)
