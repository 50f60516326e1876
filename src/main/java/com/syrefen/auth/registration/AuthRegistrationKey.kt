/*
 * Builds the registration screen for navigation: createView wires an AuthRegistrationView to its
 * presenter, a toolbar presenter and a login-input presenter. The country-code model comes from a
 * Flow service scope that this key declares. The key parcels only its AuthInfo, and CREATOR
 * rebuilds the key from it.
 */
package com.syrefen.auth.registration

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.logininput.LoginInput
import com.syrefen.auth.common.logininput.LoginInputModel
import com.syrefen.auth.common.logininput.LoginInputPresenter
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.flow.ViewKey
import app.countries.CountryCodeKey
import app.countries.CountryCodeModel
import flow.Flow
import flow.ScopedKey
import org.koin.core.component.KoinComponent
import app.auth.LoginStrings

class AuthRegistrationKey(private val info: AuthInfo) : ViewKey, Parcelable, ScopedKey, KoinComponent {

    /**
     * The scope name must match the string used in the getService lookup in createView.
     */
    private val scopeProvider = ScopedKey.Scopes(mapOf(CountryCodeKey::class.java to "country-code-scope"))

    override fun getScopes() = scopeProvider

    override fun createView(context: Context): View {
        val view = AuthRegistrationView(context)
        view.presenter =
            AuthRegistrationPresenter(context, AuthRegistrationModel(), AuthRegistrationRouter(context, info))

        // The toolbar gets a copy of info with mode forced to REGULAR, while the router gets info
        // unchanged.
        val toolbarModel = AuthToolbarModel(context, info.eventId, info.copy(mode = AuthInfo.Mode.REGULAR))
        view.setToolbarPresenter(AuthToolbarPresenter(toolbarModel))

        val eventId = info.eventId
        // Throws IllegalArgumentException with this message if the scope holds no service, and the
        // cast throws if the service is not a CountryCodeModel.
        val countryCodeModel = requireNotNull(Flow.getService<Any>("country-code-scope", context)) {
            "CountryCodeModel is not bound to RegConfirmationKey. Please fix 'CountryCodeScope'"
        } as CountryCodeModel

        val model = LoginInputModel(
            context,
            eventId,
            countryCodeModel
        )

        // Login entry is turned off for the email field. The next-button lambda reads
        // view.presenter at click time and forwards the login and its input type.
        val params = LoginInput.Params(
            LoginInput.Params.PhoneInput(LoginStrings.phoneHint, LoginStrings.phoneSwitchButton),
            LoginInput.Params.EmailOrLoginInput(
                LoginStrings.emailHint,
                switchToButton = LoginStrings.emailSwitchButton,
                loginEnabled = false
            ),
            LoginInput.Params.NextButton(LoginStrings.nextTitle) { login, inputType ->
                view.presenter.onNextClicked(login, inputType)
            },
            null
        )

        val presenter = LoginInputPresenter(context, params, model)

        view.setLoginInputPresenter(presenter)

        return view
    }

    override fun describeContents() = 0

    override fun toString() = "AuthRegistration"

    /**
     * Only info is written, so info is the key's whole restorable state.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(info, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthRegistrationKey> = ParcelCreator()

    }

    class ParcelCreator : Parcelable.Creator<AuthRegistrationKey> {

        /**
         * The !! throws if the parcel holds no AuthInfo.
         */
        override fun createFromParcel(parcel: Parcel) =
            AuthRegistrationKey(parcel.readParcelable(AuthRegistrationKey::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<AuthRegistrationKey>(size)

    }

}
