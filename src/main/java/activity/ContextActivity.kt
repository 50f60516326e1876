package activity

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

/**
 * The activity that this context belongs to; throws when it belongs to none.
 */
fun Context.findActivity(): AppCompatActivity {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is AppCompatActivity) return current
        current = current.baseContext
    }
    throw IllegalStateException("$this does not belong to an activity")
}
