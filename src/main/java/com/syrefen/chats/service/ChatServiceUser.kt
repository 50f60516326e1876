/*
 * Carries one profile's id, event, chat password and groups for choosing sessions.
 */
package com.syrefen.chats.service

import com.syrefen.profile.data.ProfileGroups

internal data class ChatServiceUser(
    val profileId: Long,
    val password: String?,
    val eventId: Long,
    val groups: ProfileGroups
)
