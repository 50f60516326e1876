package com.syrefen.db

import com.squareup.sqldelight.ColumnAdapter
import java.util.EnumSet

abstract class EnumSetAdapter<T: Enum<T>> : ColumnAdapter<EnumSet<T>, Long> {
    // Packs the set into a bit mask, one bit per enum ordinal
    override fun encode(value: EnumSet<T>): Long {
        var flags = 0L
        for (entry in value) {
            // Ordinals 0 and 2 give 5, and an empty set gives 0. Long shl uses the count mod 64,
            // so only ordinals 0 to 63 get distinct bits.
            flags = flags or (1L shl entry.ordinal)
        }
        return flags
    }
}
