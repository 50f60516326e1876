/*
 * Models the login an OTP is sent to as an Email or a Phone holding one string, and makes each of
 * them Parcelable by writing only that string. Each variant exposes its own creator as a static
 * CREATOR field, which reads the string back into the same variant.
 */
package com.syrefen.auth.enterotp

import android.os.Parcel
import android.os.Parcelable

/**
 * Логин пользователя, к которому запрашивается код.
 */
sealed interface Login : Parcelable {

    /** Значение логина в виде строки. */
    val value: String

    /**
     * Представляет Email.
     * @param value Значение в виде строки.
     */
    data class Email(
        override val value: String
    ) : Login {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        private class EmailCreator : Parcelable.Creator<Email> {

            /**
             * A null string in the parcel throws NullPointerException here.
             */
            override fun createFromParcel(parcel: Parcel) = Email(parcel.readString()!!)

            override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR = EmailCreator() as Parcelable.Creator<Email>
        }
    }

    /**
     * Представляет телефон.
     * @param value Значение в виде строки.
     */
    data class Phone(
        override val value: String
    ) : Login {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(value)
        }

        private class PhoneCreator : Parcelable.Creator<Phone> {

            /**
             * Same as Email: reads the single string written by writeToParcel and fails on null.
             */
            override fun createFromParcel(parcel: Parcel) = Phone(parcel.readString()!!)

            override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
        }

        companion object {

            @JvmField
            val CREATOR = PhoneCreator() as Parcelable.Creator<Phone>
        }
    }
}
