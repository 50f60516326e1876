/*
 * Registers the authentication components with Koin: one shared navigator, a new use-case instance
 * on each request, and the OTP-entry view model. Every constructor argument is resolved with
 * get(), so each needed type must be bound in the Koin graph.
 */
package com.syrefen.auth

import com.syrefen.AuthNavigator
import com.syrefen.auth.common.AuthLauncher
import com.syrefen.auth.common.AuthLauncherImpl
import com.syrefen.auth.common.state.AuthStringsUseCase
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.state.EventAuthSettingsUseCase
import com.syrefen.auth.common.state.PostAuthActionUseCase
import com.syrefen.auth.enterotp.AuthEnterOtpViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val authModule = module {

    // single keeps one AuthScreenKeys for the whole container, exposed only as AuthNavigator.
    single<AuthNavigator> { AuthScreenKeys() }

    factory {
        AuthStringsUseCase(
            locales = get(),
            strings = get()
        )
    }

    factory {
        CloseAuthUseCase(
            analytics = get(),
            preferences = get(),
            authSettings = get(),
            router = get()
        )
    }

    factory {
        EventAuthSettingsUseCase(
            locales = get(),
            settings = get()
        )
    }

    factory { PostAuthActionUseCase(authSettings = get()) }

    // Because it is bound under the interface, get<AuthLauncher>() yields an AuthLauncherImpl.
    factory<AuthLauncher> { AuthLauncherImpl(events = get()) }

    // postAuthAction and closeAuth resolve to the use-case factories above.
    viewModel {
        AuthEnterOtpViewModel(
            resources = get(),
            params = get(),
            appConfig = get(),
            router = get(),
            authApi = get(),
            authService = get(),
            postAuthAction = get(),
            closeAuth = get()
        )
    }

}
