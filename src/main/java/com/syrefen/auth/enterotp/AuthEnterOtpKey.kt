/*
 * Builds the OTP entry screen for this navigation key and carries the key's three arguments
 * through a Parcel. createView creates the view and gives it a view model resolved with the
 * context, a resource helper, the params and a navigator. It then attaches a toolbar presenter.
 * writeToParcel and CREATOR write and read authInfo, login and loginState in the same order, and
 * the two must stay matched.
 */
package com.syrefen.auth.enterotp

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.getViewModel
import com.syrefen.app.ResourceHelper
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

/**
 * Реализация ключа для контекстного модуля.
 * @param authInfo Информация о регистрации.
 * @param login Логин пользователя.
 * @param loginState Состояние логина пользователя.
 */
@NoCache
class AuthEnterOtpKey(
    private val authInfo: AuthInfo,
    private val login: Login,
    private val loginState: LoginState
) : ViewKey, KoinComponent, Parcelable {

    override fun createView(context: Context): AuthEnterOtpView =
        AuthEnterOtpView(context).apply {
            setViewModel(
                getViewModel<AuthEnterOtpViewModel> {
                    // The four values go to the view model definition as parameters in this order.
                    parametersOf(
                        context.applicationContext,
                        ResourceHelper(context),
                        AuthEnterOtpViewModel.Params(
                            authInfo,
                            login,
                            loginState
                        ),
                        AuthEnterOtpNavigator(context, authInfo)
                    )
                }
            )
            // The toolbar gets a copy of authInfo switched to REGULAR mode, while the view model
            // receives the unchanged authInfo.
            setToolbarPresenter(
                AuthToolbarPresenter(
                    AuthToolbarModel(
                        context = context,
                        eventId = authInfo.eventId,
                        authInfo = authInfo.copy(mode = AuthInfo.Mode.REGULAR)
                    )
                )
            )
        }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The field order here must match the reads in createFromParcel.
        out.writeParcelable(authInfo, flags)
        out.writeParcelable(login, flags)
        out.writeParcelable(loginState, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthEnterOtpKey> {

            // Each read uses this class's loader to find the stored classes, and the !! makes a
            // missing value throw NullPointerException instead of building a key with null.
            override fun createFromParcel(parcel: Parcel) = AuthEnterOtpKey(
                parcel.readParcelable<AuthInfo>(AuthEnterOtpKey::class.java.classLoader)!!,
                parcel.readParcelable<Login>(AuthEnterOtpKey::class.java.classLoader)!!,
                parcel.readParcelable<LoginState>(AuthEnterOtpKey::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<AuthEnterOtpKey?> = arrayOfNulls(size)
        }
    }
}
