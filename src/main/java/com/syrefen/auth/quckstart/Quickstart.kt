package com.syrefen.auth.quckstart

/**
 * Quick start: continue as the most recent profile of the event.
 */
interface Quickstart {

    /**
     * Which card button confirmed the profile: sign in at once, or edit it first.
     */
    enum class ConfirmSource {
        ENTER,
        EDIT
    }
}
