package com.syrefen.auth.attendees

import com.brarotix.adapter.g_2

/**
 * Holds no state; AuthAttendeesHeaderModule never reads the item it is given.
 */
class AuthAttendeesHeaderItem : g_2
