/*
 * Supplies a menu screen's data and actions for whichever event is current. It builds the ordered
 * menu list from live profile, localized strings, settings and badge data, and re-subscribes
 * whenever the event's default locale changes. It also starts sign-in, checks for stored
 * credentials, looks up the menu logo link and removes a component's notifications. Every
 * dependency is injected lazily through Koin. The event id is read fresh on each use, so every
 * call acts on the event current at that moment.
 */
package com.syrefen.menu

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import analytics.AnalyticsEvents
import app.menu.CompanyItem
import app.menu.ImageItem
import app.menu.MenuLogoItem
import app.menu2.MenuDividerItem
import com.syrefen.AppType
import com.syrefen.ProfileNavigator
import com.syrefen.api.content.entities.AdministrationComponent
import com.syrefen.api.content.entities.EventComponent
import com.syrefen.api.content.entities.EventSettings
import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.api.content.entities.ProfileQrComponent
import com.syrefen.app.AppConfig
import com.syrefen.app.EventIdStore
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthBehaviourMenu
import com.syrefen.auth.service.AuthService
import com.syrefen.badges.BadgeService
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.events.EventStringsStore
import com.syrefen.notifications.NotificationDispatcher
import com.syrefen.notifications.data.NotificationsRepository
import com.syrefen.profile.data.ProfileRepository
import com.brarotix.adapter.ModularItem
import resources.toResourceId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import app.menu.items.MenuItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import schedule.PositionStore

class MenuModel(private val context: Context) : MenuInteractor, KoinComponent {

    /**
     * Each of these Koin lookups runs only on the first access to `.value`, not when the model is
     * constructed.
     */
    private val app: Lazy<AppConfig> = inject()
    private val events: Lazy<EventLocalesStore> = inject()
    private val eventsRepository: Lazy<EventSettingsStore> = inject()
    private val eventContentStore: Lazy<EventStringsStore> = inject()
    private val authRepository: Lazy<CredentialsStore> = inject()
    private val profileRepository: Lazy<ProfileRepository> = inject()
    private val notificationsRepository: Lazy<NotificationsRepository> = inject()
    private val menuStore: Lazy<PositionStore> = inject()
    private val session: Lazy<EventIdStore> = inject()
    private val notifications: Lazy<NotificationDispatcher> = inject()
    private val authService: Lazy<AuthService> = inject()
    private val badges: Lazy<BadgeService> = inject()
    private val userRepository: Lazy<ProfileNavigator> = inject()
    private val adapterSource: Lazy<AnalyticsEvents> = inject()

    /**
     * Read from the session store on every access rather than cached, so the other members follow
     * event switches.
     */
    override val eventId: Long
        get() = session.value.currentEventId

    override val eventDetails: AnalyticsEvents
        get() = adapterSource.value

    /**
     * True when the position store does not report the current event as opened.
     */
    override fun isAuthorized(): Boolean = !menuStore.value.isOpened(eventId)

    override fun dispose() {
        menuStore.value.clear(eventId)
    }

    /**
     * Returns the branding menu logo URL from the default-locale settings, falling back to
     * `link_syrefen` when branding, the logo or its URL is null or when loading throws;
     * cancellation is rethrown so a cancelled coroutine is not turned into the fallback value.
     */
    override suspend fun getUserId(): String =
        try {
            val settings = eventsRepository.value.getSettings(eventId, events.value.getDefaultLocale(eventId))
            settings.branding?.syrefenMenuLogo?.url ?: context.getString(R.string.link_syrefen)
        } catch (c: CancellationException) {
            throw c
        } catch (ignored: Exception) {
            context.getString(R.string.link_syrefen)
        }

    /**
     * Runs sign-in on the IO dispatcher; the return view picks the destination handed to the auth
     * behaviour: a `MenuKey` for MENU, or the profile editor for PROFILE_QR.
     */
    override suspend fun handleAuthReturn(returnView: Menu.AuthReturnView) {
        withContext(Dispatchers.IO) {
            authService.value.create(
                AuthBehaviourMenu(
                    context,
                    eventId,
                    when (returnView) {
                        Menu.AuthReturnView.MENU -> MenuKey()
                        Menu.AuthReturnView.PROFILE_QR -> userRepository.value.createEditor(eventId)
                    }
                )
            ).auth()
        }
    }

    override suspend fun isLoggedIn(): Boolean = withContext(Dispatchers.IO) { authRepository.value.hasCredentials(eventId) }

