/*
 * Name-entry model that holds the prefilled last name and closes the auth flow for the given
 * AuthInfo through an injected CloseAuthUseCase.
 */
package com.syrefen.auth.entername

import android.content.Context
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.state.CloseAuthUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal open class AuthEnterNameModel(
    private val context: Context,
    private val info: AuthInfo,
    override val initialLastName: CharSequence?
) : EnterNameModel, KoinComponent {

    /**
     * Resolved lazily from Koin, so the lookup happens on the first close call.
     */
    private val closeAuthUseCase: CloseAuthUseCase by inject()

    override fun close() {
        closeAuthUseCase.closeWithInfo(context, info)
    }
}
