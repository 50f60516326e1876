/*
 * Presenter that fills the bound TermsScreen with policy pages and accept text. On continue, it
 * chooses between opening privacy settings, accepting an updated policy or moving forward. Work
 * runs in coroutines on the scope from ioScope(), which unbind cancels.
 */
package com.syrefen.privacy.ui

import android.content.Context
import com.syrefen.ioScope
import activity.ActivityRefFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger
import app.util.IntentUtils
import java.util.concurrent.CancellationException

class PrivacyPolicyPresenter(
    private val context: Context,
    private val model: PrivacyModel,
    private val router: PrivacyPolicyRouter
) : PrivacyPolicyContract {

    private var view: TermsScreen? = null

    private val scope: CoroutineScope = ioScope()

    override fun bind(view: TermsScreen) {
        this.view = view

        scope.launch {
            val policyPages = model.getPages()

            // One page goes to setPage; any other count, zero included, goes to setPages.
            if (policyPages.size == 1) {
                view.setPage(policyPages.single())
            } else {
                view.setPages(policyPages)
            }

            view.setAcceptText(model.getAcceptText())
        }
    }

    override fun unbind() {
        view = null
        // Cancels the scope's job, stopping coroutines still running from bind or from clicks.
        scope.coroutineContext.cancel()
    }

    override fun onContinueButtonClicked() {
        scope.launch {
            try {
                model.refreshPolicyState()

                // A state that is not accepted opens settings first. An accepted state that still
                // needs the update shown accepts it; otherwise navigation goes forward.
                when {
                    !model.isPolicyAccepted() -> router.openPrivacySettings()
                    model.shouldShowPolicyUpdate() -> model.acceptPolicy()
                    else -> router.navigateForward()
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown, so a cancelled coroutine ends instead of being logged
                // and opening settings.
                if (e is CancellationException) {
                    throw e
                }

                Logger.error(TAG, "Unable to accept Privacy Policy", e)
                router.openPrivacySettings()
            }
        }
    }

    override fun onPrivacyPolicyClicked() {
        scope.launch {
            val activityRef = ActivityRefFactory.create(context)
            IntentUtils.openInBrowserString(activityRef, model.getPolicyText())
        }
    }

    override fun setButtonEnabled(isEnable: Boolean) {
        view?.setButtonEnabled(isEnable)
    }
}

private const val TAG = "PrivacyPolicy"
