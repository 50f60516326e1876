package com.syrefen.meetings.ui.details

import java.util.Date

/**
 * DateState variant that carries a date plus its hint and highlight flags.
 */
internal data class NonEmpty(

    val date: Date,
    val isHintVisible: Boolean,
    val isHighlighted: Boolean

) : DateState
