/*
 * Combines several inflation callbacks into one callback.
 */
package ui.outline

import android.util.AttributeSet
import android.view.View
import inflation.ViewInflater

class ExtensionChain(private val extensions: List<ViewInflater.Callback>) : ViewInflater.Callback {
  override fun applyDynamicStyles(view: View, attrs: AttributeSet?) {
    // Callbacks run in list order, so each sees the changes made by the earlier ones. An empty
    // list does nothing.
    extensions.forEach { extension ->
      extension.applyDynamicStyles(view, attrs)
    }
  }
}
