package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.g_2

/**
 * A load more action.
 */
object LoadMoreItem : g_2
