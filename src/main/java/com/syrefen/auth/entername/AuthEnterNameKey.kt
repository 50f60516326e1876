/*
 * Navigation key for the enter-name screen. When shown, it builds the view and wires it to a
 * routing presenter, a router and a toolbar presenter, all sharing one AuthInfo. The key is saved
 * to a Parcel as the info and the last name, and the nested creator reads them back in the same
 * order. When the routing presenter resumes with a state, the router replaces the flow with the
 * request-pin key and passes that name along.
 */
package com.syrefen.auth.entername

import android.content.Context
import android.view.View
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.AuthName
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.auth.requestpin.AuthRequestPinKey
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import flow.ClassKey
import flow.Flow

@NoCache
internal class AuthEnterNameKey(
    private val info: AuthInfo,
    private val lastName: String
) : ClassKey(),
        Parcelable,
        ViewKey {

    override fun createView(context: Context): View =
        AuthEnterNameView(context).apply {
            // The presenter must be set here, before the view is attached, because the view binds
            // it in onAttachedToWindow and the property is lateinit.
            presenter = AuthEnterNameRoutingPresenter(
                AuthEnterNameModel(context, info, lastName),
                AuthEnterNameRouter(context, info)
            )
            setToolbarPresenter(
                AuthToolbarPresenter(
                    AuthToolbarModel(
                        context,
                        info.eventId,
                        info
                    )
                )
            )
        }

    override fun describeContents() = 0

    override fun toString() = "AuthEnterName"

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The field order must match createFromParcel: info first, then the last name.
        out.writeParcelable(info, flags)
        out.writeString(lastName)
    }

    @Suppress("unused")
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthEnterNameKey> = AuthEnterNameKeyCreator()
    }

    class AuthEnterNameKeyCreator : Parcelable.Creator<AuthEnterNameKey> {

        override fun createFromParcel(parcel: Parcel) =
            AuthEnterNameKey(
                parcel.readParcelable(AuthEnterNameKey::class.java.classLoader)!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AuthEnterNameKey?> = arrayOfNulls(size)
    }

    private class AuthEnterNameRouter(
        private val context: Context,
        private val info: AuthInfo
    ) : AuthStateListener {

        private val flow: Flow
            get() = Flow.get(context)

        override fun onStateChanged(name: AuthName) {
            // Before moving on, the info is reset to regular mode with the default context, so the
            // pin screen gets those values however this screen was opened.
            flow.set(AuthRequestPinKey(info.copy(mode = AuthInfo.Mode.REGULAR, context = AuthInfo.Context.DEFAULT), name))
        }
    }

    private class AuthEnterNameRoutingPresenter(
        model: AuthEnterNameModel,
        private val router: AuthStateListener
    ) : AuthEnterNamePresenter(model) {

        override fun onResume() {
            // Routes only when the presenter holds a state; with a null state nothing happens.
            state?.also { router.onStateChanged(it) }
        }
    }
}
