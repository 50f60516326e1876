/*
 * Hosts a React Native app inside a view and ties it to the lifecycle of one Android activity.
 * attach builds the ReactInstanceManager once, from the app's own ReactAppPackage plus the library
 * packages. It points the manager at either a dev-server module path or a bundle file, starts the
 * app in the given root view and then runs onViewAppeared. onViewAppeared and onViewDisappeared
 * add or remove an application-wide lifecycle callback that turns the host activity's start and
 * stop into host resume and pause, then pass the event on to the package. onViewDestroyed tears
 * the manager down so a later attach builds a new one, and back presses and activity results reach
 * React only while a manager exists.
 */
package com.syrefen.react

import activity.ActivityRefFactory
import activities.ActivityServices
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dylanvann.fastimage.FastImageViewPackage
import com.syrefen.auth.service.AuthNavigator
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.horcrux.svg.SvgPackage
import com.imagepicker.ImagePickerPackage
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage
import com.swmansion.reanimated.ReanimatedPackage
import com.swmansion.rnscreens.RNScreensPackage
import com.th3rdwave.safeareacontext.SafeAreaContextPackage
import org.reactnative.maskedview.RNCMaskedViewPackage

internal class DefaultReactApp(
    private val context: Context,
    private val entityId: Long,
    private val developerSupport: Boolean,
    private val config: ReactConfig,
    private val bundlePath: String,
    private val bundle: Bundle?,
    private val authNavigator: AuthNavigator,
    private val router: ReactRouter
) : ReactApp, DefaultHardwareBackBtnHandler {

    /**
     * The cast requires applicationContext to be an Application; it is used to register lifecycle
     * callbacks and is handed to the builder, while activity is the single host whose events are
     * forwarded.
     */
    private val application = context.applicationContext as Application
    private val activity = ActivityServices.get(context).activity
    /**
     * Remembers the registered callbacks so that onViewAppeared can unregister them before
     * registering new ones, which keeps at most one set registered at a time.
     */
    private var activityCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * Non-null from a successful attach until onViewDestroyed; isLoaded and every forwarding
     * method key off this field.
     */
    private var reactInstanceManager: ReactInstanceManager? = null
    private var flowDelegate: ReactAppPackage? = null

    /**
     * Does nothing while a manager exists, so a second call does not restart the app or use the
     * new view. completion is handed to ReactAppPackage inside a lambda, and that package decides
     * when it runs.
     */
    override fun attach(view: ReactRootView, completion: () -> Unit) {
        if (reactInstanceManager == null) {
            flowDelegate = ReactAppPackage(
                context,
                entityId,
                config,
                bundle,
                authNavigator,
                router,
                { completion() }
            )

            val type = config.bundleType
            val builder = ReactInstanceManager
                .builder()
                .setApplication(application)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .setUseDeveloperSupport(developerSupport && config.bundleType == ReactBundleType.LINK)
                .addPackage(AsyncStoragePackage())
                .addPackage(com.facebook.react.shell.MainReactPackage())
                .addPackage(flowDelegate)
                .addPackage(SvgPackage())
                .addPackage(RNGestureHandlerPackage())
                .addPackage(FastImageViewPackage())
                .addPackage(RNCWebViewPackage())
                .addPackage(RNCMaskedViewPackage())
                .addPackage(ReanimatedPackage())
                .addPackage(SafeAreaContextPackage())
                .addPackage(RNScreensPackage())
                .addPackage(ImagePickerPackage(ImagePickerHost(activity)))

            // LINK sets a JS main module path and ZIP sets a bundle file, both from bundlePath;
            // any other type sets neither.
            when (type) {
                ReactBundleType.LINK -> builder.setJSMainModulePath(bundlePath)
                ReactBundleType.ZIP -> builder.setJSBundleFile(bundlePath)
                else -> {
                    // Do nothing
                }
            }

            // The manager is stored before the app starts in the view, so isLoaded already reads
            // true at that point.
            builder.build().also { manager ->
                reactInstanceManager = manager
                view.startReactApplication(manager, config.moduleName, bundle)
            }
            // Registers lifecycle forwarding and resumes the new instance without waiting for the
            // activity's next start.
            onViewAppeared()
        }
    }

    override val isLoaded: Boolean
        get() = reactInstanceManager != null

    /**
     * Called by React when JS does not handle a back press; the screen is closed through the
     * router.
     */
    override fun invokeDefaultOnBackPressed() {
        router.close()
    }

    /**
     * Returns true whenever a manager exists, whatever the manager does with the result, and false
     * before attach or after destroy.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return reactInstanceManager?.let { manager ->
            manager.onActivityResult(activity, requestCode, resultCode, data)
            true
        } ?: false
    }

    override fun onBackPressed(): Boolean {
        return reactInstanceManager?.let { manager ->
            manager.onBackPressed()
            true
        } ?: false
    }

    /**
     * Application callbacks fire for every activity in the process, so each handler below compares
     * against the host activity before forwarding.
     */
    override fun onViewAppeared() {
        activityCallbacks?.let(application::unregisterActivityLifecycleCallbacks)
        val newCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Do nothing
            }

            // Activity start and stop, not resume and pause, drive the React host's resume and
            // pause.
            override fun onActivityStarted(activity: Activity) {
                if (activity == this@DefaultReactApp.activity) {
                    reactInstanceManager?.onHostResume(activity, this@DefaultReactApp)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Do nothing
            }

            override fun onActivityPaused(activity: Activity) {
                // Do nothing
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity == this@DefaultReactApp.activity) {
                    reactInstanceManager?.onHostPause(activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Do nothing
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // Do nothing
            }
        }

        application.registerActivityLifecycleCallbacks(newCallbacks)
        activityCallbacks = newCallbacks

        // Resumes at once because the host activity may already be started, in which case no
        // onActivityStarted would follow.
        reactInstanceManager?.onHostResume(activity, this)

        flowDelegate?.onViewAppeared()
    }

    /**
     * After this, the registered start and stop handlers reach only a null manager and so do
     * nothing, until attach builds a new one.
     */
    override fun onViewDestroyed() {
        reactInstanceManager?.destroy()
        reactInstanceManager = null

        flowDelegate?.onViewDestroyed()
    }

    /**
     * The manager is kept, so a later onViewAppeared resumes the same instance instead of
     * reloading it.
     */
    override fun onViewDisappeared() {
        activityCallbacks?.let(application::unregisterActivityLifecycleCallbacks)
        reactInstanceManager?.onHostPause(activity)

        flowDelegate?.onViewDisappeared()
    }

    /**
     * Adapts the image picker's launcher to ActivityRefFactory. A null intent or a null permission
     * array makes the call return without doing anything, and null entries are dropped from the
     * permissions.
     */
    @Suppress("DEPRECATION")
    private class ImagePickerHost(private val activity: Activity) : com.imagepicker.ActivityLauncher {
        override fun startActivityForResult(intent: Intent?, requestCode: Int) {
            ActivityRefFactory.get(activity).startActivityForResult(intent ?: return, requestCode)
        }

        override fun requestPermissions(permissions: Array<String?>?, requestCode: Int) {
            ActivityRefFactory.get(activity).requestPermissions(permissions?.filterNotNull()?.toTypedArray() ?: return, requestCode)
        }
    }
}
