package inflation

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Creates every inflated view: first through the interceptors, then as AppCompat would, then by its
 * class name; each created view is then handed to the callbacks with the attributes it was inflated with.
 */
class ViewInflater(
    private val callbacks: List<Callback>,
    private val interceptors: List<ViewInflation.Factory>
) : LayoutInflater.Factory2 {

    /**
     * Applies styles to a view that has just been inflated.
     */
    interface Callback {

        fun applyDynamicStyles(view: View, set: AttributeSet?)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = interceptors.firstNotNullOfOrNull { it.createView(context, parent, name, attrs) }
            ?: findActivity(context)?.delegate?.createView(parent, name, context, attrs)
            ?: createByName(name, context, attrs)
            ?: return null
        callbacks.forEach { it.applyDynamicStyles(view, attrs) }
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    private fun createByName(name: String, context: Context, attrs: AttributeSet): View? {
        val inflater = LayoutInflater.from(context)
        val prefixes = if (name.contains('.')) listOf(null) else FRAMEWORK_PREFIXES
        for (prefix in prefixes) {
            try {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    inflater.createView(context, name, prefix, attrs)
                } else {
                    inflater.createView(name, prefix, attrs)
                }
            } catch (e: ClassNotFoundException) {
                // Tried under the next prefix.
            }
        }
        return null
    }

    private fun findActivity(context: Context): AppCompatActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) return current
            current = current.baseContext
        }
        return null
    }

    private companion object {
        val FRAMEWORK_PREFIXES = listOf("android.widget.", "android.webkit.", "android.app.", "android.view.")
    }
}
