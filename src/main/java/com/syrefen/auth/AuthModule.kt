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

    // single keeps one AuthScreenKeys instance, shared by every AuthNavigator lookup.
    single<AuthNavigator> { AuthScreenKeys() }

    // Use cases are factories, so each get() builds a fresh instance.
    factory {
        AuthStringsUseCase(
            localesStore = get(),
            stringsStore = get()
        )
    }

    factory {
        CloseAuthUseCase(
            analytics = get(),
            authSettingsProvider = get(),
            authSettingsUseCase = get(),
            authLauncher = get()
        )
    }

    factory {
        EventAuthSettingsUseCase(
            eventLocalesStore = get(),
            settingsStore = get()
        )
    }

    factory { PostAuthActionUseCase(eventAuthSettings = get()) }

    factory<AuthLauncher> { AuthLauncherImpl(contextAction = get()) }

    // params is resolved through get(), so its type must be resolvable whenever this view model is
    // created.
    viewModel {
        AuthEnterOtpViewModel(
            resourceHelper = get(),
            params = get(),
            appConfig = get(),
            navigator = get(),
            authApi = get(),
            authService = get(),
            postAuthAction = get(),
            closeAuth = get()
        )
    }

}
