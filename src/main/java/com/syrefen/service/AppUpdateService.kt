/*
 * Runs Google Play flexible in-app updates for one activity. At construction it restores a skip
 * flag from saved state and registers as install-state listener. Once the activity is resumed, it
 * checks for an available flexible update and starts the update flow. After that, on every resume,
 * it asks Play to complete an update that has already downloaded. Install-state callbacks log
 * progress and, when a download finishes, show a snackbar asking the user to install, deferring it
 * until the window regains focus. The owning activity must forward activity results and window
 * focus changes to this object.
 */
package com.syrefen.service

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.savedstate.SavedStateRegistry
import com.clean.country.R
import com.syrefen.lifecycle.doOnDestroyed
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.google.android.play.core.ktx.requestCompleteUpdate
import services.WindowService.FocusListener as WindowFocusListener
import logging.Logger
import java.util.concurrent.CancellationException

class AppUpdateService(
    private val activity: AppCompatActivity
) : InstallStateUpdatedListener, SavedStateRegistry.SavedStateProvider, WindowFocusListener {

    private val updateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }
    /**
     * Comes from restored state or markSkipNextUpdate. While true it suppresses starting the
     * update flow and the next completion request. The resume loop clears it after its first
     * successful check, so it lasts for one resume.
     */
    private var skipNextUpdateRequest: Boolean = false
    /**
     * Set when a download finishes while the window lacks focus, and cleared in
     * onWindowFocusChanged, so the snackbar is shown once when focus returns.
     */
    private var waitingForWindowFocus = false

    init {
        activity.savedStateRegistry.registerSavedStateProvider(SAVED_STATE_KEY, this)
        // Returns null when nothing was saved, as on a first launch, so the flag defaults to
        // false.
        val savedState = activity.savedStateRegistry.consumeRestoredStateForKey(SAVED_STATE_KEY)
        skipNextUpdateRequest = savedState?.getBoolean(SAVED_KEY_SKIP_UPDATE_REQUEST) ?: false
        updateManager.registerListener(this)
        // The block stays suspended while the activity is below RESUMED, so the first availability
        // check runs only after the activity is first resumed.
        activity.lifecycleScope.launchWhenResumed {
            try {
                val info = updateManager.requestAppUpdateInfo()
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    Logger.d(TAG, "Update is available: versionCode = ${info.availableVersionCode()}")
                    if (!skipNextUpdateRequest) {
                        updateManager.startUpdateFlowForResult(
                            info,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            REQUEST_CODE_UPDATE
                        )
                    }
                }
            } catch (c: CancellationException) {
                // Rethrown so lifecycle cancellation still stops the coroutine instead of being
                // logged and swallowed by the generic catch below.
                throw c
            } catch (t: Throwable) {
                Logger.e(TAG, "Unable to request update", t)
            }
            // Runs the block each time the activity enters RESUMED and cancels it when it leaves.
            // Because the activity is already resumed here, the first pass follows the initial
            // check immediately.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    val info = updateManager.requestAppUpdateInfo()
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        Logger.d(TAG, "Completing update without user's approval")
                        if (!skipNextUpdateRequest) {
                            updateManager.requestCompleteUpdate()
                        }
                    }
                    // Reached only when the info request succeeds; a thrown error leaves the flag
                    // set for the next resume.
                    skipNextUpdateRequest = false
                } catch (c: CancellationException) {
                    throw c
                } catch (t: Throwable) {
                    Logger.e(TAG, "Unable to request update", t)
                }
            }
        }
        // Undoes both registrations made above when the activity is destroyed.
        activity.lifecycle.doOnDestroyed {
            updateManager.unregisterListener(this)
            activity.savedStateRegistry.unregisterSavedStateProvider(SAVED_STATE_KEY)
        }
    }

    private fun showUpdateReadySnackbar() {
        // Shows for 15000 ms on the view with id mainContent. The action asks Play to install the
        // downloaded update, and tapping the snackbar body only dismisses it.
        Snackbar.make(activity.findViewById(R.id.mainContent), R.string.app_update_ready, 15000)
            .setAction(R.string.app_update_ready_install) { updateManager.completeUpdate() }
            .setActionTextColor(ContextCompat.getColor(activity, R.color.lightish_blue))
            .apply {
                view.setOnClickListener {
                    dismiss()
                }
            }
            .show()
    }

    /**
     * The flag is true only when the activity is being recreated for a configuration change, so
     * the new instance skips one start or completion request.
     */
    override fun saveState(): Bundle = bundleOf(
        SAVED_KEY_SKIP_UPDATE_REQUEST to activity.isChangingConfigurations
    )

    /**
     * The only effect is a log line when the user approves the flow started with
     * REQUEST_CODE_UPDATE; other results are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_CODE_UPDATE) {
            when (resultCode) {
                AppCompatActivity.RESULT_OK ->
                    Logger.d(TAG, "User's approval is granted. Downloading update")
            }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.PENDING ->
                Logger.d(TAG, "Pending update")

            InstallStatus.DOWNLOADING -> {
                val bytesDownloaded = state.bytesDownloaded()
                val totalBytesToDownload = state.totalBytesToDownload()
                Logger.d(
                    TAG,
                    "Downloading update: $bytesDownloaded/$totalBytesToDownload bytes"
                )
            }

            InstallStatus.INSTALLING ->
                Logger.d(TAG, "Update is installing")

            InstallStatus.INSTALLED ->
                Logger.d(TAG, "Update is installed")

            InstallStatus.DOWNLOADED -> {
                // The prompt is shown only to a focused window; otherwise it is remembered for
                // onWindowFocusChanged.
                if (activity.hasWindowFocus()) {
                    Logger.d(TAG, "Update is downloaded. Asking for user's approval")
                    showUpdateReadySnackbar()
                } else {
                    Logger.d(TAG, "Update is downloaded, but main window is not focused. Waiting for focus")
                    waitingForWindowFocus = true
                }
            }

            InstallStatus.FAILED ->
                Logger.d(TAG, "Update is failed. Error code = ${state.installErrorCode()}")

            InstallStatus.CANCELED ->
                Logger.d(TAG, "Update is canceled")
        }
        // After these states the listener is removed, so later installs are handled by the resume
        // loop and the focus handler, not by this callback.
        when (state.installStatus()) {
            InstallStatus.CANCELED, InstallStatus.DOWNLOADED, InstallStatus.FAILED, InstallStatus.UNKNOWN ->
                updateManager.unregisterListener(this)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && waitingForWindowFocus) {
            waitingForWindowFocus = false
            // Status is fetched again because the download may have been installed or cleared
            // while the window was unfocused.
            activity.lifecycleScope.launchWhenStarted {
                try {
                    val info = updateManager.requestAppUpdateInfo()
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        showUpdateReadySnackbar()
                    }
                } catch (c: CancellationException) {
                    throw c
                } catch (t: Throwable) {
                    Logger.e(TAG, "Unable to request update", t)
                }
            }
        }
    }

    /**
     * Skips starting the update flow and completing a downloaded update on the next check.
     */
    fun markSkipNextUpdate() {
        skipNextUpdateRequest = true
    }

    companion object {
        private const val SAVED_STATE_KEY = "AppUpdate.SavedState"
        private const val SAVED_KEY_SKIP_UPDATE_REQUEST = "skipNextUpdateRequest"
        private const val TAG = "AppUpdate"
        /**
         * Passed to startUpdateFlowForResult and matched in onActivityResult.
         */
        private const val REQUEST_CODE_UPDATE = 555
    }
}
