package com.syrefen.auth.attendees

import com.syrefen.api.mobile.entities.AuthProfile
import com.brarotix.adapter.ModularItem

/**
 * Wraps one profile so it can sit in the same ModularItem list as the header.
 */
class AuthAttendeeItem(val profile: AuthProfile) : ModularItem
