/*
 * Keeps overlay views in one container, with at most one per tag when added through addWithTag.
 * Lookups scan the children in order and take the first whose tag matches.
 */
package app.theme

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import overlay.OverlayHost

class OverlayManager(private val overlaysView: ViewGroup) : OverlayHost {

	override fun findByTag(tag: String): View? =
		(0 until overlaysView.childCount).map(overlaysView::getChildAt).find { it.tag == tag }

	/**
	 * Does nothing when no child has the tag.
	 */
	override fun removeByTag(tag: String) =
		(0 until overlaysView.childCount).map(overlaysView::getChildAt).find { it.tag == tag }
			?.let { removeView(it) } ?: Unit

	override fun addWithTag(tag: String, view: View) {

		val existing = findByTag(tag)
		// Re-adding the view already shown under this tag does nothing.
		if (view == existing) return
		existing?.let { removeView(it) }
		view.tag = tag
		overlaysView.addView(view)
	}

	// Also clears the view models owned by the removed overlay
	private fun removeView(view: View) {

		overlaysView.removeView(view)
		if (view is ViewModelStoreOwner) view.viewModelStore.clear()
	}
}
