package app.ui.tags

import com.clean.country.R

import android.view.View

/**
 * Stored under the R.id.tagViewBinder key, so the view's plain tag stays free.
 */
fun View.setViewTag(tag: ViewTag) = setTag(R.id.tagViewBinder, tag)
