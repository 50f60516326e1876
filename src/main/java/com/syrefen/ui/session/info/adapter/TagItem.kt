package com.syrefen.ui.session.info.adapter

import com.syrefen.db.SessionDetailsTag
import com.brarotix.adapter.g_2

/**
 * Equality compares the whole tag, not only its serverId.
 */
data class TagItem(val tag: SessionDetailsTag) : g_2 {
    override fun toString() = "Item(tag=$tag)"
}
