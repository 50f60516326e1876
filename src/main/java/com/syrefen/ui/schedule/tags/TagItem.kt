/*
 * One tag row for the adapter, with its event, color and selection state.
 */
package com.syrefen.ui.schedule.tags

import com.brarotix.adapter.ModularItem

data class TagItem(
    val eventId: Long,
    val id: Long,
    val name: String,
    val color: Int,
    val isSelected: Boolean
) : ModularItem
