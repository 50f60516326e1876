/*
 * Describes the auth root screen as a navigation key: createView builds an AuthRootView and wires
 * it to a toolbar presenter and an AuthRootPresenter, whose Router navigates through Flow to
 * method selection or PIN entry. The key carries one AuthInfo, which is all it writes to a Parcel
 * and all the Creator reads back, and two keys are equal when their event ids match.
 */
package com.syrefen.auth.root

import android.content.Context
import android.view.View
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.auth.enterpin.EnterPinKey
import com.syrefen.auth.selectmethod.AuthSelectMethodKey
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A view key for the auth root screen.
 */
@NoCache
internal class AuthRootKey(
    private val info: AuthInfo
) : ViewKey, Parcelable, KoinComponent {

    /**
     * The presenter must be assigned here, before the view is attached, because onAttachedToWindow
     * calls bind on the lateinit presenter; get() resolves the AuthStringsUseCase from Koin.
     */
    override fun createView(context: Context): View = AuthRootView(context).apply {

        setToolbarPresenter(
            AuthToolbarPresenter(
                AuthToolbarModel(
                    context,
                    info.eventId,
                    info
                )
            )
        )

        presenter = AuthRootPresenter(
            AuthRootModel(
                context,
                info,
                get()
            ),
            Router(context, info)
        )
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        // Null or any other class is unequal, so the cast below only runs for an AuthRootKey; keys
        // with different mode or source but the same eventId are equal.
        AuthRootKey::class.java != other?.javaClass -> false
        else -> info.eventId == (other as AuthRootKey).info.eventId
    }

    override fun hashCode() = info.eventId.hashCode()

    override fun toString() = "AuthRoot[mode=${info.mode}, context=${info.context}, source=${info.source}]"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(info, flags)
    }

    private class Router(
        private val context: Context,
        private val info: AuthInfo
    ) : RootRouter {

        /**
         * Looked up from the context on each access rather than stored.
         */
        private val flow: Flow
            get() = Flow.get(context)

        /**
         * Both routes navigate with a copy of info whose mode is REGULAR and context DEFAULT,
         * whatever they were here.
         */
        override fun openSelectMethod() {
            flow.set(AuthSelectMethodKey(info.copy(
                mode = AuthInfo.Mode.REGULAR,
                context = AuthInfo.Context.DEFAULT
            )))
        }

        override fun openEnterPin() {
            flow.set(
                EnterPinKey(
                    info.copy(
                        mode = AuthInfo.Mode.REGULAR,
                        context = AuthInfo.Context.DEFAULT
                    ),
                    AuthMethod.ID,
                    null,
                    null
                )
            )
        }
    }

    class Creator : Parcelable.Creator<AuthRootKey> {

        /**
         * Reads back the single AuthInfo written by writeToParcel; the !! throws if the parcel
         * holds null there.
         */
        override fun createFromParcel(parcel: Parcel) = AuthRootKey(
            parcel.readParcelable(AuthRootKey::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<AuthRootKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
