/*
 * Declares factories that turn a user id, an attendee id with AuthInfo, or AuthInfo alone into
 * Parcelable screen keys.
 */
package com.syrefen

import android.os.Parcelable
import com.syrefen.auth.AuthInfo

/**
 * Builds the keys of the sign-in screens.
 */
interface AuthNavigator {

    fun createStart(userId: Long): Parcelable

    fun createForEvent(attendeeId: Long, info: AuthInfo): Parcelable

    fun createRecovery(info: AuthInfo): Parcelable

    fun createLogin(info: AuthInfo): Parcelable

    fun createRegistration(info: AuthInfo): Parcelable
}
