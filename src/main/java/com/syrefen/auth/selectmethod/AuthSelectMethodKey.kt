/*
 * Builds the select-method auth screen for Flow navigation and carries its AuthInfo through a
 * Parcel. createView wires a NameInputLayout with a main presenter, a social-auth presenter and a
 * toolbar presenter. The private Router receives profile-lookup callbacks and moves Flow to the
 * next screen. Flow is looked up from the view's context whenever it is needed, not stored.
 */
package com.syrefen.auth.selectmethod

import android.content.Context
import android.view.View
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.TabNavigator
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.attendees.AuthAttendeesKey
import com.syrefen.auth.common.DefaultPostAuthRouter
import com.syrefen.auth.common.PostAuthActionHandler
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.auth.entername.AuthEnterNameKey
import com.syrefen.auth.selectmethod.social.SocialAuthModel
import com.syrefen.auth.selectmethod.social.SocialAuthPresenter
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import flow.Direction
import flow.Flow
import flow.ClassKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@NoCache
class AuthSelectMethodKey(private val authInfo: AuthInfo) : ClassKey(), ViewKey, Parcelable, KoinComponent {

    /**
     * Both onError and onProfilesLoaded pass a copy of authInfo forced to REGULAR mode and DEFAULT
     * context, so the next screen runs in regular mode whatever this key was opened with.
     */
    private class Router(
        private val context: Context,
        private val authInfo: AuthInfo
    ) :
        ProfilesCallback,
        KoinComponent {

        private val navigator: TabNavigator by inject()

        /**
         * The getter calls Flow.get(context) on every access, so the Flow found is the one in
         * force at callback time.
         */
        private val flow: Flow
            get() = Flow.get(context)

        /**
         * replaceHistory swaps out the whole history rather than pushing, so back navigation will
         * not return to this screen.
         */
        override fun onLoading() {
            // Replace the current screen with the navigator's key
            flow.replaceHistory(navigator.createKey(), Direction.REPLACE)
        }

        override fun onError(name: String) {
            // Move to name input
            // like REGULAR mode but with specified name
            val entryKey = AuthEnterNameKey(
                authInfo.copy(mode = AuthInfo.Mode.REGULAR, context = AuthInfo.Context.DEFAULT),
                name
            )
            flow.set(entryKey)
        }

        override fun onProfilesLoaded(lastName: String, profiles: List<AuthProfile>) {
            // Display the list of attendees for the last name
            val pickerKey = AuthAttendeesKey(
                authInfo.copy(mode = AuthInfo.Mode.REGULAR, context = AuthInfo.Context.DEFAULT),
                lastName,
                profiles
            )
            flow.set(pickerKey)
        }
    }

    /**
     * The main presenter is assigned first because the social model reads `presenter` as its
     * authListener; reordering would pass whatever value the field held before.
     */
    override fun createView(context: Context): View =
        NameInputLayout(context).apply {
            // Main presenter
            presenter = AuthSelectMethodPresenter(
                context,
                AuthSelectMethodModel(context, authInfo),
                Router(context, authInfo),
                PostAuthActionHandler(authInfo.source, DefaultPostAuthRouter(context, authInfo))
            )

            // Social auth
            setSocialPresenter(SocialAuthPresenter(
                SocialAuthModel(
                    context,
                    eventId = authInfo.eventId,
                    lifecycleOwner = this,
                    authListener = presenter
                )
            ))

            // Toolbar
            setToolbarPresenter(AuthToolbarPresenter(
                AuthToolbarModel(
                    context,
                    eventId = authInfo.eventId,
                    authInfo = authInfo
                )
            ))
        }

    override fun describeContents() = 0

    /**
     * Only authInfo is written; createFromParcel must read exactly that one Parcelable back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(authInfo, flags)
    }

    /**
     * Only mode, context and source appear; eventId and other fields are left out.
     */
    override fun toString(): String {
        val mode = authInfo.mode
        val context = authInfo.context
        val source = authInfo.source
        return "AuthSelectMethod[mode=$mode, context=$context, source=$source]"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthSelectMethodKey> {
            // Uses this class's loader to resolve the AuthInfo class while unparcelling.
            override fun createFromParcel(parcel: Parcel) =
                AuthSelectMethodKey(parcel.readParcelable(AuthSelectMethodKey::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<AuthSelectMethodKey>(size)
        }
    }
}
