/*
 * Supplies the root screen's data and actions: a description flow from AuthStringsUseCase, a
 * registration setting and two close paths, each keyed by the AuthInfo's eventId or passed the
 * info itself.
 */
package com.syrefen.auth.root

import android.content.Context
import analytics.AnalyticsEvents
import app.auth.R
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.state.AuthDescription
import com.syrefen.auth.common.state.AuthStringsUseCase
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.state.EventAuthSettingsUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AuthRootModel(
    private val context: Context,
    private val info: AuthInfo,
    private val authStrings: AuthStringsUseCase
) : KoinComponent, RootModel {

    /**
     * Injected lazily by Koin, so each is resolved on first use.
     */
    private val settingsUseCase: EventAuthSettingsUseCase by inject()
    private val closeAuthUseCase: CloseAuthUseCase by inject()

    override fun observeState(): Flow<AuthDescription> {
        return authStrings.getAuthDescription(
            info.eventId,
            context.getString(R.string.auth_description_closed),
            context.getString(R.string.auth_description_opened)
        )
    }

    override suspend fun isSignUpEnabled(): Boolean {
        // Returns the isRegistrationClosed result unchanged; the presenter reads true as showing
        // the identify title and hiding the sign-up button.
        return settingsUseCase.isRegistrationClosed(info.eventId)
    }

    override fun closeAuth() {
        closeAuthUseCase.closeWithInfo(context, info)
    }

    /**
     * Unlike closeAuth, passes no AuthInfo.
     */
    override fun exitAuth() {
        closeAuthUseCase.close(context)
    }


    override val toolbar: AnalyticsEvents by inject()
}
