/*
 * Holds the already formatted time text shown as one row.
 */
package com.syrefen.ui.session.info.adapter

import com.brarotix.adapter.ModularItem

data class TimeItem(val time: CharSequence) : ModularItem {
    override fun toString() = "Item(time=$time)"
}
