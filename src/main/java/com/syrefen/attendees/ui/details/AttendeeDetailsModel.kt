/*
 * Backs the attendee details screen for one event and attendee. It turns repository, chat, profile
 * and event-settings flows into the tab list, header data and favorite state, and runs one-shot
 * actions: favoriting, opening a contact insert screen, emailing a report, syncing chat history
 * and tracking screens. Blocking work moves to Dispatchers.IO through withContext or flowOn.
 * observeTabs is the only writer of favoriteFlow and of the unauthorized flag. So observeLoading
 * and observeFavorite emit nothing until a tabs collector has produced its first combined value.
 * Every query is keyed by the eventId and attendeeId given at construction.
 */
package com.syrefen.attendees.ui.details

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import activityref.getActivityRef as ref
import analytics.AnalyticsEvents
import com.syrefen.api.content.entities.hasChatComponent
import com.syrefen.api.content.entities.hasMeetingsComponent
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.attendees.data.AttendeeItem
import com.syrefen.attendees.data.AttendeeResult
import com.syrefen.attendees.data.AttendeeHeaderData
import com.syrefen.attendees.domain.FavoriteAttendeeUseCase
import com.syrefen.attendees.ui.details.chat.AttendeeChatTab
import com.syrefen.attendees.ui.details.common.AttendeeDetailsSource
import com.syrefen.attendees.ui.details.info.AttendeeInfoTab
import com.syrefen.attendees.ui.details.meetings.AttendeeMeetingTab
import com.syrefen.chats.data.ChatsRepository
import com.syrefen.chats.service.ChatSyncer
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.feedback.feedbackDir
import com.syrefen.feedback.feedbackName
import com.syrefen.meetings.ui.MeetingScopeLoader
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.profile.data.ProfileTextValue
import com.syrefen.profile.data.filterByGroups
import formatting.NameFormatter
import shared.R
import apiconfig.ApiSession
import app.util.sendEmail
import app.util.getVersionLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.util.concurrent.CancellationException

