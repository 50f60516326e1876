/*
 * Navigation key for the attendees screen. It carries the auth info, last name and profile list,
 * and wires them into a presenter, model, router and toolbar presenter when the view is created.
 * It is Parcelable so the history can be saved and restored, which means writeToParcel and the
 * nested creator must write and read the same fields in the same order. The private router moves
 * on to the enter-name or enter-pin screens, each with a copy of info reset to REGULAR mode and
 * DEFAULT context.
 */
package com.syrefen.auth.attendees

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.api.mobile.entities.AuthPinRequest
import com.syrefen.api.mobile.entities.AuthPinResponse
import com.syrefen.api.mobile.entities.AuthProfile
import com.syrefen.auth.AuthInfo
import com.syrefen.auth.AuthMethod
import com.syrefen.auth.common.toolbar.AuthToolbarModel
import com.syrefen.auth.common.toolbar.AuthToolbarPresenter
import com.syrefen.auth.entername.AuthEnterNameKey
import com.syrefen.auth.enterpin.EnterPinKey
import com.syrefen.flow.NoCache
import com.syrefen.flow.ViewKey
import flow.Flow

@NoCache
class AuthAttendeesKey(
    private val info: AuthInfo,
    private val lastName: String,
    private val profiles: List<AuthProfile>,
) : ViewKey, Parcelable {

    override fun createView(context: Context) = AuthAttendeesView(context).apply {
        setPresenter(
            AuthAttendeesPresenter(
                context,
                AuthAttendeesModel(context, info, profiles),
                FlowAttendeesRouter(context, info, lastName)
            )
        )
        setToolbarPresenter(AuthToolbarPresenter(AuthToolbarModel(context, info.eventId, info)))
    }

    override fun toString() = "AuthAttendees"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(info, flags)
        out.writeString(lastName)
        // The count goes first so the creator knows how many profiles follow. For example, 3
        // profiles write 3 and then three serialized profiles.
        out.writeInt(profiles.size)

        for (s in profiles) {
            out.writeSerializable(s)
        }
    }

    override fun describeContents() = 0

    private class FlowAttendeesRouter(
        private val context: Context,
        private val info: AuthInfo,
        private val name: String,
    ) : AuthAttendeesRouter {

        /**
         * The last name given to the key is handed on to the enter-name screen.
         */
        override fun openEnterName() {
            val key = AuthEnterNameKey(
                info.copy(
                    mode = AuthInfo.Mode.REGULAR,
                    context = AuthInfo.Context.DEFAULT
                ),
                name
            )

            flow().set(key)
        }

        override fun openEnterPin(method: AuthMethod, request: AuthPinRequest, response: AuthPinResponse.Success) {
            val key = EnterPinKey(
                info.copy(
                    mode = AuthInfo.Mode.REGULAR,
                    context = AuthInfo.Context.DEFAULT
                ),
                method,
                request,
                response
            )

            flow().set(key)
        }

        private fun flow(): Flow = Flow.get(context)
    }

    class AuthAttendeesKeyCreator : Parcelable.Creator<AuthAttendeesKey> {

        override fun newArray(size: Int) = arrayOfNulls<AuthAttendeesKey>(size)

        /**
         * Reads in exactly the writeToParcel order: info, name, count, then that many profiles.
         * Changing one side alone breaks restore.
         */
        override fun createFromParcel(parcel: Parcel): AuthAttendeesKey {
            val info = parcel.readParcelable<AuthInfo>(AuthAttendeesKey::class.java.classLoader)
            val name = parcel.readString()!!

            val size = parcel.readInt()

            val profiles = ArrayList<AuthProfile>(size)

            for (i in 0 until size) {
                profiles.add(parcel.readSerializable() as AuthProfile)
            }

            // The !! checks make a missing info or name fail with an exception instead of building
            // a key with nulls.
            return AuthAttendeesKey(info!!, name, profiles)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthAttendeesKey> = AuthAttendeesKeyCreator()
    }
}
