/*
 * Runs the report export for a view. A click launches a coroutine that shows progress, awaits the
 * model's file, then hides progress and shares the file. On failure it logs, hides progress and
 * shows an error message. Every view call goes through the nullable view field, so results that
 * arrive after detachView are dropped.
 */
package com.syrefen.profile.ui.report

import activity.ActivityRefFactory
import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.ioScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.Logger
import res.StringRes
import app.util.IntentUtils
import java.io.File

internal class ProfileReportPresenter(
    private val context: Context,
    private val model: ReportModel
) : ReportPresenter {

    private var view: ReportView? = null
    /**
     * detachView cancels only its children, so launches still run once a view is attached again.
     */
    private val scope = ioScope()

    override fun attachView(view: ReportView) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
        this.scope.coroutineContext.cancelChildren()
    }

    override fun onExportClicked() {
        scope.launch {

            view?.showProgress()

            try {
                val report = model.fetchReport()

                view?.hideProgress()
                // Progress is hidden before sharing, so the button is restored even if the share
                // fails.
                shareFile(report)
            } catch (err: CancellationException) {
                throw err
            } catch (err: Throwable) {
                Logger.error(TAG, "Unable to get Profile Report", err)

                view?.hideProgress()
                view?.showError(err.errorMessage(context))
            }
        }
    }

    private fun shareFile(report: File) {
        // The helper returns false when the file could not be shared, and that case gets a dialog.
        val shared = IntentUtils.shareFile(ActivityRefFactory.of(context), report, model.preferencesName, "text/plain")

        if (!shared) {
            MaterialAlertDialogBuilder(context)
                .setMessage(StringRes.shareError)
                .setPositiveButton(StringRes.ok, null)
                .create()
                .show()
        }
    }

    private companion object {
        const val TAG = "ProfileReport"
    }
}
