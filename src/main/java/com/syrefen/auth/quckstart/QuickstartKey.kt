/*
 * Builds the quickstart screen for one attendee as a Flow navigation key. createView gives a
 * layout a presenter whose model, router and post-auth handler all share this key's AuthInfo, and
 * also a toolbar presenter. The key is Parcelable and compares by attendeeId and authInfo, so Flow
 * can save, restore and match it in history. The nested Router looks up the current Flow on each
 * call. It either replaces the whole history with the injected navigator's key or goes back to the
 * auth root in regular mode with the default context.
 */
package com.syrefen.auth.quckstart

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.TabNavigator
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.common.DefaultPostAuthRouter
import com.syrefen.auth.common.PostAuthActionHandler
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.auth.root.AuthRootKey
import com.syrefen.flow.ViewKey
import flow.Direction
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class QuickstartKey(private val attendeeId: Long, private val authInfo: AuthInfo) :
    ViewKey,
    Parcelable,
    KoinComponent {

    override fun createView(context: Context) = QuickstartLayout(context).apply {
        presenter = (
            QuickstartPresenter(
                context,
                QuickstartModel(context, authInfo, attendeeId),
                Router(context, authInfo),
                PostAuthActionHandler(
                    authInfo.source,
                    DefaultPostAuthRouter(context, authInfo)
                ),
                authInfo.source
            )
        )

        setToolbarPresenter(
            AuthToolbarPresenter(
                AuthToolbarModel(context, authInfo.eventId, authInfo)
            )
        )
    }

    @Suppress("ExcessiveLineLength")
    override fun toString(): String {
        return "Quickstart[attendee=$attendeeId, mode=${authInfo.mode}, context=${authInfo.context}, source=${authInfo.source}]"
    }

    /**
     * Uses the same two fields as equals, so equal keys hash alike; for attendeeId 5 this is 155
     * plus authInfo's hash.
     */
    override fun hashCode() = 31 * attendeeId.hashCode() + authInfo.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is QuickstartKey) {
            return false
        }

        if (attendeeId != other.attendeeId) {
            return false
        }

        if (authInfo != other.authInfo) {
            return false
        }

        return true
    }

    override fun describeContents() = 0

    /**
     * The write order (long, then authInfo) must match the read order in createFromParcel, or
     * restored keys get corrupted fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(attendeeId)
        out.writeParcelable(authInfo, flags)
    }

    private class Router(
        private val context: Context,
        private val authInfo: AuthInfo
    ) : QuickstartRouter, KoinComponent {

        /**
         * Looked up from the context on every access, so each call uses the Flow attached to that
         * context at that moment.
         */
        private val currentFlow: Flow
            get() = Flow.get(context)

        /**
         * replaceHistory drops the whole back stack, so Back cannot return to quickstart.
         */
        override fun openNextScreen() {
            currentFlow.replaceHistory(route.createKey(), Direction.REPLACE)
        }

        /**
         * replaceTop swaps only the top entry, keeping the earlier history below the auth root.
         */
        override fun openProfileRetry() {
            currentFlow.replaceTop(
                AuthRootKey(authInfo.copy(mode = AuthInfo.Mode.REGULAR, context = AuthInfo.Context.DEFAULT)),
                Direction.REPLACE
            )
        }

        override fun closeScreen() {
            currentFlow.set(
                AuthRootKey(authInfo.copy(mode = AuthInfo.Mode.REGULAR, context = AuthInfo.Context.DEFAULT))
            )
        }

        /**
         * Resolved lazily by Koin the first time openNextScreen reads it.
         */
        private val route : TabNavigator by inject()
    }

    companion object CREATOR : Parcelable.Creator<QuickstartKey> {
        override fun createFromParcel(parcel: Parcel) = QuickstartKey(
            parcel.readLong(),
            parcel.readParcelable(QuickstartKey::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<QuickstartKey?>(size)
    }
}
