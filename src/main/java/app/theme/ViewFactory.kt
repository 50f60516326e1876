/*
 * An inflation factory that returns app widgets for three view names. It matches the full Toolbar
 * class name and the bare TextView and ImageView names, and returns null for any other name.
 */
package app.theme

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syrefen.toolbar.Toolbar
import com.syrefen.ui.widget.ImageView
import com.syrefen.widget.TextView
import inflation.ViewInflation

// Replaces framework views with the app's own widgets during inflation
class ViewFactory : ViewInflation.Factory {

	override fun createView(context: Context, parent: View?, name: String, attrs: AttributeSet?): View? =
		when (name) {

			"androidx.appcompat.widget.Toolbar" -> Toolbar(context, attrs)
			"TextView" -> TextView(context, attrs)
			"ImageView" -> ImageView(context, attrs)
			else -> null
		}
}
