/*
 * Marker item with no data that stands for the attendees list header.
 */
package com.syrefen.auth.attendees

import com.brarotix.adapter.ModularItem

class AuthAttendeesHeaderItem : ModularItem
