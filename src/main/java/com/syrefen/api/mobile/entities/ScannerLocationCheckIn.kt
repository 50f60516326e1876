/*
 * Records an attendee's check-in at a location, with the date read and written through
 * DateAdapter.
 */
package com.syrefen.api.mobile.entities

import com.syrefen.api.common.entities.DateAdapter
import com.google.gson.annotations.JsonAdapter
import java.util.Date

data class ScannerLocationCheckIn(

    @JvmField
    var attendeeId: Long,

    @JvmField
    var locationId: Long,

    @JvmField
    @JsonAdapter(DateAdapter::class)
    var date: Date
)
