/*
 * Declares suspend calls for policy pages and text, acceptance state and refresh, accepting, and
 * the accept-button text.
 */
package com.syrefen.privacy.ui

interface PrivacyModel {

    suspend fun getPages(): List<PrivacyPolicyPage>

    suspend fun getPolicyText(): String?

    suspend fun acceptPolicy()

    suspend fun shouldShowPolicyUpdate(): Boolean

    suspend fun isPolicyAccepted(): Boolean

    suspend fun refreshPolicyState()

    suspend fun getAcceptText(): CharSequence
}