    /**
     * `flatMapLatest` cancels the previous `combine` when the locale changes; `combine` emits only
     * after all four sources have emitted once, then again on any change, and `flowOn` moves this
     * upstream work onto IO.
     */
    override fun observeItems(): Flow<List<ModularItem>> = events.value.observeDefaultLocale(eventId).flatMapLatest { locale ->
        combine(
            profileRepository.value.observeProfile(eventId),
            eventContentStore.value.observeStrings(eventId, locale),
            eventsRepository.value.observeSettings(eventId, locale),
            badges.value.observeBadges()
        ) { profile, strings, settings, items ->
            val actions = mutableListOf<MenuItem>()
            // `actions` holds all components except profile, QR and administration; `info`
            // collects those in the order profile, QR, attendee info, administration, exit.
            val info = mutableListOf<MenuItem>()

            // Each badge entry maps a component to its count, which `toMenuItem` turns into the
            // item's badge flag.
            items.entries.filterNot {
                it.key is ProfileComponent ||
                        it.key is ProfileQrComponent ||
                        it.key is AdministrationComponent
            }.map(::toMenuItem).also(actions::addAll)

            // Kept in a variable because the attendee info entry is added only when a profile item
            // exists.
            val profileItem = items.entries.find { it.key is ProfileComponent }?.let(::toMenuItem)
            profileItem?.let(info::add)
            items.entries.find { it.key is ProfileQrComponent }?.let(::toMenuItem)?.let(info::add)

            // Attendee info is shown only for a known profile that has some info to display
            if (profile.id != -1L && profileItem != null && !(profile.personalInfo ?: profile.personalInfoRichText).isNullOrEmpty()) {
                // Rich text is used only when `personalInfo` is null, so an empty, non-null
                // `personalInfo` hides the entry even if rich text is present.
                MenuItem.AttendeeInfo(
                        title = strings.attendeeInfo?.title ?: context.getString(R.string.menu_attendee_info),
                        icon = AppCompatResources.getDrawable(context, MenuDrawableIds.attendeeInfoIcon) ?: throw IllegalArgumentException("Unable to find drawable resource"),
                        iconId = MenuDrawableIds.attendeeInfoIcon
                ).let(info::add)
            }

            items.entries.find { it.key is AdministrationComponent }?.let(::toMenuItem)?.let(info::add)

            // The exit entry is added only for the MULTI app type.
            if (app.value.appType == AppType.MULTI) {
                MenuItem.Exit(
                        title = strings.menu?.title ?: context.getString(R.string.menu_exit),
                        icon = AppCompatResources.getDrawable(context, MenuDrawableIds.exitIcon) ?: throw IllegalArgumentException("Unable to find drawable resource"),
                        iconId = MenuDrawableIds.exitIcon
                ).let(info::add)
            }

            // Final order: top logo, actions, divider, info, bottom image, company item; for
            // example, three actions and no info entries give no divider.
            mutableListOf<ModularItem>()
                .apply { menuLogo(settings)?.let(::add) }
                .apply { addAll(actions) }
                .apply { if (actions.isNotEmpty() && info.isNotEmpty()) add(MenuDividerItem()) }
                .apply { addAll(info) }
                .apply { brandingMenuLogo(settings)?.let(::add) }
                .apply { companyLogo(settings)?.let(::add) }

        }
    }.flowOn(Dispatchers.IO)

    /**
     * Tags are fetched and their notifications cancelled before the stored rows are deleted, since
     * deleting first would leave no tags to read.
     */
    override suspend fun saveSelection(componentId: String) {
        withContext(Dispatchers.IO) {
            notifications.value.cancelTags(notificationsRepository.value.getNotifications(componentId))
            notificationsRepository.value.deleteByComponent(componentId)
        }
    }

    /**
     * Null when branding or its top logo is missing, which omits the header item.
     */
    private fun menuLogo(settings: EventSettings) = settings.branding?.topMenuLogo?.let {
        MenuLogoItem(
            it.type,
            settings.branding?.title,
            it.image,
            it.url
        )
    }

    /**
     * Hidden logos yield null; a visible logo uses the alternate strings for TALENT_ROCKS and the
     * default strings for any other type.
     */
    private fun companyLogo(settings: EventSettings) = settings.branding?.syrefenMenuLogo?.let {
        if (it.isVisible) {
            when (it.type) {
                EventSettings.Branding.SyrefenMenuLogo.Type.TALENT_ROCKS -> CompanyItem(
                    R.string.menu_company_alternate_title,
                    R.string.menu_company_alternate_subtitle
                )
                else -> CompanyItem(
                    R.string.menu_company_default_title,
                    R.string.menu_company_default_subtitle
                )
            }
        } else {
            null
        }
    }

    /**
     * The `return null` inside `let` returns from the whole function, so a bottom logo without an
     * image adds no item.
     */
    private fun brandingMenuLogo(settings: EventSettings) = settings.branding?.bottomMenuLogo?.let {
        ImageItem(
            it.image ?: return null,
            it.url
        )
    }

    /**
     * Falls back to the generic component icon when the component's icon has no resource id, and
     * throws if the drawable cannot be loaded; the badge flag is true only for a count above zero,
     * so 0 gives false and 2 gives true.
     */
    private fun toMenuItem(item: Map.Entry<EventComponent, Int>)
            : MenuItem {
        val icon = item.key.icon.toResourceId(MenuDrawableIds.componentIcon)
        return MenuItem.Component(
            item.key.uuid,
            item.key.name.orEmpty(),
            AppCompatResources.getDrawable(context, icon)
                ?: throw IllegalArgumentException("Unable to find drawable resource"),
            icon,
            item.value > 0,
            item.key
        )
    }

}
