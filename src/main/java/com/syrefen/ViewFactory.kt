/*
 * Declares making an event's Parcelable key and a View for an event and id.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import android.view.View

interface ViewFactory {

    fun createKey(eventId: Long): Parcelable

    fun createView(context: Context, eventId: Long, id: Long): View

}
