/*
 * Builds the PIN or password entry screen for a navigation key and lets the key survive being
 * saved in a Parcel. createView picks the title from the auth method, creates the model, and
 * passes it to a presenter together with a navigator and a post-auth handler. It then sets the
 * toolbar presenter and turns on OTP autofill according to the model. writeToParcel and CREATOR
 * must handle the four constructor values in the same order, or restoring reads fields into the
 * wrong slots.
 */
package com.syrefen.auth.enterpin

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.auth.R
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.common.DefaultPostAuthRouter
import com.syrefen.auth.common.PostAuthActionHandler
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.auth.selectmethod.AuthSelectMethodKey
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import flow.Flow

@NoCache
class EnterPinKey(
    private val authInfo: AuthInfo,
    private val authMethod: AuthMethod,
    private val pinRequest: AuthPinRequest?,
    private val pinResponse: AuthPinResponse?
) : ViewKey, Parcelable {

    override fun createView(context: Context): EnterPinLayout {
        return EnterPinLayout(context).apply {
            // LOGIN_PASSWORD gets the password title; every other method gets the PIN title.
            setTitle(
                context.getString(
                    if (authMethod == AuthMethod.LOGIN_PASSWORD) R.string.Auth_AuthLoginPassword_TitleText
                    else R.string.Auth_AuthLoginPin_TitleText
                )
            )
            val model = AuthEnterPinModel(
                context,
                authInfo,
                authMethod,
                pinRequest,
                pinResponse
            )

            // The layout's presenter is lateinit and is used in onAttachedToWindow, so it has to
            // be assigned here, before the view is attached.
            presenter = AuthEnterPinPresenter(
                context,
                model,
                ContextNavigator(context, authInfo),
                PostAuthActionHandler(authInfo.source, DefaultPostAuthRouter(context, authInfo))
            )
            setToolbarPresenter(AuthToolbarPresenter(AuthToolbarModel(context, authInfo.eventId, authInfo)))
            setOtpAutofillEnabled(model.isOtpAutofillEnabled)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "AuthEnterPin"

    /**
     * Write order is AuthInfo, then the method name, then the request, then the response, matching
     * the reads in createFromParcel; a null request or response is written as a null serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(authInfo, flags)
        // The enum is stored by name, so renaming a constant makes AuthMethod.valueOf throw when
        // old saved state is restored.
        dest.writeString(authMethod.name)
        dest.writeSerializable(pinRequest)
        dest.writeSerializable(pinResponse)
    }

    private class ContextNavigator(
        private val context: Context,
        private val authInfo: AuthInfo
    ) : EnterPinNavigator {
        /**
         * Flow is looked up from the context on every access instead of being held in a field.
         */
        private inline val flow: Flow get() = Flow.get(context)

        // Restarts authentication from method selection in the regular mode.
        override fun openSelectMethod() {
            // Only mode and context are reset on the copy; every other AuthInfo value carries over
            // to method selection.
            flow.set(
                AuthSelectMethodKey(
                    authInfo.copy(
                        mode = AuthInfo.Mode.REGULAR,
                        context = AuthInfo.Context.DEFAULT
                    )
                )
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnterPinKey> {
            // The !! on AuthInfo and the method name makes a parcel without them fail with an
            // exception instead of producing a partial key.
            override fun createFromParcel(source: Parcel) = EnterPinKey(
                source.readParcelable<AuthInfo>(EnterPinKey::class.java.classLoader)!!,
                AuthMethod.valueOf(source.readString()!!),
                source.readSerializable() as AuthPinRequest?,
                source.readSerializable() as AuthPinResponse?
            )

            override fun newArray(size: Int) = arrayOfNulls<EnterPinKey>(size)
        }
    }
}
