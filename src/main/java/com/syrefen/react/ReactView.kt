/*
 * Hosts a React application in a FrameLayout that has a toolbar and a loading view, and serves as
 * the ReactScreen its presenter drives. On appearing, it attaches the presenter unless an app is
 * already loaded. The presenter then either asks for overlay permission or supplies a ReactApp,
 * which this view mounts in its ReactRootView. Lifecycle, back-press and activity-result events
 * are forwarded to that app once it exists.
 */
package com.syrefen.react

import activityresult.ActivityRef
import activityresult.asReferent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.syrefen.flow.BackPressHandler
import com.syrefen.flow.FlowLifecycleOwner
import com.syrefen.flow.ScreenNamed
import com.syrefen.flow.ViewLifecycleListener
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.view.applyImePadding
import databinding.ReactViewBinding
import java.util.UUID

internal class ReactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    ReactScreen,
    ViewLifecycleListener,
    BackPressHandler,
    ActivityRef.ActivityResultListener,
    ScreenNamed,
    LifecycleOwner {

    private val lifecycleOwner = FlowLifecycleOwner()

    /**
     * setPresenter must run first. Otherwise appearing, tapping the loading view or reading
     * screenName throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ReactPresenterApi

    private val binding = ReactViewBinding.inflate(
        /* inflater = */ LayoutInflater.from(context),
        /* parent = */ this
    )

    /**
     * The random UUID gives each instance its own registration key. The result is ignored because
     * retryOrClose rechecks the permission. This view is also the activity-result listener, and
     * its onActivityResult forwards to the app.
     */
    private val permissionLauncher = context
        .asReferent()
        .register(
            key = "react.permission.${UUID.randomUUID()}",
            activityResultListener = this,
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { presenter.retryOrClose() }
        )

    init {
        applyImePadding()

        binding.loadingView.setOnClickListener { presenter.reload() }
    }

    private var reactApp: ReactApp? = null

    override fun requestOverlayPermission() {
        // The overlay settings screen exists only from API 23. On older versions nothing is
        // launched and loading stays stopped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val uri = Uri.parse("package:${context.packageName}")
            permissionLauncher.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri))
        }
    }

    override fun showApp(reactApp: ReactApp) {
        // The app is stored before attach so events reach it while it is mounting. The completion
        // then hides the toolbar and the loading view.
        this.reactApp = reactApp
        reactApp.attach(binding.reactView) {
            hideChrome()
            hideLoading()
        }
    }

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    override val screenName: String get() = presenter.screenName

    override fun hideLoading() {
        binding.loadingView.visibility = GONE
        binding.loadingView.hide()
    }

    override fun showLoading() {
        binding.loadingView.visibility = VISIBLE
        binding.loadingView.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        reactApp?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reports the press as unhandled while no app is shown.
     */
    override fun onBackPressed(): Boolean = reactApp?.onBackPressed() ?: false

    override fun onViewAdded() {
        ViewLifecycleDefaults.onViewAdded(this)
    }

    override fun onViewAppeared() {
        // For example, on first appearance reactApp is null, so the presenter attaches and loads.
        // Once the app is loaded, a later appearance only forwards the event.
        if (reactApp?.isLoaded != true) {
            presenter.attach(this)
        }

        reactApp?.onViewAppeared()
    }

    override fun onViewDestroyed() {
        // The root view is unmounted before the app is told the view is gone.
        binding.reactView.unmountReactApplication()
        reactApp?.onViewDestroyed()
    }

    override fun onViewDisappeared() {
        // Detaching first clears the presenter's view and cancels any pending load before the app
        // is notified.
        presenter.detach()
        reactApp?.onViewDisappeared()
    }

    override fun onViewWillDisappear() {
        ViewLifecycleDefaults.onViewWillDisappear(this)
    }

    override fun hideChrome() {
        binding.toolbar.visibility = GONE
        binding.loadingView.visibility = GONE
        binding.loadingView.hideContent()
    }

    override fun showChrome() {
        binding.toolbar.visibility = VISIBLE
        binding.loadingView.visibility = VISIBLE
        binding.loadingView.showContent()
    }

    fun setPresenter(presenter: ReactPresenterApi) {
        this.presenter = presenter
    }
}
