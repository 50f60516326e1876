/*
 * Claims social_feed ReactKey routes and opens one by setting a new ReactKey built from the entity
 * id, key and config as the context's current Flow key.
 */
package com.syrefen.react

import android.content.Context
import android.os.Parcelable

import com.syrefen.ReactNavigator

import flow.Flow

internal class ReactRouteHandler : ReactNavigator {

  override fun canHandle(route: Parcelable): Boolean = route is ReactKey && route.config.moduleName == "social_feed"

  override fun open(context: Context, entityId: Long, config: ReactConfig, key: String?): Unit = Flow.get(context).set(createIntent(entityId, config, key))

  override fun createIntent(entityId: Long, config: ReactConfig, key: String?): ReactKey = ReactKey(entityId, key, config)
}
