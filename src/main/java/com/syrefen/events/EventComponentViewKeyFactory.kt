/*
 * Turns an event content component into a Parcelable navigation key by looking up a builder lambda
 * keyed on the component's exact runtime class, so a subclass of a listed class finds no entry.
 * Each builder reads the component's name, uuid and settings, plus the numeric component id given
 * by the caller, and hands them to one of the injected navigators or key factories, which create
 * the key. The dependencies come from Koin and are resolved lazily, the first time a builder reads
 * them. buildKey returns null for classes with no entry, and several builders also return null
 * when a required setting is missing or unparsable.
 */
package com.syrefen.events

import com.syrefen.poll
import android.content.Context
import android.os.Parcelable
import com.syrefen.AttendeeNavigator
import com.syrefen.ContentNavigator
import com.syrefen.Feature
import com.syrefen.FeaturePreview
import com.syrefen.FeedKeyFactory
import com.syrefen.StreamsKeyFactory
import com.syrefen.MeetingNavigator
import com.syrefen.ProfileNavigator
import com.syrefen.MapsNavigator
import com.syrefen.QuestNavigator
import com.syrefen.ReactNavigator
import com.syrefen.SessionNavigator
import com.syrefen.StringKeyFactory
import com.syrefen.ViewFactory
import com.syrefen.ViewMode
import com.syrefen.ViewNavigator
import com.syrefen.ZoomKeyFactory
import com.syrefen.api.content.entities.AdministrationComponent
import com.syrefen.api.content.entities.AttendeesComponent
import com.syrefen.api.content.entities.CatalogComponent
import com.syrefen.api.content.entities.ChatComponent
import com.syrefen.api.content.entities.CoursesComponent
import com.syrefen.api.content.entities.EventComponent
import com.syrefen.api.content.entities.MapComponent
import com.syrefen.api.content.entities.MeetingsComponent
import com.syrefen.api.content.entities.MyTeamComponent
import com.syrefen.api.content.entities.PollComponent
import com.syrefen.api.content.entities.PollsComponent
import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.api.content.entities.ProfileQrComponent
import com.syrefen.api.content.entities.QuestComponent
import com.syrefen.api.content.entities.ReactNativeComponent
import com.syrefen.api.content.entities.ScheduleComponent
import com.syrefen.api.content.entities.SpeakersComponent
import com.syrefen.api.content.entities.StreamsComponent
import com.syrefen.api.content.entities.WebViewComponent
import com.syrefen.api.content.entities.ZoomMeetingComponent
import com.syrefen.profile.EditProfileMode
import com.syrefen.quests.QuestMode
import com.syrefen.quests.QuestSource
import com.syrefen.zoom.ZoomMeeting
import kotlin.reflect.KClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Each map entry's key class must match its lambda's parameter type, because buildKey casts the
 * looked-up lambda to accept any EventComponent; a mismatched pair would throw ClassCastException
 * on invoke. The context is used only for the native feeds preview check in the social_feed
 * branch.
 */
