/*
 * Serves as the base for session detail tabs. Each tab takes the pager's default title and
 * subtitle, and two tabs are equal only when they share both class and type.
 */
package com.syrefen.ui.session

import android.content.Context
import com.syrefen.pager.TabItem
import com.syrefen.pager.defaultSubtitle
import com.syrefen.pager.defaultTitle
import com.syrefen.schedule.SessionTabType

internal abstract class SessionDetailsTab(val type: SessionTabType) : TabItem {

    override fun createTitle(context: Context) = defaultTitle(context)

    override fun createSubtitle(context: Context) = defaultSubtitle(context)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using is makes two different subclasses with the same
        // type unequal.
        if (javaClass != other?.javaClass) return false

        other as SessionDetailsTab

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only type, which agrees with equals because equal tabs always share a type.
        return type.hashCode()
    }
}
