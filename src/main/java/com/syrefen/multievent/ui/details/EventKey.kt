/*
 * Parcelable navigation key for one event's details screen; createView builds an EventView with
 * the stored background color and theme, then gives it an EventPresenter wired to an EventModel
 * and an EventRouter made for the same eventId.
 */
package com.syrefen.multievent.ui.details

import android.content.Context
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.syrefen.Theme
import com.syrefen.flow.ViewKey
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class EventKey(
    private val eventId: Long,
    @ColorInt private val backgroundColor: Int,
    private val theme: Theme
) : ViewKey, Parcelable {

    /**
     * Returns true for every key, whatever its eventId.
     */
    fun isRoot(): Boolean = true

    override fun createView(context: Context): EventView {

        val view = EventView(context).apply {
            setBackgroundColor(backgroundColor)
            setTheme(theme)
        }

        val model = EventModel(context, eventId)
        val router = EventRouter(context, eventId)
        view.presenter = EventPresenter(context, model, router)

        return view
    }

    override fun toString(): String {
        return "Event[event=$eventId]"
    }
}
