/*
 * Defines a per-user navigation key for the welcome screen, used as an entry in Flow history.
 * createView wires a view to a presenter, model and private router. The router replaces this entry
 * with an onboarding edit-profile key or sends back. Only userId goes through the parcel.
 */
package com.syrefen.auth.welcome

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.syrefen.ProfileNavigator
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import com.syrefen.profile.EditProfileMode
import flow.Direction
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import activity.findActivity

@NoCache
class WelcomeKey(private val userId: Long) : ViewKey, Parcelable {
    /**
     * Equality and hash use only userId, so keys for the same user match as history entries.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is WelcomeKey -> false
        else -> userId == other.userId
    }

    override fun hashCode() = userId.hashCode()

    override fun createView(context: Context): View {
        val view = WelcomeView(context)
        view.setPresenter(WelcomePresenter(WelcomeModel(userId, enabled = true), Router(context, userId)))

        return view
    }

    override fun toString() = "Welcome"

    override fun describeContents() = 0

    /**
     * createFromParcel reads this single long back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(userId)
    }

    private class Router(private val context: Context, private val userId: Long) : WelcomeRouter, KoinComponent {
        /**
         * Resolved lazily through Koin on first access.
         */
        private val factory: ProfileNavigator by inject()

        override fun openEditProfile() {
            // replaceTop swaps out this entry instead of pushing, so the welcome key is not left
            // beneath it in history.
            Flow.get(context).replaceTop(factory.createEditProfile(userId, EditProfileMode.ONBOARDING), Direction.FORWARD)
        }

        override fun close() {
            context.findActivity().onBackPressed()
        }
    }

    class ParcelCreator : Parcelable.Creator<WelcomeKey> {
        override fun newArray(size: Int) = arrayOfNulls<WelcomeKey>(size)

        override fun createFromParcel(parcel: Parcel) = WelcomeKey(parcel.readLong())
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android's Parcelable lookup expects.
         */
        @[JvmField Suppress("unused")]
        val CREATOR: Parcelable.Creator<WelcomeKey> = ParcelCreator()
    }
}
