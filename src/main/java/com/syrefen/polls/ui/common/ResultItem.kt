/*
 * Holds one result card's display data. All four fields take part in equality, which the adapter
 * module relies on to decide whether a card changed.
 */
package com.syrefen.polls.ui.common

import com.brarotix.adapter.ModularItem

class ResultItem(
    val header: String,
    val text: String?,
    val icon: Int,
    val color: Int
) : ModularItem {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ResultItem -> false

        header != other.header -> false
        text != other.text -> false
        icon != other.icon -> false
        color != other.color -> false

        else -> true
    }

    /**
     * Combines the same fields that equals compares with the multiplier 31, and a null text
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + icon
        result = 31 * result + color
        return result
    }

    override fun toString(): String =
        "Item(header=$header, text=$text, icon=$icon, color=$color)"
}
