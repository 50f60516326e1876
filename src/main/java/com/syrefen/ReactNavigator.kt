/*
 * canHandle answers for a given Parcelable route; open and createIntent share the entity id,
 * config and optional key, and only open takes a Context.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable
import com.syrefen.react.ReactConfig

/**
 * Opens React screens and builds their keys.
 */
interface ReactNavigator {

    fun canHandle(route: Parcelable): Boolean

    fun open(context: Context, entityId: Long, config: ReactConfig, key: String? = null)

    fun createIntent(entityId: Long, config: ReactConfig, key: String? = null): Parcelable
}
