package com.syrefen.schedule

/** The tabs of a session's details. */
enum class SessionTabType {
    INFO,
    QUESTIONS,
    POLLS
}
