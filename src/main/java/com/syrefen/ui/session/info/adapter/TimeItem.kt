package com.syrefen.ui.session.info.adapter

import com.brarotix.adapter.g_2

/**
 * Holds a CharSequence so that formatted time text keeps its spans.
 */
data class TimeItem(val time: CharSequence) : g_2 {
    override fun toString() = "Item(time=$time)"
}
