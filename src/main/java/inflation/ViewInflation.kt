package inflation

import android.content.Context
import android.util.AttributeSet
import android.view.View

object ViewInflation {

    /**
     * Creates the view for a tag during inflation, or returns null to leave it to the default creation.
     */
    interface Factory {

        fun createView(context: Context, parent: View?, name: String, attrs: AttributeSet?): View?
    }
}
