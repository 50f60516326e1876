/*
 * Navigates to the privacy policy screen for a badge by replacing the context's whole Flow history
 * with one key, with a forward transition.
 */
package com.syrefen.privacy

import android.content.Context
import com.syrefen.BadgeNavigator
import com.syrefen.privacy.ui.PrivacyPolicyKey
import flow.Direction
import flow.Flow

internal class FlowPrivacyPolicyNavigation : BadgeNavigator {

    override fun showBadge(context: Context, badge: Int?) {
        val flow = Flow.get(context)
        val key = PrivacyPolicyKey(badge)
        flow.replaceHistory(key, Direction.FORWARD)
    }
}
