/*
 * Suspending storage for one location name, read and written by the presenter.
 */
package com.syrefen.meetings.ui.locations.local

internal interface LocationSource {
    suspend fun saveLocation(name: String)
    suspend fun getLocation(): String
}
