/*
 * Defines a parcelable navigation key that builds the login-entry screen and wires its
 * collaborators. createView attaches a presenter, toolbar, social sign-in and a login input whose
 * buttons call back into that presenter. The country-code model comes from a Flow service under
 * the scope name declared in getScopes, so that scope must exist before createView runs. The
 * nested Router moves the flow on to the PIN screen or to registration.
 */
package com.syrefen.auth.enterlogin

import android.content.Context
import android.view.View
import android.os.Parcelable
import com.syrefen.TabNavigator
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.common.DefaultPostAuthRouter
import com.syrefen.auth.common.PostAuthActionHandler
import com.syrefen.auth.common.logininput.LoginInput
import com.syrefen.auth.common.logininput.LoginInputModel
import com.syrefen.auth.common.logininput.LoginInputPresenter
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.auth.enterpin.EnterPinKey
import com.syrefen.auth.registration.AuthRegistrationKey
import com.syrefen.auth.selectmethod.social.SocialAuthModel
import com.syrefen.auth.selectmethod.social.SocialAuthPresenter
import com.syrefen.flow.ViewKey
import app.countries.CountryCodeKey
import app.countries.CountryCodeModel
import flow.Flow
import flow.ScopedKey
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.AppStrings

@Parcelize
data class AuthEnterLoginKey(private val info: AuthInfo) : ViewKey, Parcelable, ScopedKey, KoinComponent {

    // Binds the country code key to the scope this screen looks it up in
    private val scopes = ScopedKey.Scopes(mapOf(CountryCodeKey::class.java to "country-code-scope"))

    override fun getScopes(): ScopedKey.Scopes = scopes

    override fun createView(context: Context): View = AuthEnterLoginView(context).apply {
        val router = Router(context, info)
        val initialModel = AuthEnterLoginModel(context, info)
        // The post-auth handler gets the same AuthInfo as the router, so both route from the same
        // source and event.
        val postAuthActionHandler = PostAuthActionHandler(info.source, DefaultPostAuthRouter(context, info))
        presenter = AuthEnterLoginPresenter(context, initialModel, router, postAuthActionHandler)
        setToolbarPresenter(AuthToolbarPresenter(AuthToolbarModel(context, info.eventId, info)))
        // Passes the presenter assigned above, so this line must stay after that assignment.
        setSocialPresenter(SocialAuthPresenter(SocialAuthModel(context, info.eventId, this, presenter)))

        val eventId = info.eventId
        // Fails with IllegalArgumentException when no service is bound under the scope name.
        val scopedModel = requireNotNull(Flow.getService<Any>("country-code-scope", context)) {
            "CountryCodeModel is not bound to RegConfirmationKey. Please fix 'CountryCodeScope'"
        }
        // An unchecked cast that throws ClassCastException if the bound service is another type.
        val countryCode = scopedModel as CountryCodeModel
        val inputModel = LoginInputModel(context, eventId, countryCode)

        val params = LoginInput.Params(
                LoginInput.Params.PhoneInput(AppStrings.phoneInputTitle, AppStrings.phoneInputHint),
                LoginInput.Params.EmailOrLoginInput(AppStrings.emailInputTitle, AppStrings.emailInputHint, AppStrings.loginInputTitle, AppStrings.loginInputHint, true),
                LoginInput.Params.NextButton(AppStrings.nextButtonText, { login, _ -> presenter.onNextClicked(login) }),
                LoginInput.Params.RegistrationButton(AppStrings.registrationButtonText, { presenter.onCloseClicked() })
        )
        setLoginInputPresenter(LoginInputPresenter(context, params, inputModel))
    }

    /**
     * Returns a fixed label, so the data-class default is replaced and info is not printed.
     */
    override fun toString() = "AuthEnterLogin"

    private class Router(private val context: Context, private val info: AuthInfo) : EnterLoginRouter, KoinComponent {
        private val dependency: TabNavigator by inject()

        /**
         * Resolves the Flow from context on every access instead of holding it.
         */
        private val flow: Flow
            get() = Flow.get(context)

        override fun onPinResponse(request: AuthPinRequest, response: AuthPinResponse) {
            // The copied info has mode REGULAR and context DEFAULT, whatever the incoming values
            // were. All other fields are kept.
            flow.set(EnterPinKey(info.copy(mode = AuthInfo.Mode.REGULAR, context = AuthInfo.Context.DEFAULT), AuthMethod.LOGIN_PASSWORD, request, response))
        }

        override fun goBack() {
            flow.set(AuthRegistrationKey(info))
        }
    }

}
