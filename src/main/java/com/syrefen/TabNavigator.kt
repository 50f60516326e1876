/*
 * Declares a tab's key creation and validation, an open check, and closing.
 */
package com.syrefen

import android.content.Context
import android.os.Parcelable

interface TabNavigator {

    fun createKey(): Parcelable

    fun canOpen(context: Context): Boolean

    fun isValidKey(key: Parcelable): Boolean

    fun close(context: Context): Unit

}
