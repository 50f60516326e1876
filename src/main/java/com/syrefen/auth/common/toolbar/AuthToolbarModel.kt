/*
 * Builds the toolbar state for an auth screen on the IO dispatcher. The event's default locale is
 * loaded first because the settings are fetched for that locale. The profile component's required
 * flag and auth type are then combined with the auth mode, auth context and app type to choose a
 * navigation icon, an actions menu and a surface color.
 */
package com.syrefen.auth.common.toolbar

import android.content.Context
import app.auth.ToolbarIcons
import app.auth.ToolbarMenus
import app.theme.getSurfaceColor
import com.syrefen.AppType
import com.syrefen.api.content.entities.ProfileComponent
import com.syrefen.api.content.entities.findProfileComponent
import com.syrefen.api.content.entities.getTheme
import com.syrefen.app.AppConfig
import com.syrefen.auth.AuthInfo
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Provides the state of the toolbar.
 */
internal class AuthToolbarModel(private val context: Context, private val eventId: Long, private val authInfo: AuthInfo) :
    ToolbarStateProvider, KoinComponent {

    private val eventsRepository by inject<EventLocalesStore>()
    private val settingsRepository by inject<EventSettingsStore>()

    private val appType = get<AppConfig>().appType

    override suspend fun getState(): ToolbarState = withContext(Dispatchers.IO) {
        val locale = eventsRepository.getDefaultLocale(eventId)
        val settings = settingsRepository.getSettings(eventId, locale)
        val profileComponentSettings = settings.components.findProfileComponent()?.settings
        // A missing profile component or missing settings counts as not required, because a null
        // isRequired never equals true.
        val isProfileRequired = profileComponentSettings?.isRequired == true
        val authType = profileComponentSettings?.authType

        val isLoginRequired = authType == ProfileComponent.AuthType.LOGIN
        val toolbarColor = settings.getTheme().getSurfaceColor(context)

        val mode = authInfo.mode
        val authContext = authInfo.context

        // -1 means no navigation icon / no menu
        val navigationIcon = when (authContext) {
            // Example: in the menu context with a required profile this gives -1, so no navigation
            // icon is shown.
            AuthInfo.Context.MENU -> if (!isProfileRequired) ToolbarIcons.menuContextIcon else -1
            AuthInfo.Context.DEFAULT -> if (mode == AuthInfo.Mode.REGULAR) ToolbarIcons.defaultContextIcon else -1
        }
        val actionsMenu = when {
            // When a profile is required, the default menu is never offered, even in the default
            // context; only initial mode outside branded apps gets the initial menu.
            isProfileRequired -> if (mode == AuthInfo.Mode.INITIAL && appType != AppType.BRANDED) {
                ToolbarMenus.initialMenu
            } else {
                -1
            }
            authContext == AuthInfo.Context.DEFAULT -> ToolbarMenus.defaultMenu
            else -> -1
        }

        val hasNavigation = navigationIcon != -1
        // A login auth type keeps the toolbar visible even when there is no icon and no menu.
        val isToolbarVisible = isLoginRequired || hasNavigation || actionsMenu != -1

        AuthToolbarState(isToolbarVisible, hasNavigation, navigationIcon, actionsMenu, toolbarColor)
    }
}
