/*
 * Holds a notification id string together with an event id and a profile id.
 */
package com.syrefen.api.mobile.entities

class ConfirmNotificationRequest(
	private val id: String,
	private val eventId: Long,
	private val profileId: Long
)
