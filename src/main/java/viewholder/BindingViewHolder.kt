package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder for a view built in code: the view itself is the item view, and is what bind code reaches.
 */
open class BindingViewHolder<V : View>(
    val view: V
) : RecyclerView.ViewHolder(view) {

    val binding: V
        get() = view
}
