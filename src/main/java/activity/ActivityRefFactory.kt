package activity

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import app.util.ActivityLauncher

/**
 * Reaches the hosting activity from any context that belongs to it: as the launcher it serves under
 * "syrefen.activity.launcher", or as the registry for activity results.
 */
object ActivityRefFactory {

    fun create(context: Context): ActivityLauncher =
        context.getSystemService("syrefen.activity.launcher") as ActivityLauncher

    fun of(context: Context): ActivityLauncher = create(context)

    fun get(context: Context): ActivityLauncher = create(context)

    fun registry(context: Context): ActivityResultRegistry {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is ComponentActivity) return current.activityResultRegistry
            current = current.baseContext
        }
        throw IllegalStateException("$context does not belong to an activity")
    }

    fun registryOf(context: Context): ActivityResultRegistry = registry(context)
}
