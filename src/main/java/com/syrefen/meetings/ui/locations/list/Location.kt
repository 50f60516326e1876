/*
 * List item holding a nullable id, a name and a selection flag.
 */
package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.ModularItem

data class Location(val id: Long?, val name: String, val isSelected: Boolean) : ModularItem
