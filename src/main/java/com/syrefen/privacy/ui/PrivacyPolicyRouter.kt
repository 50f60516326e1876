/*
 * Declares the policy screen's two navigation exits: forward and privacy settings.
 */
package com.syrefen.privacy.ui

interface PrivacyPolicyRouter {

    fun navigateForward()

    fun openPrivacySettings()
}
