package meetings.intervals.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.syrefen.meetings.ui.intervals.HeaderItem
import com.syrefen.meetings.ui.intervals.MeetingsIntervalsSettings.Status
import com.brarotix.adapter.AdapterModule
import resources.LayoutRes
import resources.StringRes
import viewholder.SimpleViewHolder

/**
 * An adapter that shows the status header.
 */
internal class StatusAdapter : AdapterModule<SimpleViewHolder<TextView>, HeaderItem>() {

    /**
     * Any two headers count as the same item, and their content matches when both are empty or
     * both are not, so a change between those rebinds the header text.
     */
    override fun areContentsTheSame(oldItem: HeaderItem, newItem: HeaderItem) =
        (oldItem.status == Status.EMPTY) == (newItem.status == Status.EMPTY)

    override fun areItemsTheSame(oldItem: HeaderItem, newItem: HeaderItem) = true

    override fun bindItem(holder: SimpleViewHolder<TextView>, item: HeaderItem) {
        // EMPTY has its own text, and every other status shares the default header.
        if (item.status == Status.EMPTY) {
            holder.view.setText(StringRes.headerEmpty)
        } else {
            holder.view.setText(StringRes.headerDefault)
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        SimpleViewHolder<TextView>(LayoutInflater.from(parent.context)
            .inflate(LayoutRes.itemHeader, parent, false) as TextView)
}
