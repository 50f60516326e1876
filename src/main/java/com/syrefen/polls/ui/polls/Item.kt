/*
 * Row model for one poll: its id, display name and drawable icon resource.
 */
package com.syrefen.polls.ui.polls

import androidx.annotation.DrawableRes
import com.brarotix.adapter.ModularItem

data class Item(
    val id: Long,
    val name: String,
    @DrawableRes val icon: Int
) : ModularItem
