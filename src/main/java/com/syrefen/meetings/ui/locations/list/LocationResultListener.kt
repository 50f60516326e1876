/*
 * Callback contract for opening the location editor for an id.
 */
package com.syrefen.meetings.ui.locations.list

internal interface LocationResultListener {

    fun openLocationEditor(id: Long)

}
