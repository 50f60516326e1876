package com.syrefen.schedule

/** What a modal schedule lists the sessions of: a location or a tag. */
enum class ModalScheduleType {
    LOCATION,
    TAG
}
