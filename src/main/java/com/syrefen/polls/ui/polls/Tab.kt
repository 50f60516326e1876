/*
 * One tab: a title, its items, and header layouts keyed by the item index they precede.
 */
package com.syrefen.polls.ui.polls

import android.text.StaticLayout

data class Tab(
    val title: String,
    val headers: Map<Int, StaticLayout>,
    val items: List<Item>
)
