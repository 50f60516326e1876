package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder of one plain view, which becomes its itemView.
 */
open class SimpleViewHolder<T : View>(val view: T) : RecyclerView.ViewHolder(view)
