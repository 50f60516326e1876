package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.ModularItem

/**
 * A load more action.
 */
object LoadMoreItem : ModularItem
