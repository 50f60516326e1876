/*
 * Meeting place given by a nullable id, a name and a user-created flag.
 */
package com.syrefen.api.mobile.entities.operations

class MeetingLocationRequest(
        val id: Long?,
        val name: String,
        private val isUserCreatedPlace: Boolean
)
