package com.syrefen.ui.schedule.common.data

/**
 * How the regular schedule shows locations: one column for all of them, or one hall at a time.
 */
enum class LocationMode {
    SINGLE,
    HALLS,
}
