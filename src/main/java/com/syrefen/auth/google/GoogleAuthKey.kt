/*
 * A Flow navigation key that builds the Google sign-in screen and survives parcelling by carrying
 * only its AuthInfo. createView wires the view, a model, a router and a post-auth handler into a
 * presenter, then attaches a toolbar presenter. When asked for the next screen, the router
 * replaces the whole history with a key from the Koin-injected TabNavigator.
 */
package com.syrefen.auth.google

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.TabNavigator
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.DefaultPostAuthRouter
import com.syrefen.auth.common.PostAuthActionHandler
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import flow.Direction
import flow.Flow
import flow.ClassKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@NoCache
internal class GoogleAuthKey(private val authInfo: AuthInfo) : ClassKey(), ViewKey, Parcelable, KoinComponent {

    /**
     * Builds a new view graph on every call; the view itself fills both of the model's last two
     * arguments.
     */
    override fun createView(context: Context): GoogleAuthView {
        val view = GoogleAuthView(context)
        val model = GoogleAuthModel(
            context,
            authInfo,
            view,
            view
        )
        val router = Router(context, authInfo)
        val postAuthActionHandler = PostAuthActionHandler(
            authInfo.source,
            DefaultPostAuthRouter(context, authInfo)
        )
        view.presenter = GoogleAuthPresenter(context, model, router, postAuthActionHandler)
        view.setToolbarPresenter(
            AuthToolbarPresenter(AuthToolbarModel(context, authInfo.eventId, authInfo)))
        return view
    }

    override fun toString(): String = "GoogleAuth"

    override fun describeContents(): Int = 0

    /**
     * Only authInfo is written, and createFromParcel reads it back, so any new field needs both
     * sides changed.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(authInfo, flags)
    }

    private class Router(private val context: Context, private val authInfo: AuthInfo) :
        GoogleAuthRouter, KoinComponent {

        /**
         * Resolved through Koin on first access to navigator, not when the router is built.
         */
        private val navigatorLazy: Lazy<TabNavigator> = inject()

        private val navigator: TabNavigator
            get() = navigatorLazy.value

        /**
         * Looked up from the context on each access rather than stored.
         */
        private val flow: Flow
            get() = Flow.get(context)

        // Replaces the current history with the navigator's next key.
        override fun openNextScreen() {
            flow.replaceHistory(navigator.createKey(), Direction.REPLACE)
        }
    }

    internal companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleAuthKey> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<GoogleAuthKey> {

        /**
         * The cast throws if the parcel holds null or something other than an AuthInfo.
         */
        override fun createFromParcel(parcel: Parcel): GoogleAuthKey =
            GoogleAuthKey(
                parcel.readParcelable<Parcelable>(GoogleAuthKey::class.java.classLoader) as AuthInfo
            )

        override fun newArray(size: Int): Array<GoogleAuthKey?> = arrayOfNulls(size)
    }
}
