/*
 * Builds the display items for one attendee's details in an event. load copies the attendee record
 * from AttendeeDetailsSource into a state flow on the main scope. observeItems combines that state
 * with two flows from profile storage and turns them into session rows followed by grouped field
 * rows. Until load has produced a non-null attendee, observeItems emits an empty list and
 * getAttendee returns null. release cancels the scope's children, which ends the load collection.
 */
package com.syrefen.attendees.ui.details.info

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.TypedValue
import app.expandable.SpaceItem
import app.info.items.DetailItem
import app.info.items.IconItem
import app.info.items.ServerItem
import app.info.items.SocialItem
import app.info.items.TextItem
import app.text2.BulletSpan
import app.text3.PhoneUtils
import com.syrefen.attendees.data.AttendeeContacts
import com.syrefen.attendees.data.AttendeeData
import com.syrefen.attendees.data.toProfile
import com.syrefen.attendees.ui.details.common.AttendeeDetailsSource
import com.syrefen.db.AttendeeDetailsField
import com.syrefen.db.SessionTagLabel
import com.syrefen.mainScope
import com.syrefen.profile.data.ProfileLocalStorage
import com.syrefen.richtext.Renderer
import com.syrefen.text.TimeFormat
import com.brarotix.adapter.ModularItem
import util.ResourceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import res.AttendeeResources
import res.SpaceSizes
import res.StringRes
import analytics.AnalyticsEvents
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class AttendeeInfoModel(
    context: Context,
    override val eventId: Long,
    private val attendeeId: Long
) : AttendeeInfoModelContract, KoinComponent {

    private val commonModel by inject<AttendeeDetailsSource>()

    private val profileRepository by inject<ProfileLocalStorage>()

    private val router by inject<AnalyticsEvents>()

    private val richTextRenderer by inject<Renderer>()

    /**
     * Both formatters use GMT, so session start times print in GMT rather than in the device's
     * time zone.
     */
    private val dateFormat = SimpleDateFormat(context.getString(StringRes.date_pattern), Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    private val timeFormat = TimeFormat(
        context,
        StringRes.time_pattern_first,
        StringRes.time_pattern_second
    ).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    private val scope = mainScope()

    /**
     * Null until attendeeData first emits; each later emission replaces the value, and
     * observeItems recomputes the list from it.
     */
    private val attendeeState = MutableStateFlow<AttendeeData?>(null)

    /**
     * Each call launches another collector on scope, so two calls without release in between run
     * two collectors writing the same state.
     */
    override fun load() {
        commonModel
            .attendeeData(eventId, attendeeId)
            .onEach { attendeeState.value = it }
            .launchIn(scope)
    }

    /**
     * The result is computed on the IO dispatcher because of flowOn, and an emission equal to the
     * previous list is suppressed by distinctUntilChanged.
     */
    override fun observeItems(): Flow<List<ModularItem>> = combine(
        attendeeState,
        profileRepository.observeFieldGroups(eventId),
        profileRepository.observeGroups(eventId)
    ) { a, groups, fields ->
        val attendee = a ?: return@combine emptyList<ModularItem>()
        val items = mutableListOf<ModularItem>()

        with(attendee) {
            val attendeeSessions = sessions.map {
                // Empty parts are dropped before joining with ", ". For example, null locations
                // become "" and are filtered out, leaving only the formatted date and time.
                val subTitle = listOf(
                    dateFormat.format(it.startDate),
                    timeFormat.format(it.startDate),
                    it.locations.orEmpty()
                ).filter(String::isNotEmpty).joinToString()
                ServerItem(
                    serverId = it.serverId,
                    title = it.title,
                    subtitle = subTitle,
                    tags = buildSpannedText(it.tags)
                )
            }
            // The small spacer follows the sessions only when at least one session exists.
            if (attendeeSessions.isNotEmpty()) {
                with(items) {
                    addAll(attendeeSessions)
                    add(SpaceItem(SpaceSizes.small))
                }
            }

            // Keyed by field id; when two text values share an id, associateBy keeps the last one.
            val values = textValues.associateBy { it.fieldId }

            // Iterates the second combined flow's entries as groups, and picks entries from the
            // third flow whose groupId matches. Groups and fields keep their emitted order.
            for (group in groups) {
                val groupFields = fields
                    .filter { it.groupId == group.id }
                    .filter { values[it.id]?.value.orEmpty().isNotEmpty() }
                    .mapNotNull {
                        // The filter above already dropped empty values, so this only guards the
                        // nullable lookup.
                        val value = values[it.id]?.value ?: return@mapNotNull null

                        // Any type not listed falls to null, and mapNotNull drops it, just as it
                        // drops a phone value that formatInternational returns null for.
                        when (it.type) {
                            "singleLineText", "multiLineText" -> DetailItem(it.id, it.type, it.label, value)

                            "email" -> TextItem(it.id, it.type, it.label, value)
                            "phone" -> PhoneUtils.formatInternational(value)?.let { phone ->
                                TextItem(it.id, it.type, it.label, phone)
                            }
                            "link" -> SocialItem(it.id, it.type, it.label, value, getNetworkIconResFor(it))
                            "description" -> DetailItem(it.id, it.type, it.label, richTextRenderer.create(value))

                            "company" -> DetailItem(it.id, it.type, it.label, value)

                            "position" -> DetailItem(it.id, it.type, it.label, value)

                            "interests" -> DetailItem(it.id, it.type, it.label, value)

                            "city" -> DetailItem(it.id, it.type, it.label, value)

                            "skills" -> DetailItem(it.id, it.type, it.label, value)

                            "linkedIn" -> SocialItem(it.id, it.type, it.label, value, getNetworkIconResFor(it))
                            "facebook" -> SocialItem(it.id, it.type, it.label, value, getNetworkIconResFor(it))
                            "instagram" -> SocialItem(it.id, it.type, it.label, value, getNetworkIconResFor(it))
                            "vk" -> SocialItem(it.id, it.type, it.label, value, getNetworkIconResFor(it))
                            "twitter" -> SocialItem(it.id, it.type, it.label, value, getNetworkIconResFor(it))

                            else -> null
                        }
                    }
                    .toList()
                // A group whose fields all produced nothing gets no header and no spacer.
                // Otherwise it adds a header, its fields and a large spacer.
                if (groupFields.isNotEmpty()) {
                    with(items) {
                        add(IconItem(group.id, group.title, ResourceHelper.getDrawableRes(group.icon)))
                        addAll(groupFields)
                        add(SpaceItem(SpaceSizes.large))
                    }
                }
            }
        }

        items
    }.distinctUntilChanged().flowOn(Dispatchers.IO)

    /**
     * Reads the current state once, so the result is null before load's first emission.
     */
    override suspend fun getAttendee(): AttendeeContacts? = withContext(Dispatchers.IO) {
        attendeeState.value?.toProfile()
    }

    override fun updateTitle(name: String) {
        router.personSessionTapped(name)
    }

    override fun release() {
        // After this, bind's collection stops. Only the children are cancelled: the cached view
        // (a tab switched back, or a screen left and come back to) binds again.
        scope.coroutineContext.cancelChildren()
    }

    // Fields of other types, "link" included, get no network icon
    private fun getNetworkIconResFor(field: AttendeeDetailsField) = when (field.type) {
        "twitter" -> AttendeeResources.twitter
        "vk" -> AttendeeResources.vk
        "instagram" -> AttendeeResources.instagram
        "facebook" -> AttendeeResources.facebook
        "linkedIn" -> AttendeeResources.linkedIn
        else -> Resources.ID_NULL
    }

    /**
     * Renders each tag name as a bulleted line in the tag's color; an empty list gives an empty
     * SpannedString.
     */
    private fun buildSpannedText(tags: List<SessionTagLabel>): SpannedString {
        return SpannableStringBuilder().also {
            // Converted from dp with the system display metrics and truncated by toInt. At density
            // 2.0 the gap is 16 px and the radius 8 px.
            val bulletGap = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                Resources.getSystem().displayMetrics
            ).toInt()
            val bulletRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()

            // The separator goes only between tags, so tags A and B produce "A", a line separator,
            // then "B".
            tags.forEachIndexed { idx, tag ->
                if (idx > 0) {
                    it.append(System.lineSeparator())
                }

                val span = BulletSpan(
                    gapWidth = bulletGap,
                    radius = bulletRadius,
                    color = tag.color
                )
                val start = it.length
                it.append(tag.name)
                // The span covers just the name that was appended, from start to the builder's
                // current length, and excludes the separator that comes before it.
                it.setSpan(span, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }.let(::SpannedString)
    }
}
