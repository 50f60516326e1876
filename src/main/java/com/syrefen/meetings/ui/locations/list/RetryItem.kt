package com.syrefen.meetings.ui.locations.list

import com.brarotix.adapter.g_2

/**
 * Stateless item; every occurrence is the same instance and compares equal.
 */
internal object RetryItem : g_2
