/*
 * Request body asking to create a meeting between two users at a place.
 */
package com.syrefen.api.mobile.entities.operations

class MeetingCreateRequest(
    val userFromId: Long,
    val userToId: Long,
    val subject: String?,
    val placeInfo: MeetingLocationRequest
)
