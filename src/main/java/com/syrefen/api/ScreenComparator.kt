/*
 * Orders poll screens by ascending order value when poll data is sorted.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.PollData

class ScreenComparator: Comparator<PollData.Screen> {
    override fun compare(o1: PollData.Screen?, o2: PollData.Screen?): Int {
        // A null screen or order sorts before any non-null order.
        return compareValues(o1?.order, o2?.order)
    }
}
