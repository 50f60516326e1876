/*
 * Navigation key for a screen where the user enters a first and last name, which are then
 * registered against a stored verification token. createView builds a fresh Model and Presenter on
 * each call and attaches a toolbar presenter built from the same AuthInfo. When the screen resumes
 * with stored names, the Presenter sends them through the Model on the IO dispatcher and branches
 * on the response type. A success logs in through AuthStateService and routes onward by login
 * kind, while other outcomes show error messages, some with follow-up actions. The key survives
 * process recreation through Parcelable, and the write and read orders must match.
 */
package com.syrefen.auth.entername

import android.content.Context
import android.view.View
import android.os.Parcel
import android.os.Parcelable
import app.R
import com.syrefen.api.MobileAuthApi
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.isTooManyRequests
import com.syrefen.api.mobile.entities.OtpRegisterRequest
import com.syrefen.api.mobile.entities.OtpRegisterResponse
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.AuthRouter
import com.syrefen.auth.common.DefaultPostAuthRouter
import com.syrefen.auth.common.state.CloseAuthUseCase
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.auth.enterotp.Login
import com.syrefen.auth.registration.AuthRegistrationKey
import com.syrefen.auth.service.AuthException
import com.syrefen.auth.service.AuthStateService
import com.syrefen.auth.welcome.WelcomeRegistrationKey
import com.syrefen.flow.ViewKey
import com.syrefen.flow.NoCache
import com.syrefen.profile.data.Profile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

