package com.allenex.android.linkedin.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A failed LinkedIn sign-in: 1000 when the sign-in page gave back no result.
 */
@Parcelize
data class LinkedInError(val code: Int, val message: String? = null) : Parcelable
