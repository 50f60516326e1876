/*
 * Supplies the React Native bridge with six native modules, built from the screen's context, app
 * id, config, launch bundle, auth navigator and router, and relays view lifecycle events to those
 * of them that listen. createNativeModules records every module that implements
 * ViewLifecycleListener in childHandlers, so appear, disappear and destroy events reach modules
 * only after it has run. onViewAdded and onViewWillDisappear go to ViewLifecycleDefaults instead
 * of the children.
 */
package com.syrefen.react

import android.content.Context
import android.os.Bundle

import com.syrefen.auth.service.AuthNavigator
import com.syrefen.flow.ViewLifecycleDefaults
import com.syrefen.flow.ViewLifecycleListener
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ReactAppPackage(
  private val context: Context,
  private val appId: Long,
  private val config: ReactConfig,
  private val bundle: Bundle?,
  private val authNavigator: AuthNavigator,
  private val router: ReactRouter,
  private val onApplicationLoadedAction: () -> Unit
) : ReactPackage, ViewLifecycleListener {

  /**
   * Filled only by createNativeModules; each call appends fresh instances, so modules from earlier
   * calls keep receiving events too.
   */
  private val childHandlers = mutableListOf<ViewLifecycleListener>()

  override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<*, *>>()

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return mutableListOf<NativeModule>(
      ReactModuleApp(reactContext, appId, config.mode, onApplicationLoadedAction),
      ReactModuleNavigator(reactContext, context, router),
      ReactModuleAuthenticator(reactContext, appId, authNavigator),
      ReactModuleFeeds(reactContext, appId, config.moduleName, bundle),
      ReactModuleAnalytics(reactContext),
      ReactModuleAttendees(reactContext)
    ).onEach {
      // Modules that do not implement the listener are still returned to the bridge but never
      // notified.
      if (it is ViewLifecycleListener) {
        childHandlers.add(it)
      }
    }
  }

  /**
   * Handled by ViewLifecycleDefaults with this package, not forwarded to the child modules.
   */
  override fun onViewAdded() = ViewLifecycleDefaults.onViewAdded(this)

  override fun onViewAppeared() {
    childHandlers.forEach {
      it.onViewAppeared()
    }
  }

  override fun onViewDestroyed() {
    childHandlers.forEach {
      it.onViewDestroyed()
    }
  }

  override fun onViewDisappeared() {
    childHandlers.forEach {
      it.onViewDisappeared()
    }
  }

  override fun onViewWillDisappear() = ViewLifecycleDefaults.onViewWillDisappear(this)
}
