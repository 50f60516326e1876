/*
 * Wraps a context so that any layout inflater taken from it creates views through one
 * ViewInflater, which is built from the Builder's callbacks and interceptors. The inflater is
 * cloned from the base inflater on first request and then cached, so every later request gets the
 * same instance with the factory already set.
 */
package inflation

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater

/**
 * A context whose layout inflater creates its views through a [ViewInflater].
 */
class InflationContext private constructor(
    base: Context,
    private val viewInflater: ViewInflater
) : ContextWrapper(base) {

    private var inflater: LayoutInflater? = null

    override fun getSystemService(name: String): Any? {
        if (name == LAYOUT_INFLATER_SERVICE) {
            // cloneInContext(this) makes inflated views receive this wrapper as their context, and
            // setting factory2 on the clone leaves the base context's inflater unchanged.
            return inflater ?: (super.getSystemService(name) as LayoutInflater).cloneInContext(this)
                .also {
                    it.factory2 = viewInflater
                    inflater = it
                }
        }
        // Every other service comes from the base context unchanged.
        return super.getSystemService(name)
    }

    class Builder(private val context: Context) {

        private val extensions = mutableListOf<ViewInflater.Callback>()
        private val interceptors = mutableListOf<ViewInflation.Factory>()

        fun addExtension(extension: ViewInflater.Callback) = apply { extensions.add(extension) }

        fun addInterceptor(interceptor: ViewInflation.Factory) = apply { interceptors.add(interceptor) }

        /**
         * toList copies both lists, so calls to the builder after build do not change contexts
         * that were already built.
         */
        fun build(): Context = InflationContext(context, ViewInflater(extensions.toList(), interceptors.toList()))
    }
}
