/*
 * Offers to add a session to the device calendar. addFavourite checks a per-event flag on the IO
 * dispatcher and, when it is false, shows a dialog on the main thread whose positive button
 * launches removeFavourite. removeFavourite loads the session's title, description, times and
 * location in the event's default locale. It passes them to a calendar insert intent and shows a
 * message dialog instead when no app accepts that intent.
 */
package com.syrefen.domain

import activity.ActivityRefFactory
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import calendar.Strings
import com.syrefen.app.EmptyScope
import com.syrefen.db.SessionDetailsDao
import com.syrefen.db.firstOrNull
import com.syrefen.events.EventLocalesStore
import com.syrefen.richtext.Renderer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import schedule.PositionStore

internal class DefaultCalendarUseCase (
    private val locales: EventLocalesStore,
    private val session: SessionDetailsDao,
    private val preferences: PositionStore,
    private val richText: Renderer
) : FavouritesWriter {

    override suspend fun addFavourite(context: Context, eventId: Long, sessionId: Long) = withContext(Dispatchers.IO) {
        // The dialog appears only when getCalendarSuggestions returns false for this event, and
        // building it switches to Main because dialogs are UI work that needs the main thread.
        if (!preferences.getCalendarSuggestions(eventId)) {
            withContext(Dispatchers.Main) {
                val builder = MaterialAlertDialogBuilder(context)
                with(builder) {
                    setTitle(Strings.titleId)
                    setMessage(Strings.messageId)

                    setPositiveButton(Strings.positiveButtonId) { _, _ ->
                        EmptyScope.launch {
                            removeFavourite(context, eventId, sessionId)
                        }
                    }
                    setNegativeButton(Strings.negativeButtonId, null)
                    // The neutral button stops further suggestions for this event
                    setNeutralButton(Strings.neutralButtonId) { _, _ ->
                        preferences.setCalendarSuggestions(eventId)
                    }
                }

                val dialog = builder.create()
                dialog.show()
            }
        }
    }

    override suspend fun removeFavourite(context: Context, eventId: Long, sessionId: Long): Unit = withContext(Dispatchers.IO) {
        val locale = locales.getDefaultLocale(eventId)
        // With no matching row this is null, and the title and times read from it below become
        // null instead of failing.
        val sessionMeta = session.querySessionMeta(sessionId, eventId, locale)
            .executeAsOneOrNull()
        // Only the first location row is used; with none, the location extra is null.
        val location = session.queryLocation(sessionId, locale).firstOrNull()

        try {
            // The activity is started through this reference rather than the raw context, and an
            // ActivityNotFoundException from that start is caught below.
            val contextRef = ActivityRefFactory.create(context)

            val intent =
                Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, sessionMeta?.title)
                    .putExtra(CalendarContract.Events.DESCRIPTION, richText.create(sessionMeta?.description.orEmpty()).toString())
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        sessionMeta?.startDateUtc?.time)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                        sessionMeta?.endDateUtc?.time)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, location?.name)

            contextRef.startActivity(intent)

        } catch (anf: ActivityNotFoundException) {
            // No app can handle the calendar insert intent
            withContext(Dispatchers.Main) {
                val builder = MaterialAlertDialogBuilder(context)
                with(builder) {
                    setMessage(Strings.calendarAppMissingMessageId)

                    // OK only dismisses the dialog, and the insert is not retried.
                    setPositiveButton(Strings.okButtonId, null)
                }

                val dialog = builder.create()
                dialog.show()
            }
        }
    }
}
