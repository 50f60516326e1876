/*
 * Identifies the personal-info screen in Flow navigation, carrying a profile id, a mode and a
 * welcome flag that survive parceling. createView builds the view with a presenter whose model
 * holds the id and mode, plus a router that closes tabs, replaces the current key with the auth
 * start key, or goes back.
 */
package com.syrefen.profile.ui.info

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.AuthNavigator
import com.syrefen.TabNavigator
import com.syrefen.flow.ViewKey
import com.syrefen.profile.PersonalInfoMode
import flow.Direction
import flow.Flow
import activity.ActivityLookup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PersonalInfoKey(
    private val profileId: Long,
    private val mode: PersonalInfoMode,
    private val welcome: Boolean
) : flow.ClassKey(), ViewKey, Parcelable, KoinComponent {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonalInfoKey> {

            // Reads in the same order writeToParcel writes: the long, the mode name, then the int
            // flag. valueOf throws if the name matches no constant.
            override fun createFromParcel(parcel: Parcel) =
                PersonalInfoKey(parcel.readLong(), PersonalInfoMode.valueOf(parcel.readString()!!), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<PersonalInfoKey>(size)
        }
    }

    override fun toString() = "PersonalInfo[mode=$mode, welcome=$welcome]"

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(profileId)
        out.writeString(mode.name)
        // Stores the boolean as 1 or 0, and any non-zero value reads back as true.
        out.writeInt(if (welcome) 1 else 0)
    }

    override fun createView(context: Context) =
        PersonalInfoView(context).apply {
            setPresenter(PersonalInfoPresenter(welcome, PersonalInfoModel(profileId, mode), Router(context, profileId)))
        }

    private class Router(private val context: Context, private val profileId: Long) : PersonalInfoRouter, KoinComponent {

        private val tabNavigator: TabNavigator by inject()
        private val authNavigator: AuthNavigator by inject()

        override fun closeTabs() = tabNavigator.close(context)

        /**
         * Replaces the top key instead of pushing a new one onto the history.
         */
        override fun navigateToStart() = Flow.get(context).replaceTop(authNavigator.createStart(profileId), Direction.FORWARD)

        override fun close() = ActivityLookup.get(context).goBack(false)
    }
}
