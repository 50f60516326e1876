/*
 * Wraps a session location as an adapter item for location header rows.
 */
package com.syrefen.ui.session.info.adapter

import com.syrefen.db.SessionDetailsLocation
import com.brarotix.adapter.ModularItem

data class LocationItem(@JvmField val location: SessionDetailsLocation) : ModularItem
