package com.syrefen.meetings.ui.details

import java.util.Date

/**
 * The details command that carries a meeting's date plus its hint and highlight flags.
 */
data class DateState(

    val date: Date,
    val isHintVisible: Boolean,
    val isHighlighted: Boolean

) : DetailsCommand
