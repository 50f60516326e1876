package com.syrefen.db

/**
 * How a session shows in the schedule; stored by name.
 */
enum class SessionStyle {
    EVENT,
    FILLER,
    REPORT
}