@NoCache
internal class AuthOtpEnterNameKey(
    private val authInfo: AuthInfo,
    private val token: String,
    private val login: Login,
) : flow.ClassKey(), Parcelable, ViewKey, KoinComponent {

    /**
     * CloseAuthUseCase is fetched from Koin on each call, so every created view gets its own
     * Model, Presenter and router built from this key's values.
     */
    override fun createView(context: Context): View {
        val view = AuthEnterNameView(context)
        val closeAuth = get<CloseAuthUseCase>()
        val model = Model(context, authInfo, token, closeAuth, login)
        val router = DefaultPostAuthRouter(context, authInfo)
        view.presenter = Presenter(context, model, router)
        val eventId = authInfo.eventId
        val toolbarModel = AuthToolbarModel(context, eventId, authInfo)
        view.setToolbarPresenter(AuthToolbarPresenter(toolbarModel))
        return view
    }

    override fun toString(): String = "AuthEnterName"

    override fun describeContents(): Int = 0

    /**
     * Field order here is authInfo, token, login, and createFromParcel reads in that same order,
     * so any change must be made in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(authInfo, flags)
        out.writeString(token)
        out.writeParcelable(login, flags)
    }

    /**
     * Passes null as the third base-class argument and keeps the token and login for the
     * registration and routing steps.
     */
    private class Model(
        private val context: Context,
        private val authInfo: AuthInfo,
        private val token: String,
        private val closeAuth: CloseAuthUseCase,
        val login: Login,
    ) : AuthEnterNameModel(context, authInfo, null) {

        /**
         * Resolved lazily through Koin on first access, not when the Model is built.
         */
        private val apiService by inject<MobileAuthApi>()

        private val authService by inject<AuthStateService>()

        /**
         * Exceptions thrown by the API are not caught here, so they reach the Presenter's catch
         * blocks.
         */
        suspend fun registerOtp(
            firstName: String,
            lastName: String
        ): OtpRegisterResponse = withContext(Dispatchers.IO) {
            val request = OtpRegisterRequest(
                verificationToken = token,
                firstName = firstName,
                lastName = lastName
            )

            apiService.otpRegister(request)
        }

        /**
         * The event id comes from AuthInfo, while the attendee id and token come from the success
         * response.
         */
        suspend fun authenticate(
            otpSuccess: OtpRegisterResponse.Success
        ): Profile = withContext(Dispatchers.IO) {
            authService.login(authInfo.eventId, otpSuccess.attendeeId, otpSuccess.token)
        }

        suspend fun confirmPremoderation() {
            withContext(Dispatchers.IO) {
                closeAuth.confirmPremoderation(context, authInfo)
            }
        }
    }

    private class Presenter(
        private val context: Context,
        private val model: Model,
        private val postAuthRouter: AuthRouter,
    ) : AuthEnterNamePresenter(model) {

        /**
         * Does nothing if no name state is stored or no view is attached, otherwise every call
         * starts a new registration request.
         */
        override fun onResume() {
            val state = state ?: return
            val firstName = state.firstName
            val lastName = state.lastName

            val view = view ?: return
            scope.launch {
                // Progress is hidden in the finally block, so it is cleared on success, on error
                // and on cancellation.
                view.showProgress()

                try {
                    val otpResponse = model.registerOtp(
                        firstName = firstName,
                        lastName = lastName
                    )

                    when (otpResponse) {
                        is OtpRegisterResponse.Success -> {
                            auth(otpResponse)
                        }

                        is OtpRegisterResponse.Premoderation -> {
                            // The lambda runs as the error's action and starts the premoderation
                            // confirmation in the presenter scope.
                            view.showError(context.getString(R.string.auth_signup_pending)) {
                                scope.launch {
                                    model.confirmPremoderation()
                                }
                            }
                        }

                        is OtpRegisterResponse.TokenExpired -> {
                            view.showError(context.getString(R.string.auth_error_token_expired)) {
                                // Go back to the registration screen in the back stack
                                for (key in flow.Flow.get(context).history) {
                                    // Only the first AuthRegistrationKey found in history is used,
                                    // and if the history holds none, the action does nothing.
                                    if (key is AuthRegistrationKey) {
                                        flow.Flow.get(context).set(key)
                                        break
                                    }
                                }
                            }
                        }

                        else -> {
                            // Any response type not matched above gets the generic API error text.
                            view.showError(context.getString(R.string.error_api))
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrown so coroutine cancellation is not shown to the user as an error.
                    throw e
                } catch (e: Throwable) {
                    // Too-many-requests failures get their own message, and all other failures use
                    // the text that errorMessage derives.
                    if (e.isTooManyRequests) {
                        view.showError(context.getString(R.string.auth_error_too_many_requests))
                    } else {
                        view.showError(e.errorMessage(context))
                    }
                } finally {
                    view.hideProgress()
                }
            }
        }

        /**
         * Catches its own failures apart from cancellation, so the catch in onResume does not see
         * them. The view is read with ?. because it may be detached by the time the call returns.
         */
        private suspend fun auth(otpSuccess: OtpRegisterResponse.Success) {
            try {
                // The returned Profile is not used, and only a throw changes the flow.
                model.authenticate(otpSuccess)

                // The email or phone value is wrapped in the matching login identifier and passed
                // to showRegistration.
                when (val login = model.login) {
                    is Login.Email -> {
                        postAuthRouter.showRegistration(
                            WelcomeRegistrationKey.LoginIdentifier.LoginByEmail(login.value)
                        )
                    }

                    is Login.Phone -> {
                        postAuthRouter.showRegistration(
                            WelcomeRegistrationKey.LoginIdentifier.LoginByPhone(login.value)
                        )
                    }
                }
            } catch (e: CancellationException){
                throw e
            } catch (e: Throwable) {
                // Each AuthException subtype is mapped to its own string, and anything else falls
                // back to errorMessage.
                when (e) {
                    is AuthException.UserBlocked -> {
                        view?.showError(context.getString(R.string.auth_error_blocked))
                    }

                    is AuthException.OnModeration -> {
                        view?.showError(context.getString(R.string.auth_signup_pending)) {
                            scope.launch {
                                model.confirmPremoderation()
                            }
                        }
                    }

                    is AuthException.TooManyRequests -> {
                        view?.showError(context.getString(R.string.auth_error_too_many_requests))
                    }

                    is AuthException.InvalidCredentials -> {
                        view?.showError(context.getString(R.string.auth_enter_pin_incorrect_id))
                    }

                    else -> {
                        view?.showError(e.errorMessage(context))
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the key from a Parcel using this class's class loader for the nested parcelables.
     */
    companion object CREATOR : Parcelable.Creator<AuthOtpEnterNameKey> {

        override fun createFromParcel(parcel: Parcel): AuthOtpEnterNameKey {
            // Each !! throws if the parcel held a null for that field, since none of the three
            // constructor values may be null.
            return AuthOtpEnterNameKey(
                authInfo = parcel.readParcelable<AuthInfo>(AuthOtpEnterNameKey::class.java.classLoader)!!,
                token = parcel.readString()!!,
                login = parcel.readParcelable<Login>(AuthOtpEnterNameKey::class.java.classLoader)!!
            )
        }

        /**
         * Required by Parcelable.Creator, and returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<AuthOtpEnterNameKey?> = arrayOfNulls(size)
    }
}
