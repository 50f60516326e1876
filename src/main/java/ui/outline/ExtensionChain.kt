package ui.outline

import android.util.AttributeSet
import android.view.View
import sh.a_2.c_2

/**
 * Runs extensions in list order on the same view; an empty list does nothing.
 */
class ExtensionChain(private val extensions: List<c_2>) : c_2 {
  override fun a(view: View, attrs: AttributeSet?) {
    extensions.forEach { extension ->
      extension.a(view, attrs)
    }
  }
}
