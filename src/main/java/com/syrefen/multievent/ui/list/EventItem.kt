/*
 * Holds the data for one event row: titles, optional dates, location, status and images, a hidden
 * flag, and theme and colour values. The adapter module uses id as the row's identity.
 */
package com.syrefen.multievent.ui.list

import com.syrefen.Theme
import com.brarotix.adapter.ModularItem
import java.util.Date

data class EventItem(
    val id: Long,
    val title: String,
    val startDate: Date?,
    val endDate: Date?,
    val hidden: Boolean,
    val location: String?,
    val status: String?,
    val date: CharSequence?,
    val icon: String?,
    val thumbnail: String?,
    val thumbnailColor: Int,
    val theme: Theme,
    val textColor: Int,
    val dominantColor: Int
) : ModularItem
