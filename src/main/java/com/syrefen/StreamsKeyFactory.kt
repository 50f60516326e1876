/*
 * Declares building a Parcelable key from a content id and a component id.
 */
package com.syrefen

import android.os.Parcelable

interface StreamsKeyFactory {

    fun createKey(contentId: Long, componentId: String): Parcelable

}
