/*
 * Builds the request-pin screen and its navigation. createView makes the layout and gives it three
 * presenters: the main one (model plus router), the toolbar one and the login-input one. The
 * login-input presenter takes a CountryCodeModel from the scope this key declares, and its
 * callbacks forward to the main presenter. After a successful pin request, the Router swaps the
 * current Flow key for EnterPinKey. The key survives process death as a Parcelable by writing info
 * and then name, which ParcelCreator reads back in the same order.
 */
package com.syrefen.auth.requestpin

import android.content.Context
import android.view.View
import android.os.Parcel
import android.os.Parcelable
import res.AppStrings
import com.syrefen.SettingsNavigator
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.common.AuthName
import com.syrefen.auth.common.logininput.LoginInput
import com.syrefen.auth.common.logininput.LoginInputModel
import com.syrefen.auth.common.logininput.LoginInputPresenter
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.auth.enterpin.EnterPinKey
import com.syrefen.flow.ViewKey
import app.countries.CountryCodeKey
import app.countries.CountryCodeModel
import flow.ClassKey
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthRequestPinKey(private val info: AuthInfo,
                        private val name: AuthName) :
        ClassKey(), ViewKey, Parcelable, flow.ScopedKey {

    // Binds the country code model that the login input looks up below
    private val scope = flow.ScopedKey.Scopes(setOf(CountryCodeKey::class.java to "country-code-scope"))

    /**
     * The scope name here must match the service name that createView looks up, so change the two
     * together.
     */
    override fun getScopes(): flow.ScopedKey.Scopes = scope

    override fun createView(context: Context): View {

        val layout = AuthRequestPinLayout(context).apply {

            // Set first because the next-button and input-type callbacks below read presenter when
            // they fire.
            presenter = run {

                val model = AuthRequestPinModel(context, info, name)
                // The router keeps its own reference to info and derives the next screen's
                // AuthInfo from it.
                val router = AuthRequestPinKey.Router(context, info)

                AuthRequestPinPresenter(context, model, router)
            }

            setToolbarPresenter(run {

                val eventId = info.eventId
                val model = AuthToolbarModel(context, eventId, info)

                AuthToolbarPresenter(model)
            })

            setLoginInputPresenter(run {

                val params = LoginInput.Params(
                        phoneInput = LoginInput.Params.PhoneInput(
                                hint = AppStrings.phoneHint,
                                switchToButton = AppStrings.phoneSwitchButton
                        ),
                        emailOrLoginInput = LoginInput.Params.EmailOrLoginInput(
                                hint = AppStrings.emailHint,
                                switchToButton = AppStrings.emailSwitchButton,
                                loginEnabled = false
                        ),
                        nextButton = LoginInput.Params.NextButton(
                                title = AppStrings.nextButtonTitle,
                                listener = { login: String, inputType: LoginInput.InputType ->
                                    presenter.onRegisterButtonClicked(login, inputType)
                                }
                        ),
                        onInputTypeChanged = {
                            presenter.updateTitle(it)
                        }
                )

                val eventId = info.eventId
                // A missing service throws IllegalArgumentException with this message, and a
                // service of another type fails the cast below.
                val countryCodeModel = requireNotNull(flow.Flow.getService<Any>("country-code-scope", context)) {
                    "CountryCodeModel is not bound to RegConfirmationKey. Please fix 'CountryCodeScope'"
                } as CountryCodeModel
                val model = LoginInputModel(context, eventId, countryCodeModel)

                LoginInputPresenter(context, params, model)
            })
        }

        return layout
    }

    override fun describeContents() = 0

    override fun toString() = "AuthRequestPin"

    /**
     * Field order is part of the parcel format: createFromParcel must read info first, then name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(info, flags)
        name.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthRequestPinKey> = ParcelCreator()
    }

    private class Router(private val context: Context,
                         private val info: AuthInfo) :
            AuthRequestPinRouter, KoinComponent {

        private val settingsNavigator: SettingsNavigator by inject()

        /**
         * Resolved on every access, so navigation uses the Flow attached to the context at that
         * moment.
         */
        private val currentFlow: Flow
            get() = flow.Flow.get(context)

        override fun openPinScreen(request: AuthPinRequest,
                                   response: AuthPinResponse.Success) {

            val flow = currentFlow
            // The copy keeps the rest of info, such as eventId, and resets mode to REGULAR and
            // context to DEFAULT for the pin step.
            val authInfo = info.copy(mode = AuthInfo.Mode.REGULAR, context = AuthInfo.Context.DEFAULT)
            // This when has no else branch, so a new contact type fails to compile until it is
            // mapped to an AuthMethod.
            val method = when (response.contact.type) {
                AuthProfile.Contact.Type.PHONE -> AuthMethod.PHONE
                AuthProfile.Contact.Type.EMAIL -> AuthMethod.EMAIL
            }

            val newKey = EnterPinKey(authInfo, method, request, response)
            flow.set(newKey)
        }
    }

    class ParcelCreator : Parcelable.Creator<AuthRequestPinKey> {

        override fun createFromParcel(source: Parcel): AuthRequestPinKey {

            // This class's loader is passed so AuthInfo can be found when the parcel is read.
            val info = source.readParcelable<AuthInfo>(AuthRequestPinKey::class.java.classLoader)
            val name = AuthName.CREATOR.createFromParcel(source)

            return AuthRequestPinKey(info, name)
        }

        override fun newArray(size: Int): Array<AuthRequestPinKey?> = arrayOfNulls(size)
    }
}