internal class AttendeeDetailsModel(
    private val context: Context,
    internal val eventId: Long,
    internal val attendeeId: Long,
    private val attendeeName: String?,
    override val selectedTab: AttendeeTabType,
    private val routerFactory: AttendeeRouters,
) : AttendeeDetailsModelApi, KoinComponent {

    /**
     * Each dependency is resolved from Koin lazily, on first access, not when the model is
     * constructed.
     */
    private val eventsService: EventLocalesStore by inject()
    private val eventSettingsService: EventSettingsStore by inject()
    private val profileService: ProfileRepository by inject()
    private val chatDataStore: ChatsRepository by inject()
    private val chatService: ChatSyncer by inject()
    private val attendeeDomain: FavoriteAttendeeUseCase by inject()
    private val analytics: AnalyticsEvents by inject()
    private val meetingsUi: MeetingScopeLoader by inject()
    private val detailsRepository: AttendeeDetailsSource by inject()
    private val serverConfig: ApiSession by inject()

    /**
     * Read once at construction; requireNotNull throws IllegalArgumentException if the "app.id"
     * property is missing or is not a valid Long. The value is only written into the report file.
     */
    private val appId = requireNotNull(getKoin().getProperty<String>("app.id")?.toLongOrNull())

    // True when the last observed local profile id was -1 (no profile).
    private var unauthorized = false

    /**
     * Has replay 1 and no initial value, so a new collector gets the latest flag computed in
     * observeTabs, or waits until the first one is emitted.
     */
    private val favoriteFlow = MutableSharedFlow<Boolean>(replay = 1)

    override fun observeLoading(): MutableSharedFlow<Boolean> =
        favoriteFlow

    /**
     * The options menu: save to contacts and report always, block once the direct chat with the
     * attendee is accepted.
     */
    override fun observeItems(): Flow<List<AttendeeDetailsItem>> =
        FavoriteSectionsFlow(chatDataStore.observeInvitationStatus(eventId, attendeeId))
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * The flag is passed twice: once inside the rebuilt AttendeeItem and once as the explicit
     * argument to the use case.
     */
    override suspend fun setFavorite(favorite: Boolean) {
        withContext(Dispatchers.IO) {
            // If the repository has no details for this attendee, the call returns without
            // changing anything and without signalling failure.
            val attendee = detailsRepository.getAttendeeDetails(eventId, attendeeId) ?: return@withContext
            val item = AttendeeItem(
                attendee.id,
                attendee.eventId,
                attendee.locale,
                attendee.firstName,
                attendee.lastName,
                attendee.company,
                attendee.position,
                attendee.thumbnail,
                attendee.isAuthorized,
                favorite,
                null
            )

            attendeeDomain.setFavorite(item, favorite)
        }
    }

    override suspend fun loadDetails() {
        withContext(Dispatchers.IO) {
            val contact = detailsRepository.getAttendeeContacts(eventId, attendeeId)
            // With stored contacts, the insert screen is prefilled with name, phone, email,
            // company and job title. Otherwise it gets only the constructor name, or an empty
            // string when that is null.
            val intent =
                if (contact != null) {
                    Intent(Intent.ACTION_INSERT)
                        .setType(ContactsContract.Contacts.CONTENT_TYPE)
                        .putExtra(ContactsContract.Intents.Insert.NAME, contact.name)
                        .putExtra(ContactsContract.Intents.Insert.PHONE, contact.phone)
                        .putExtra(ContactsContract.Intents.Insert.EMAIL, contact.email)
                        .putExtra(ContactsContract.Intents.Insert.COMPANY, contact.company)
                        .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contact.position)
                } else {
                    Intent(Intent.ACTION_INSERT)
                        .setType(ContactsContract.Contacts.CONTENT_TYPE)
                        .putExtra(ContactsContract.Intents.Insert.NAME, attendeeName ?: "")
                }

            // The activity is started from inside the IO context, after the contact lookup.
            context.ref().startActivity(intent)
        }
    }

    override fun observeAttendee(): Flow<AttendeeHeaderData> =
        detailsRepository.attendeeHeaderData(eventId, attendeeId).filterNotNull()

    override suspend fun retry() {
        withContext(Dispatchers.IO) {
            // The analytics event is sent before the report is built, so it is recorded even when
            // building or sending the report fails.
            analytics.personReported(attendeeId, attendeeName)

            runCatching {
                val ref = context.ref()
                val email = context.getString(R.string.email_support)
                val subject = context.getString(R.string.attendee_report_subject)
                val emailText = context.getString(R.string.attendee_report_text)
                val mimeType = context.feedbackName
                // bufferedWriter truncates the file, so each call overwrites the previous report.
                val reportFile = File(context.feedbackDir, "report.txt")

                // use closes and flushes the writer before sendEmail attaches the file.
                reportFile.bufferedWriter().use {
                    val profileId = profileService.getProfileId(eventId)

                    // A profile id of -1 means there is no local profile, so placeholders are
                    // written and no profile values are read.
                    if (profileId == -1L) {
                        it.append("Profile name: unauthorized").append('\n')
                        it.append("Profile ID: unauthorized").append('\n')
                    } else {
                        val profileValues = profileService.getTextValuesByFieldIds(
                            profileId, setOf("firstName", "lastName")
                        )
                        val profileFirstName = profileValues.filterIsInstance<ProfileTextValue>().firstOrNull { it.fieldId == "firstName" }?.value
                        val profileLastName = profileValues.filterIsInstance<ProfileTextValue>().firstOrNull { it.fieldId == "lastName" }?.value
                        it.append("Profile name: ${NameFormatter.format(profileFirstName, profileLastName)}").append('\n')
                        it.append("Profile ID: $profileId").append('\n')
                    }

                    // Falls back to the repository name when the constructor name is null or
                    // empty. If that lookup also returns null, the template writes the text
                    // "null".
                    val reportedName = if (attendeeName.isNullOrEmpty()) {
                        detailsRepository.getAttendeeName(eventId, attendeeId)
                    } else {
                        attendeeName
                    }
                    it.append("Attendee name: $reportedName").append('\n')
                    it.append("Attendee ID: $attendeeId").append('\n')

                    val locale = eventsService.getDefaultLocale(eventId)
                    // When the settings have no branding, the line reads "Event name: null".
                    val eventName = eventSettingsService.getSettings(eventId, locale).branding?.title
                    it.append("Event name: $eventName").append('\n')
                    it.append("Event ID: $eventId").append('\n')

                    val appName = context.getString(context.applicationInfo.labelRes)
                    it.append("Application name: $appName").append('\n')
                    it.append("Application ID: $appId").append('\n')

                    it.append("Application version: ${context.getVersionLabel()}").append('\n')
                    it.append("Package name: ${context.packageName}").append('\n')

                    val server = serverConfig.pushToken ?: serverConfig.installationId
                    it.append("Server: $server").append('\n')
                }

                ref.sendEmail(email, subject, emailText, mimeType, reportFile)
            }.onFailure {
                // runCatching also catches cancellation. Rethrowing it lets the surrounding
                // coroutine cancel normally, while any other failure is only logged and retry
                // returns without error.
                if (it is CancellationException) {
                    throw it
                }

                Logger.error("Attendee", "Unable to prepare report", it)
            }
        }
    }

    override fun observeMeetings(): Flow<AttendeeResult> =
        detailsRepository.updateAttendee(eventId, attendeeId)

    /**
     * Each new attendee record cancels the previous inner collection. Its stored favorite flag is
     * then paired with every value replayed or emitted by favoriteFlow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeFavorite(): Flow<FavoriteState> =
        detailsRepository.attendeeData(eventId, attendeeId).filterNotNull()
            .flatMapLatest {
                // The stored favorite flag checks the bookmark; it hides while favoriteFlow says the attendee is oneself.
                favoriteFlow.map { favorite ->
                    FavoriteState(isVisible = !favorite, isChecked = it.favorite)
                }
            }

    override suspend fun onCallClicked() {
        withContext(Dispatchers.IO) {
            chatService.syncHistory(eventId, attendeeId)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeTabs(): Flow<List<AttendeeDetailsTab>> {
        // When the event's default locale changes, the settings flow for the old locale is
        // cancelled and the new one is observed. The result is then filtered by profile groups.
        val mainModel = eventsService.observeDefaultLocale(eventId)
            .flatMapLatest { eventSettingsService.observeSettings(eventId, it) }
            .filterByGroups(profileService)
        val attendeeModel = detailsRepository.attendeeVisibility(eventId, attendeeId).filterNotNull()
        // Pairs the local profile id with whether a chat with the attendee exists.
        val localData = profileService.observeProfileId(eventId)
            .flatMapLatest { profileId ->
                chatDataStore.observeChatExists(eventId, attendeeId).map { exists -> profileId to exists }
            }

        // combine emits only after all three sources have emitted once, then again whenever any of
        // them changes.
        return combine(mainModel, attendeeModel, localData) { components, visibility, (localProfile, connected) ->
            val haveChat = components.hasChatComponent()
            val haveMeeting = components.hasMeetingsComponent()
            // True when the local profile is the attendee shown, that is, the user is viewing
            // their own entry.
            val attended = localProfile == attendeeId

            // The emit must come before the update, because it uses the flag from the previous
            // emission. Example: with chat enabled and attendeeId 42, a first value with profile
            // -1 emits false and sets the flag. A later value with profile 42 then emits true and
            // clears it.
            observeLoading().emit((haveChat || haveMeeting) && attended && unauthorized)
            unauthorized = localProfile == -1L

            buildList<AttendeeDetailsTab> {
                add(AttendeeInfoTab(eventId, attendeeId, routerFactory.infoRouter))

                // A hidden attendee still gets the chat tab when a chat already exists. For
                // example, hidden with an existing chat gives Info plus Chat, but no Meeting tab.
                if (haveChat && !attended && !visibility.refused && (!visibility.hidden || connected)) {
                    add(AttendeeChatTab(eventId, attendeeId, attendeeName.orEmpty()))
                }

                // Unlike chat, meetings are never offered to a hidden attendee, even when a chat
                // exists.
                if (haveMeeting && !attended && !visibility.refused && !visibility.hidden) {
                    add(AttendeeMeetingTab(eventId, attendeeId, routerFactory.meetingRouter, meetingsUi))
                }
            }
        }.distinctUntilChanged().flowOn(Dispatchers.IO)
    }

    override suspend fun selectTab(type: AttendeeTabType) {
        // No screen is tracked when the repository has no name for the attendee.
        val attendeeName = detailsRepository.getAttendeeName(eventId, attendeeId) ?: return

        val tabTitle = when (type) {
            AttendeeTabType.INFO -> "Attendee Info: \"$attendeeName\""
            AttendeeTabType.CHAT -> "Attendee Chat: \"$attendeeName\""
            AttendeeTabType.MEETING -> "Attendee Meeting: \"$attendeeName\""
        }

        analytics.trackScreen(tabTitle)
    }
}
