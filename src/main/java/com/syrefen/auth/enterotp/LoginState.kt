/*
 * Describes whether the OTP targets an existing user or a new one holding a creation token. Each
 * variant is Parcelable through its own static CREATOR.
 */
package com.syrefen.auth.enterotp

import android.os.Parcel
import android.os.Parcelable

/**
 * Состояние логина пользователя, к которому запрашивается код.
 */
sealed interface LoginState : Parcelable {

    /** Существующий пользователь. */
    object Existing : LoginState {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Existing has no data, so a fixed int is written as a placeholder.
            out.writeInt(1)
        }

        private class ExistingCreator : Parcelable.Creator<Existing> {

            override fun createFromParcel(parcel: Parcel): Existing {
                // The placeholder is read and discarded to keep the parcel position in step with
                // writeToParcel, and the singleton is returned so identity checks on Existing
                // still hold.
                parcel.readInt()
                return Existing
            }

            override fun newArray(size: Int): Array<Existing?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR = ExistingCreator() as Parcelable.Creator<Existing>
    }

    /**
     * Новый пользователь.
     * @param token Токен для создания пользователя.
     */
    data class NewUser(
        val token: String
    ) : LoginState {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(token)
        }

        private class NewUserCreator : Parcelable.Creator<NewUser> {

            /**
             * The token is required, and a null string throws NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel) = NewUser(parcel.readString()!!)

            override fun newArray(size: Int): Array<NewUser?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR = NewUserCreator() as Parcelable.Creator<NewUser>
        }
    }
}
