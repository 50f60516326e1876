/*
 * Pairs a name with an optional thumbnail reference.
 */
package com.syrefen.attendees.data

data class AttendeeMeetingData(val name: String, val thumbnail: String?)
