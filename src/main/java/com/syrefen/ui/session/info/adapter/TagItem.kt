/*
 * Wraps one session tag as a row item for the tag list.
 */
package com.syrefen.ui.session.info.adapter

import com.syrefen.db.SessionDetailsTag
import com.brarotix.adapter.ModularItem

data class TagItem(val tag: SessionDetailsTag) : ModularItem {
    override fun toString() = "Item(tag=$tag)"
}
