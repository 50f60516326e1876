/*
 * Serves as a parcelable navigation key whose createView builds the feature preview screen and
 * whose toString gives its name.
 */
package com.syrefen.profile.ui.features

import android.content.Context
import android.os.Parcelable
import com.syrefen.flow.ViewKey
import kotlinx.parcelize.Parcelize

/**
 * Flow key for [FeaturePreviewView].
 */
@Parcelize
class FeaturePreviewKey : flow.ClassKey(), ViewKey, Parcelable {

    override fun createView(context: Context) = FeaturePreviewView(context)

    override fun toString() = "FeaturesPreview"
}
