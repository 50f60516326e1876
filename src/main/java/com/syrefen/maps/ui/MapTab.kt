/*
 * Base class for the map pager's tabs. Each tab inflates the shared maps page layout for its
 * header. Two tabs count as equal only when they are the same concrete class with the same id,
 * component id and type.
 */
package com.syrefen.maps.ui

import com.clean.country.R
import android.content.Context
import android.view.View
import com.syrefen.pager.TabItem
import com.syrefen.pager.inflateTabView
import com.google.android.material.tabs.TabLayout

abstract class MapTab(
    val id: Long,
    private val componentId: String,
    private val type: Type
) : TabItem {

    enum class Type {
        GLOBAL, INDOOR
    }

    override fun createTabView(context: Context, tab: TabLayout.Tab): View =
        inflateTabView(context, tab, R.layout.maps_page_item)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check keeps subclasses with identical fields
        // unequal to each other, and keeps equality symmetric.
        if (javaClass != other?.javaClass) return false
        other as MapTab
        if (id != other.id) return false
        if (componentId != other.componentId) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal tabs always share a hash
        // code.
        var result = id.hashCode()
        result = 31 * result + componentId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
