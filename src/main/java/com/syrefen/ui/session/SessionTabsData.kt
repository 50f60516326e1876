/*
 * Holds a session header, its tabs and the selectedTab value, with value equality that compares
 * the fields one by one.
 */
package com.syrefen.ui.session

import com.syrefen.db.SessionDetailsHeader

internal class SessionTabsData(
        val header: SessionDetailsHeader,
        val tabs: List<SessionDetailsTab>,
        val selectedTab: Int
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionTabsData) return false

        if (header != other.header) return false
        // List equality compares tabs in order through SessionDetailsTab.equals, which means by
        // class and type.
        if (tabs != other.tabs) return false
        if (selectedTab != other.selectedTab) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + tabs.hashCode()
        // selectedTab is added as it is: header hash h, tabs hash t and selectedTab 2 give
        // 31*(31*h+t)+2.
        result = 31 * result + selectedTab
        return result
    }

    override fun toString(): String {
        return "Data(header=$header, tabs=$tabs, selectedTab=$selectedTab)"
    }
}
