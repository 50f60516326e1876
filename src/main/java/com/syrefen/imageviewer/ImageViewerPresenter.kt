/*
 * Mediates between an image viewer screen and its model, running model work in coroutines launched
 * from one ioScope(). Attaching a view starts a load through onRetry unless a load already
 * succeeded. On success the URL goes to the view, which later calls onPhotoLoaded; on failure the
 * error goes through onLoadError. Share and save each disable their button while running and
 * re-enable it afterwards. detachView cancels the load job and the whole scope.
 */
package com.syrefen.imageviewer

import com.clean.country.R
import android.content.Context
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.NetworkException
import com.syrefen.ioScope
import activity.ActivityRefFactory
import app.util.IntentUtils
import logging.Logger
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ImageViewerPresenter(
    private val context: Context,
    private val model: ImageViewerModel
) : ImageViewerContract {

    /**
     * Shared by loading, sharing and saving; detachView cancels its context, which stops every
     * coroutine launched here.
     */
    private val scope = ioScope()
    private var view: ImageViewerView? = null
    /**
     * Set only after model.loadImage succeeds, so attaching a view again after a successful load
     * does not reload.
     */
    private var imageLoaded = false
    private var loadJob: Job? = null

    override fun attachView(view: ImageViewerView) {
        this.view = view

        if (!imageLoaded) {
            onRetry()
        }
    }

    override fun detachView() {
        this.loadJob?.cancel()
        scope.coroutineContext.cancel()
    }

    override fun onRetry() {
        val view = view ?: return

        view.hideError()
        view.showLoading()

        scope.launch {
            // Cancels any earlier load, so a stale result cannot set imageLoaded or the URL after
            // this retry began.
            loadJob?.cancel()
            loadJob = launch {
                try {
                    model.loadImage()
                    imageLoaded = true
                    // The loading indicator stays visible until the view reports onPhotoLoaded.
                    view.setImageUrl(model.imageUrl)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: UnknownHostException) {
                    // Host lookup failures are wrapped in NetworkException before being reported.
                    onLoadError(NetworkException(e))
                } catch (e: Throwable) {
                    onLoadError(e)
                }
            }
        }
    }

    override fun onPause() {
        view?.pauseAnimations()
    }

    override fun onPermissionDenied() {
        val view = view ?: return
        view.showMessage(context.getString(R.string.image_viewer_error_permission_denied))
    }

    override fun onPhotoLoaded() {
        val view = view ?: return

        view.hideError()
        view.hideLoading()
        // The save button appears only once the photo is shown, and only if the model allows
        // saving.
        view.setSaveButtonVisible(model.isSaveAllowed())
    }

    override fun onShareButtonClicked() {
        scope.launch {
            try {
                // The button stays disabled for the whole share attempt, which blocks repeated
                // taps.
                view?.setShareButtonEnabled(false)

                val data = model.fetchShareData()
                if (data != null) {
                    // A false result from shareFile is shown as an unsupported file; a null result
                    // from the model is shown as an unknown error.
                    if (!IntentUtils.shareFile(
                        ActivityRefFactory.create(context),
                        data.file,
                        model.getFileName(),
                        data.mimeType
                    )) {
                        view?.showMessage(context.getString(R.string.common_unsupported_file))
                    }
                } else {
                    view?.showMessage(context.getString(R.string.image_viewer_share_error_unknown))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error("ImageViewer", "Unable to share photo", e)

                // UnsupportedOperationException gets its own message; any other failure is shown
                // as an unknown share error.
                val message = if (e is UnsupportedOperationException) {
                    R.string.common_unsupported_operation
                } else {
                    R.string.image_viewer_share_error_unknown
                }
                view?.showMessage(context.getString(message))
            } finally {
                // short pause before the share button is enabled again
                delay(700)
                view?.setShareButtonEnabled(true)
            }
        }
    }

    override fun onLoadError(throwable: Throwable) {
        Logger.error("ImageViewer", "Unable to load photo", throwable)

        // The failure is logged even with no view attached; only the UI update is skipped.
        val view = this.view ?: return
        view.hideLoading()
        view.showError(throwable.errorMessage(context))
    }

    override fun onStoragePermissionGranted() {
        val view = this.view ?: return

        scope.launch {
            try {
                view.setSaveButtonEnabled(false)
                // animateSaveStart suspends, so saving begins only after it returns.
                view.animateSaveStart()
                model.saveImage()
                view.setSaveButtonEnabled(true)
                view.animateSaveEnd()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.error("ImageViewer", "Unable to save photo", e)

                // On failure the button is re-enabled and the progress hidden, instead of playing
                // the end animation.
                view.setSaveButtonEnabled(true)
                view.hideSaveProgress()

                val message = if (e is UnsupportedOperationException) {
                    R.string.common_unsupported_operation
                } else {
                    R.string.image_viewer_save_error
                }
                view.showMessage(context.getString(message))
            }
        }
    }
}
