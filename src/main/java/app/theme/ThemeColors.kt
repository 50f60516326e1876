/*
 * Resolves each Theme to a color through the context. On-surface colors use the opposite theme's
 * surface resource, so content contrasts with the surface.
 */
package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.syrefen.Theme

fun Theme.getSurfaceColor(context: Context) = ContextCompat.getColor(
	context,
	when (this) {

		Theme.LIGHT -> ThemeColorRes.light
		Theme.DARK -> ThemeColorRes.dark
	}
)

fun Theme.getOnSurfaceColor(context: Context) = ContextCompat.getColor(
	context,
	when (this) {

		Theme.LIGHT -> ThemeColorRes.dark
		Theme.DARK -> ThemeColorRes.light
	}
)

fun Theme.getAccentColor(context: Context) = ContextCompat.getColor(
	context,
	when (this) {

		Theme.LIGHT -> ThemeColorRes.lightAccent
		Theme.DARK -> ThemeColorRes.darkAccent
	}
)
