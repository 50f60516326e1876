/*
 * Attaches a SavedStateRegistryOwner to a View under the tagViewBinder tag key.
 */
package app.ui.tags

import com.clean.country.R

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner

fun View.setViewTag(tag: SavedStateRegistryOwner) = setTag(R.id.tagViewBinder, tag)
