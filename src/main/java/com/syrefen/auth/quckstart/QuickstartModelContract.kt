/*
 * Declares what the quickstart presenter needs from its model: suspending loads of profile,
 * post-auth action, auth permission and error text, plus tracking and navigation.
 */
package com.syrefen.auth.quckstart

import analytics.AnalyticsEvents
import com.syrefen.api.mobile.entities.QuickstartProfile
import com.syrefen.auth.common.PostAuthAction

interface QuickstartModelContract {
    suspend fun loadProfile(): QuickstartProfile

    suspend fun loadPostAuthAction(): PostAuthAction

    suspend fun checkAuthAllowed(): Boolean

    suspend fun getErrorMessage(): CharSequence

    val tracker: AnalyticsEvents

    fun startAnotherAttendee()

    fun openEditProfile()
}
