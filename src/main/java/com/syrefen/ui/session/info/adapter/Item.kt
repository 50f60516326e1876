package com.syrefen.ui.session.info.adapter

import com.syrefen.db.SessionDetailsLocation
import com.brarotix.adapter.g_2

/**
 * Data class equality depends on how the location defines equals.
 */
data class Item(@JvmField val location: SessionDetailsLocation) : g_2
