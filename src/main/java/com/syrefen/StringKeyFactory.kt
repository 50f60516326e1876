/*
 * Declares wrapping a string into a Parcelable navigation key.
 */
package com.syrefen

import android.os.Parcelable

interface StringKeyFactory {

    fun createStringKey(key: String): Parcelable
}
