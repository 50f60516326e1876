package theme

import android.content.Context
import app.theme.getOnSurfaceColor
import com.syrefen.Theme

/**
 * The colour that reads on an event header drawn in this theme: the toolbar of a chat screen is
 * tinted with it.
 */
fun Theme.getColor(context: Context) = getOnSurfaceColor(context)
