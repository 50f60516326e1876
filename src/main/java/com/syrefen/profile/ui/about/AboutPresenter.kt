/*
 * Presents the About screen. Attaching a view shows the version at once. A support click sends
 * feedback on a background scope while the view shows loading, and the view then gets success or
 * an error message. onDestroy cancels any send still running.
 */
package com.syrefen.profile.ui.about

import android.util.Log
import com.syrefen.feedback.FeedbackSender
import com.syrefen.ioScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import resources.R
import java.util.concurrent.CancellationException

class AboutPresenter(private val model: AboutDataSource) : AboutPresenterContract {

    private val scope = ioScope()

    private var view: AboutView? = null

    override fun attachView(view: AboutView) {
        this.view = view
        view.showVersion(model.version)
    }

    override fun onSupportClicked() {
        scope.launch {
            try {
                view?.showLoading()
                model.sendFeedback()
                view?.showSuccess()
            }
            catch (e: CancellationException) {
                throw e
            }
            catch (e: FeedbackSender.Exception) {
                view?.hideLoading()
                view?.showError(e.error)

                Log.w("About", "Unable to send feedback", e)

                e.printStackTrace()
            }
            catch (e: Throwable) {
                view?.hideLoading()
                view?.showError(R.string.send_feedback_error)

                Log.w("About", "Unable to send feedback", e)

                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Only the children are cancelled, so the scope stays usable when the view is attached again.
        scope.coroutineContext.cancelChildren()
    }
}
