/*
 * Shows attendee search results as two-line rows with photo, name and job. Rows are matched by
 * attendee id, and a row counts as changed when any field of the item differs. Clicks go to the
 * action passed to the constructor.
 */
package app.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding3.TwoLineItemBinding
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import app.resources.AppDrawables

internal class SearchResultAdapter(clickAction: (Item.Attendee, Int) -> Unit)
    : AdapterModule<BindingViewHolder<TwoLineItemBinding>, Item.Attendee>(clickAction) {

    override fun areItemsTheSame(oldItem: Item.Attendee, newItem: Item.Attendee): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Item.Attendee, newItem: Item.Attendee): Boolean {
        return oldItem == newItem
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<TwoLineItemBinding> {
        return BindingViewHolder(TwoLineItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun bindItem(holder: BindingViewHolder<TwoLineItemBinding>, item: Item.Attendee) {
        with(holder.binding) {
            icon1.loadImage(item.thumbnail, AppDrawables.ic_account)
            text1.text = item.name
            text2.text = item.job
            // The job line is empty, and hidden, when position and company were both blank.
            text2.isVisible = item.job.isNotEmpty()
            // A disabled attendee loses the trailing icon and its row is disabled as well.
            icon2.isVisible = item.isClickable
            badge.isVisible = item.isAuthorized
            root.isEnabled = item.isClickable
        }
    }
}
