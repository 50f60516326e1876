package com.allenex.android.linkedin.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a LinkedIn sign-in hands back: the access token, the member id and, when shared, the
 * e-mail address.
 */
@Parcelize
data class AuthInfo(val accessToken: String, val userId: String, val email: String?) : Parcelable
