package activity

import android.content.Context
import android.content.ContextWrapper
import com.allenex.syrefen.ui.MainActivity

/**
 * Finds the app's activity behind a view's context.
 */
object ActivityLookup {

    /**
     * Unwraps [context] down to the MainActivity it belongs to; throws when it belongs to none.
     */
    @JvmStatic
    fun get(context: Context): MainActivity {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is MainActivity) return current
            current = current.baseContext
        }
        throw IllegalStateException("$context does not belong to MainActivity")
    }
}