class EventComponentViewKeyFactory(
    private val context: Context
) : KoinComponent {

    /**
     * Every dependency below uses Koin's by inject, which is lazy, so a missing definition shows
     * up as an exception at the first buildKey call that reads it, not at construction.
     */
    private val profileFactory by inject<ProfileNavigator>()

    /**
     * Shared by the Administration, WebView and MyTeam builders, which all produce web view keys.
     */
    private val webView by inject<Feature.WebView>()

    /**
     * Used by the React Native builder in the polls branch, the social_feed fallback and the
     * default module branch.
     */
    private val nativeFactory by inject<ReactNavigator>()

    /**
     * Serves both the Attendees builder (list key) and the Speakers builder (single attendee key).
     */
    private val attendeesFactory by inject<AttendeeNavigator>()

    private val scheduleFactory by inject<SessionNavigator>()

    private val componentFactory by inject<MapsNavigator>()

    private val chatFactory by inject<ViewFactory>()

    private val meetingsFactory by inject<MeetingNavigator>()

    private val zoomFactory by inject<ZoomKeyFactory>()

    private val questFactory by inject<QuestNavigator>()

    private val catalogFactory by inject<ViewNavigator>()

    private val streamsFactory by inject<StreamsKeyFactory>()

    /**
     * Used by the Poll, Polls and polls-module builders; createRoute by name is the fallback when
     * no poll id is available.
     */
    private val pollFactory by inject<ContentNavigator>()

    private val coursesFactory by inject<StringKeyFactory>()

    private val socialFeedFactory by inject<FeedKeyFactory>()

    /**
     * Builds the React Native component config from the component itself, which is this inside
     * run, with menu view mode.
     */
    private val keyBuilder by inject<ReactConfigProvider>()

    // One builder per component class; each receives the component and the component id.
    private val viewKeyBuilders = mapOf<KClass<out EventComponent>, suspend (Nothing, Long) -> Parcelable?>(
        AttendeesComponent::class to { component: AttendeesComponent, componentId: Long ->
            attendeesFactory.createAttendeeListKey(componentId, component.uuid)
        },
        ChatComponent::class to { _: ChatComponent, componentId: Long ->
            chatFactory.createKey(componentId)
        },
        MeetingsComponent::class to { _: MeetingsComponent, componentId: Long ->
            meetingsFactory.createMeetingKey(componentId)
        },
        AdministrationComponent::class to { component: AdministrationComponent, componentId: Long ->
            component
                .settings
                ?.baseUrl
                ?.let {
                    // A null settings or baseUrl makes the whole builder return null, so an
                    // Administration component without a base URL yields no key.
                    webView.createParcelable(
                        componentId,
                        it,
                        Feature.WebView.Config(
                            title = component.name,
                            componentId = component.uuid,
                            mode = ViewMode.MENU
                        )
                    )
                }
        },
        MapComponent::class to { component: MapComponent, componentId: Long ->
            componentFactory.createMapKey(componentId, component.uuid)
        },
        ProfileComponent::class to { _: ProfileComponent, componentId: Long ->
            profileFactory.createEditProfile(componentId, EditProfileMode.MENU)
        },
        QuestComponent::class to { component: QuestComponent, _: Long ->
            component.run {
                // settings is asserted non-null, so a QuestComponent without settings makes
                // buildKey throw NullPointerException instead of returning null; the component id
                // is not used.
                questFactory.quest(settings!!.questId, QuestMode.QUEST, QuestSource.MENU, name)
            }
        },
        CatalogComponent::class to { component: CatalogComponent, _: Long ->
            component.run {
                // The component id is not passed; the catalog is addressed only by
                // settings.catalogId, with the component name as title.
                catalogFactory.createViewKey(settings.catalogId, ViewMode.MENU, name)
            }
        },
        ReactNativeComponent::class to { component: ReactNativeComponent, componentId: Long ->
            component.run {
                // A null settings or moduleName falls through to the else branch and opens a plain
                // React Native screen.
                when (settings?.moduleName) {
                    "polls" -> (settings?.props ?: emptyMap())["pollId"]
                        .let {
                            // Props values may arrive as numbers or strings, so both are accepted:
                            // 42 or 42.9 give 42L (Number.toLong truncates), "42" gives 42L, and
                            // "abc", a missing key or any other type give null.
                            when (it) {
                                is Number -> it.toLong()
                                is String -> it.toLongOrNull()
                                else -> null
                            }
                        }
                        ?.let {
                            // The parsed poll id only selects this branch and is not passed on;
                            // the intent carries the generic React config. If parsing gives null,
                            // or this call returns null, the elvis below falls back to the polls
                            // route by name.
                            nativeFactory.createIntent(
                                componentId,
                                keyBuilder.getComponentConfig(this, ViewMode.MENU),
                                component.uuid
                            )
                        }
                        ?: pollFactory.createRoute(component.name)
                    "social_feed" -> if (FeaturePreview.NativeFeeds.isEnabled(context)) {
                        (settings?.props ?: emptyMap())["socialNetworkId"]
                            .let {
                                // Same Number/String parsing as the polls branch.
                                when (it) {
                                    is Number -> it.toLong()
                                    is String -> it.toLongOrNull()
                                    else -> null
                                }
                            }
                            ?.let {
                                // Unlike polls there is no fallback: a missing or unparsable
                                // socialNetworkId makes the builder return null.
                                socialFeedFactory.createFeedKey(
                                    componentId,
                                    it,
                                    title = component.name.orEmpty(),
                                    uuid = component.uuid
                                )
                            }
                    } else {
                        // With the native feeds preview off, the feed stays a React Native screen
                        // whatever its props hold.
                        nativeFactory.createIntent(
                            componentId,
                            keyBuilder.getComponentConfig(this, ViewMode.MENU),
                            component.uuid
                        )
                    }
                    else -> nativeFactory.createIntent(
                        componentId,
                        keyBuilder.getComponentConfig(this, ViewMode.MENU),
                        component.uuid
                    )
                }
            }
        },
        ScheduleComponent::class to { component: ScheduleComponent, componentId: Long ->
            component.run {
                when {
                    // Comparing to true treats a null settings or isClub as false, so those
                    // components get the regular schedule key.
                    settings?.isClub == true -> scheduleFactory.createEndlessKey(componentId, component.uuid)
                    else -> scheduleFactory.createRegularKey(componentId, component.uuid)
                }
            }
        },
        SpeakersComponent::class to { component: SpeakersComponent, componentId: Long ->
            attendeesFactory.createAttendeeKey(componentId, component.uuid)
        },
        WebViewComponent::class to { component: WebViewComponent, componentId: Long ->
            component.run {
                // A missing url becomes an empty string rather than null, so createParcelable is
                // still called when no URL is set.
                webView.createParcelable(
                    componentId,
                    settings?.url ?: "",
                    Feature.WebView.Config(
                        type = when (settings?.type) {
                            // Only ZIP maps to ZIP; any other type value, or null settings,
                            // becomes LINK.
                            WebViewComponent.Type.ZIP -> Feature.WebView.Type.ZIP
                            else -> Feature.WebView.Type.LINK
                        },
                        title = name,
                        componentId = uuid,
                        mode = ViewMode.MENU,
                        style = when (settings?.style) {
                            // Any style other than CARD, including null, gives full screen;
                            // openLinksInApp likewise becomes false when settings or the flag is
                            // null.
                            WebViewComponent.Style.CARD -> Feature.WebView.ViewStyle.CARD
                            else -> Feature.WebView.ViewStyle.FULLSCREEN
                        },
                        openLinksInApp = settings?.isOpenLinksInApp == true
                    )
                )
            }
        },
        ZoomMeetingComponent::class to { component: ZoomMeetingComponent, componentId: Long ->
            component.run {
                // settings is read without a null check, and a null name becomes an empty string
                // in the ZoomMeeting passed along.
                zoomFactory.createZoomKey(
                    componentId,
                    ZoomMeeting(settings.meetingId, settings.meetingPassword, name ?: "", settings.streamId)
                )
            }
        },
        ProfileQrComponent::class to { _: ProfileQrComponent, componentId: Long ->
            profileFactory.createEditor(componentId)
        },
        MyTeamComponent::class to { component: MyTeamComponent, componentId: Long ->
            component.run {
                // Mirrors the WebView builder, but passes no type argument and always opens links
                // in the app; a null baseUrl becomes an empty string.
                webView.createParcelable(
                    componentId,
                    settings?.baseUrl ?: "",
                    Feature.WebView.Config(
                        title = name,
                        componentId = uuid,
                        mode = ViewMode.MENU,
                        style = when (settings?.style) {
                            // A null settings or any style other than CARD gives full screen.
                            MyTeamComponent.Style.CARD -> Feature.WebView.ViewStyle.CARD
                            else -> Feature.WebView.ViewStyle.FULLSCREEN
                        },
                        openLinksInApp = true
                    )
                )
            }
        },
        StreamsComponent::class to { component: StreamsComponent, componentId: Long ->
            streamsFactory.createKey(componentId, component.name ?: "")
        },
        CoursesComponent::class to { component: CoursesComponent, _: Long ->
            coursesFactory.createStringKey(component.name.orEmpty())
        },
        PollComponent::class to { component: PollComponent, _: Long ->
            component.run {
                // settings is asserted non-null, so a PollComponent without settings throws
                // NullPointerException; the component id is not used.
                pollFactory.poll(settings!!.pollId, ViewMode.MENU, name)
            }
        },
        PollsComponent::class to { component: PollsComponent, _: Long ->
            pollFactory.createRoute(component.name)
        },
    )

    // Returns null when no builder is registered for the component's class.
    suspend fun buildKey(componentId: Long, component: EventComponent): Parcelable? =
        (viewKeyBuilders[component::class] as? suspend (EventComponent, Long) -> Parcelable?)
            ?.invoke(component, componentId)
}
