package com.syrefen.auth.attendees

import com.syrefen.api.mobile.entities.AuthProfile
import com.brarotix.adapter.g_2

/**
 * Wraps one profile so it can sit in the same g_2 list as the header.
 */
class AuthAttendeeItem(val profile: AuthProfile) : g_2
