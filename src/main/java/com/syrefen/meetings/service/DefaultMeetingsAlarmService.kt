/*
 * Keeps exact AlarmManager broadcasts to MeetingsAlarmReceiver in step with meetings state: one
 * sessions alarm per profile and one login alarm for the current event's profile. Whenever the
 * synced flag from timeService changes, start rebuilds two reactive flows and merges them. Each
 * flow emits an Alarms batch tagged with its Type. Each batch first cancels the alarm IDs stored
 * in preferences for its type and then schedules its new alarms, so afterwards the stored set
 * holds only the IDs just scheduled. Alarms are raised only while the event has the meetings
 * component and the profile's meeting time settings are not configured.
 */
package com.syrefen.meetings.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.getSystemService
import com.syrefen.api.content.entities.hasMeetingsComponent
import com.syrefen.app.EventIdStore
import com.syrefen.app.AppPreferences
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.mainScope
import com.syrefen.meetings.data.MeetingDao
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.time.TimeProvider
import com.syrefen.data.SessionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import logging.Logger
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class DefaultMeetingsAlarmService(
	private val context: Context,
	private val profiles: ProfileRepository,
	private val sessions: SessionsRepository,
	private val meetings: MeetingDao,
	private val timeService: TimeProvider,
	private val settings: EventSettingsStore,
	private val locales: EventLocalesStore,
	private val preferences: AppPreferences,
	private val appPreferencesRepository: EventIdStore
) : MeetingsAlarmService {

	/**
	 * start launches its collector in this scope, so each call to start adds another collector
	 * over the same alarms and preference keys.
	 */
	private val scope = mainScope()

	@Suppress("kotlin:S6618")
	override fun start() {
		// flatMapLatest drops both inner flows whenever the flag changes, so a false value at once
		// yields batches that only cancel stored alarms; distinctUntilChanged skips a batch equal
		// to the previous one, toCancel lists included.
		timeService.observeSynced()
			.flatMapLatest { meetingsEnabled ->
				merge(
					alarmsBySessions(meetingsEnabled),
					alarmsByEventId(meetingsEnabled)
				)
			}
			.distinctUntilChanged()
			.onEach { alarms ->
				cancelAlarms(alarms.toCancel, alarms.type)
				// Cancel must run first: cancelAlarms adds to the stored set, and scheduleAlarms
				// then overwrites it with just the scheduled IDs.
				scheduleAlarms(alarms.toSchedule, alarms.type)
			}
			.launchIn(scope)
	}

	// Login alarm for the current event, scheduled while meeting time settings aren't configured
	private fun alarmsByEventId(meetingsEnabled: Boolean): Flow<Alarms> {
		return if (!meetingsEnabled) {
			flowStartingWith(Alarms(
				type = Type.LOGIN,
				toCancel = preferences.getStringSet(PREF_ALARMS_LOGIN).map { Alarm.ToCancel(it) },
				toSchedule = listOf()
			))
		} else {
			appPreferencesRepository.observeCurrentEventId().flatMapLatest { eventId ->
				profiles.observeProfileId(eventId).flatMapLatest { profileId ->
					val alarmId = timeSettingsKey(eventId, profileId, Type.LOGIN)
					// Taken once per profile ID emission and reused by later shouldShow changes: a
					// profile ID seen at 12:00 gives an alarm at 12:10 even if shouldShow turns
					// true at 12:05.
					val preferredAlarmTime = System.currentTimeMillis() + alertWindowMillis
					when {
						// -1 marks a missing event or profile; nothing is scheduled and stored
						// login IDs are cancelled.
						eventId == -1L || profileId == -1L -> flowStartingWith(Alarms(
							type = Type.LOGIN,
							toCancel = preferences.getStringSet(PREF_ALARMS_LOGIN).map { Alarm.ToCancel(it) },
							toSchedule = listOf()
						))
						else -> shouldShowAlarm(
							eventId = eventId,
							profileId = profileId
						).flatMapLatest { shouldShow ->
							when {
								// alarmId is added so the key for this event and profile is
								// cancelled even when it isn't stored.
								!shouldShow || eventId == -1L -> flowStartingWith(Alarms(
									type = Type.LOGIN,
									toSchedule = listOf(),
									toCancel = (preferences.getStringSet(PREF_ALARMS_LOGIN) + alarmId).map { Alarm.ToCancel(it) }
								))
								else -> flowStartingWith(
									Alarms(
										type = Type.LOGIN,
										toCancel = preferences.getStringSet(PREF_ALARMS_LOGIN).map { Alarm.ToCancel(it) },
										toSchedule = listOf(
											Alarm.ToSchedule(
												alarmId = alarmId,
												alarmTime = preferredAlarmTime,
												eventId = eventId,
												profileId = profileId
											)
										)
									)
								)
							}
						}
					}
				}
			}
		}
	}

	private fun alarmsBySessions(meetingsEnabled: Boolean): Flow<Alarms> {
		return if (!meetingsEnabled) {
			flowStartingWith(
				Alarms(
					type = Type.SESSIONS,
					toSchedule = listOf(),
					toCancel = preferences.getStringSet(PREF_ALARMS_SESSIONS).map { Alarm.ToCancel(it) }
				)
			)
		} else {
			// Each profile yields a flow of one Alarm; combine waits until every profile's flow
			// has emitted, then passes all results at once.
			profiles.observeProfiles().flatMapLatest { profiles ->
				val alarmFlows = profiles.map { profile ->
					val alarmId = timeSettingsKey(profile.eventId, profile.id, Type.SESSIONS)
					shouldShowAlarm(profile.eventId, profile.id).flatMapLatest { shouldShow ->
						if (!shouldShow) {
							Logger.debug(TAG, "Alarm $alarmId is not scheduled, because intervals already configured")
							flowStartingWith(Alarm.NoAlarm)
						} else {
							combine(
								sessions.firstSessionOfDayStartTime(profile.eventId, 0),
								sessions.firstReportOfDayStartTime(profile.eventId, 1)
							) { firstSession, lastSession ->
								val currentTime = System.currentTimeMillis()
								// With the 10-minute window and now at 9:00, a first start of 9:30
								// gives 9:20. With a first start of 9:05 and a last of 17:00, 9:10
								// is past 9:05, so the alarm goes to 16:50. At 16:55, 17:05 is
								// past 17:00 and nothing is scheduled. currentTime is read only
								// when a source emits.
								when {
									firstSession == 0L -> {
										Logger.debug(TAG, "Alarm $alarmId is not scheduled: sessions is empty")
										Alarm.NoAlarm
									}
									alertWindowMillis + currentTime <= firstSession -> {
										Alarm.ToSchedule(
											alarmId = alarmId,
											alarmTime = firstSession - alertWindowMillis,
											eventId = profile.eventId,
											profileId = profile.id
										)
									}
									currentTime + alertWindowMillis > lastSession -> {
										Logger.debug(TAG, "Alarm $alarmId is not scheduled, as it is already expired")
										Alarm.NoAlarm
									}
									else -> {
										Alarm.ToSchedule(
											alarmId = alarmId,
											alarmTime = lastSession - alertWindowMillis,
											eventId = profile.eventId,
											profileId = profile.id
										)
									}
								}
							}
						}
					}
				}
				// With no profiles, combine over an empty list completes without emitting, so an
				// empty array is emitted instead and stored SESSIONS alarms are cancelled.
				val nestedFlow = if (alarmFlows.isEmpty()) flowStartingWith(emptyArray<Alarm>()) else combine(alarmFlows) { it }

				// toCancel holds every stored SESSIONS ID, so each batch cancels all earlier
				// sessions alarms before rescheduling the current ones.
				nestedFlow.map { alarmOrNoAlarms ->
					Alarms(
						type = Type.SESSIONS,
						toSchedule = alarmOrNoAlarms.filterIsInstance<Alarm.ToSchedule>(),
						toCancel = preferences.getStringSet(PREF_ALARMS_SESSIONS).map { Alarm.ToCancel(it) }
					)
				}
			}
		}
	}

	private fun scheduleAlarms(toSchedule: List<Alarm.ToSchedule>, type: Type) {
		// Without an AlarmManager nothing is scheduled and the stored IDs stay unchanged.
		val alarmManager = context.getSystemService<AlarmManager>() ?: return
		val typeValue = when (type) {
			Type.SESSIONS -> "sessions"
			Type.LOGIN -> "login"
		}
		toSchedule.forEach { alarm ->
			val intent = Intent(context, MeetingsAlarmReceiver::class.java).apply {
				// The alarm ID as action, with its hash as request code, gives one PendingIntent
				// per ID; cancelAlarms rebuilds the same action and request code to match it, and
				// extras take no part in that matching.
				action = alarm.alarmId
				putExtra(EXTRA_EVENT_ID, alarm.eventId)
				putExtra(EXTRA_PROFILE_ID, alarm.profileId)
				putExtra(EXTRA_TYPE, typeValue)
			}
			val pendingFlags = when {
				// FLAG_IMMUTABLE exists only from API 23; FLAG_CANCEL_CURRENT replaces an earlier
				// PendingIntent for the same ID so new extras apply.
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
				else -> PendingIntent.FLAG_CANCEL_CURRENT
			}

			val pendingIntent = PendingIntent.getBroadcast(context, alarm.alarmId.hashCode(), intent, pendingFlags)
			Logger.debug(TAG, "Scheduling alarm ${alarm.alarmId} at ${Date(alarm.alarmTime)}")
			try {
				// RTC_WAKEUP takes wall-clock milliseconds; on SecurityException the alarm isn't
				// set, but its ID is still stored below.
				alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm.alarmTime, pendingIntent)
			} catch (ex: SecurityException) {
				Logger.warn(TAG, "Unable to set exact alarm due to lack of permission", ex)
			}
		}
		when (type) {
			// Overwrites the stored set; an empty toSchedule clears it.
			Type.SESSIONS -> preferences.putStringSet(PREF_ALARMS_SESSIONS, toSchedule.map { it.alarmId }.toSet())
			Type.LOGIN -> preferences.putStringSet(PREF_ALARMS_LOGIN, toSchedule.map { it.alarmId }.toSet())
		}
	}

	private fun cancelAlarms(toCancel: List<Alarm.ToCancel>, type: Type) {
		val alarmManager = context.getSystemService<AlarmManager>() ?: return

		val currentAlarmIds = mutableListOf<String>()

		toCancel.forEach { alarm ->
			val intent = Intent(context, MeetingsAlarmReceiver::class.java).apply {
				action = alarm.alarmId
			}
			val pendingFlags = when {
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
				else -> PendingIntent.FLAG_CANCEL_CURRENT
			}

			val pendingIntent = PendingIntent.getBroadcast(context, alarm.alarmId.hashCode(), intent, pendingFlags)
			Logger.debug(TAG, "Removing alarm ${alarm.alarmId} from schedule")
			alarmManager.cancel(pendingIntent)
			currentAlarmIds.add(alarm.alarmId)
		}
		when (type) {
			// Cancelled IDs are added to the stored set; the scheduleAlarms call that follows in
			// start replaces it.
			Type.SESSIONS -> preferences.putStringSet(PREF_ALARMS_SESSIONS, preferences.getStringSet(PREF_ALARMS_SESSIONS) + currentAlarmIds)
			Type.LOGIN -> preferences.putStringSet(PREF_ALARMS_LOGIN, preferences.getStringSet(PREF_ALARMS_LOGIN) + currentAlarmIds)
		}
	}

	/**
	 * Emits one value and completes; merge and combine keep that value as the source's latest.
	 */
	private fun <T> flowStartingWith(value: T): Flow<T> = emptyFlow<T>().onStart { emit(value) }

	/**
	 * True only when the event's settings for its default locale include the meetings component
	 * and the profile's time settings are not configured.
	 */
	private fun shouldShowAlarm(eventId: Long, profileId: Long) =
		locales.observeDefaultLocale(eventId)
			.flatMapLatest { settings.observeSettings(eventId, it) }
			.map { it.components.hasMeetingsComponent() }
			.catch {
				// A failure in the locale or settings lookups becomes one false and ends that part
				// of the flow; errors from the time settings flow below aren't caught here.
				Logger.error(TAG, "Unable to get event settings", it)
				emit(false)
			}
			.distinctUntilChanged()
			.flatMapLatest { hasComponent ->
				if (hasComponent) {
					meetings.observeTimeSettings(profileId).map { it.isConfigured.not() }
				} else {
					emptyFlow<Boolean>().onStart { emit(false) }
				}
			}

	/**
	 * Data class equality lets distinctUntilChanged in start drop repeated batches.
	 */
	private data class Alarms(
		val type: Type,
		val toSchedule: List<Alarm.ToSchedule>,
		val toCancel: List<Alarm.ToCancel>
	)

	private sealed interface Alarm {
		data class ToCancel(val alarmId: String) : Alarm

		data class ToSchedule(
			val alarmId: String,
			val alarmTime: Long,
			val eventId: Long,
			val profileId: Long
		) : Alarm

		/**
		 * Lets a profile with nothing to schedule still give combine a value; it is filtered out
		 * before scheduling.
		 */
		object NoAlarm : Alarm
	}

	private enum class Type {
		SESSIONS, LOGIN
	}

	/**
	 * The pattern has no format specifiers, so the key is the interpolated text, e.g.
	 * alarm-meetings-time-settings/LOGIN/5/7 for event 5, profile 7.
	 */
	private fun timeSettingsKey(eventId: Long, profileId: Long, type: Type) = String.format(
		Locale.US,
		"alarm-meetings-time-settings/$type/$eventId/$profileId"
	)

	private companion object {
		// 600000 ms: sessions alarms fire this long before a start time, login alarms this long
		// after they are computed.
		val alertWindowMillis = TimeUnit.MINUTES.toMillis(10) // 10 minutes

		const val TAG = "MeetingsAlarms"
		// Hold the alarm IDs last scheduled per type; each batch's cancel list is read from them.
		const val PREF_ALARMS_SESSIONS = "meetings.alarms.sessions"
		const val PREF_ALARMS_LOGIN = "meetings.alarms.login"
		const val EXTRA_EVENT_ID = "alarm.eventId"
		const val EXTRA_PROFILE_ID = "alarm.profileId"
		const val EXTRA_TYPE = "alarm.type"
	}
}
