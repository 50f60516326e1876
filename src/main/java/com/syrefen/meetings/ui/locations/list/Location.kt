package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.g_2

/**
 * Equality includes isSelected, so a selection change yields an unequal item; id may be null.
 */
internal data class Location(val id: Long?, val name: String, val isSelected: Boolean) : g_2
