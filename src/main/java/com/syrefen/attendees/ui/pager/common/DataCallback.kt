package com.syrefen.attendees.ui.pager.common

import com.syrefen.attendees.data.AttendeeItem

interface DataCallback {

  fun onLoaded(item: AttendeeItem)

  fun onEmpty()
}
