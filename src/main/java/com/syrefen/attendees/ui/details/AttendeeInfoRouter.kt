/*
 * Carries out info-tab actions with Android intents. Each can* check asks whether the intent for
 * that phone or email resolves, and the matching action starts the same kind of intent from the
 * context's activity. Links open in a browser, saving a note is handed to an injected session
 * navigator, and openAttendee builds a contact-insert intent.
 */
package com.syrefen.attendees.ui.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import com.syrefen.Feature
import com.syrefen.SessionNavigator
import com.syrefen.openSession
import com.syrefen.attendees.data.AttendeeContacts
import com.syrefen.attendees.ui.details.info.AttendeeInfoRouter as InfoActions
import activityref.getActivityRef as getActivityOrThrow
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util.dialIntent
import app.util.emailIntent
import app.util.isIntentResolvable
import app.util.openInBrowserString
import app.util.smsIntent

internal class AttendeeInfoRouter(private val context: Context) : InfoActions, KoinComponent {

  /**
   * Resolved lazily through Koin on first use, not when the router is built.
   */
  private val chatLauncher by inject<SessionNavigator>()

  private val webView by inject<Feature.WebView>()

  /**
   * The checks and the actions use the same intent builders, so a caller can hide an option no
   * installed app handles before offering it.
   */
  override fun canMessage(phone: String) = context.isIntentResolvable(smsIntent(phone))

  override fun openLink(url: String) = context.getActivityOrThrow().openInBrowserString(url)

  override fun call(phone: String) = context.getActivityOrThrow().startActivity(dialIntent(phone))

  override fun canCall(phone: String) = context.isIntentResolvable(dialIntent(phone))

  /**
   * Passes the event id, target id and title on to the session navigator's openSession.
   */
  override fun saveNote(eventId: Long, targetId: Long, title: String) =
    chatLauncher.openSession(context, eventId, targetId, title)

  override fun sendEmail(email: String) = context.getActivityOrThrow().startActivity(emailIntent(email))

  override fun openAttendee(attendee: AttendeeContacts) {
    val intent = Intent(Intent.ACTION_INSERT)
      .setType(ContactsContract.RawContacts.CONTENT_TYPE)
      .putExtra(ContactsContract.Intents.Insert.NAME, attendee.name)
    // Optional fields are added only when non-null and non-empty, so the contact form gets no
    // empty strings and only the name is always set.
    if (!attendee.phone.isNullOrEmpty()) {
      intent.putExtra(ContactsContract.Intents.Insert.PHONE, attendee.phone)
    }
    if (!attendee.email.isNullOrEmpty()) {
      intent.putExtra(ContactsContract.Intents.Insert.EMAIL, attendee.email)
    }
    if (!attendee.company.isNullOrEmpty()) {
      intent.putExtra(ContactsContract.Intents.Insert.COMPANY, attendee.company)
    }
    if (!attendee.position.isNullOrEmpty()) {
      intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, attendee.position)
    }
    // Only a missing handler for the insert intent is caught and logged; any other exception from
    // the activity lookup or start propagates.
    try {
      context.getActivityOrThrow().startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      Logger.error("AttendeeInfoRouter", "Unable to create Contact", e)
    }
  }

  override fun sendMessage(phone: String) = context.getActivityOrThrow().startActivity(smsIntent(phone))

  override fun canEmail(email: String) = context.isIntentResolvable(emailIntent(email))
}
